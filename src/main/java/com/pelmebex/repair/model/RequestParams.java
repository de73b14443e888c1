package com.pelmebex.repair.model;

import java.util.HashMap;
import java.util.Map;

/**
 * A request's query parameters (addParam) and form fields (addField), handed to ApiService's
 * QueryMap and FieldMap.
 */
public class RequestParams {

    private final Map<String, String> query = new HashMap<>();
    private final Map<String, String> fields = new HashMap<>();

    public void addParam(String key, String value) {
        query.put(key, value);
    }

    public void addField(String key, String value) {
        fields.put(key, value);
    }

    public Map<String, String> query() {
        return query;
    }

    public Map<String, String> fields() {
        return fields;
    }
}
