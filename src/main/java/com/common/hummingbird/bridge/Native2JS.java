/*
 * Builds the argument text that JS2Native.invokeFunction puts between a JS call's parentheses.
 */
package com.common.hummingbird.bridge;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/** The JSON object handed to JS; toString gives its JSON text. */
public class Native2JS {
    /**
     * Keeps insertion order, so fields added as code then token serialise in that order; a
     * repeated key keeps its first place but takes the latest value.
     */
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void addString(String key, String value) {
        values.put(key, value);
    }

    public void addNumber(String key, int value) {
        values.put(key, value);
    }

    @Override
    public String toString() {
        return new JSONObject(values).toString();
    }
}
