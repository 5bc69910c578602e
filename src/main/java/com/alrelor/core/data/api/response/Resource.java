package com.alrelor.core.data.api.response;

/**
 * Result of a repository call: data on success, or null data and an error message.
 */
public class Resource<T> {

    public final T data;
    public final String message;

    private Resource(T data, String message) {
        this.data = data;
        this.message = message;
    }

    public static <T> Resource<T> success(T data) {
        return new Resource<>(data, null);
    }

    public static <T> Resource<T> error(String message, T data) {
        return new Resource<>(data, message);
    }
}
