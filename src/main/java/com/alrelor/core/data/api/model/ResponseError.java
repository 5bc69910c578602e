/*
 * Error body the server sends; ErrorUtil fills it with Gson.
 */
package com.alrelor.core.data.api.model;

public class ResponseError {
    public int statusCode;
    public String statusDescription;
    public String message;
}
