/*
 * Generic server reply: status code, message and a loosely typed data map.
 */
package com.alrelor.core.data.api.model;

import java.util.Map;

public class GenericRest {
    public int statusCode;
    public String message;
    public Map<String, Object> data;
}
