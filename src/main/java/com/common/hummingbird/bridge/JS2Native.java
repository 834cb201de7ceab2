/*
 * Parses the text once in the constructor and reads single fields from the parsed object.
 * invokeFunction turns the callback field, a method name and a Native2JS payload into one script
 * for the engine bridge's evalString.
 */
package com.common.hummingbird.bridge;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The JSON text that JS hands to Java. Its "callback" field names the JS object that
 * invokeFunction answers.
 */
public class JS2Native {
    private final JSONObject json;

    public JS2Native(String jsonStr) {
        try {
            json = new JSONObject(jsonStr);
        } catch (JSONException e) {
            // Malformed text fails here as an unchecked exception, so no instance ever holds
            // unparsed input.
            throw new IllegalArgumentException(e);
        }
    }

    /** The value as text (a nested object as its JSON text), or null when absent. */
    public String getString(String key) {
        Object value = json.opt(key);
        return value == null ? null : value.toString();
    }

    public int getNumber(String key) {
        // A missing key, or a value that can't be read as a number, gives 0; a fraction is cut, so
        // 6.9 gives 6.
        return json.optInt(key);
    }

    /** Has the engine evaluate callback.name(args), with () when args is null. */
    public void invokeFunction(String name, Native2JS args) {
        // With callback sdkCallbacks, name loginFail and null args, this builds
        // sdkCallbacks.loginFail(); with no callback field the receiver text becomes null.
        String script = getString("callback") + "." + name + "(" + (args == null ? "" : args) + ")";
        Cocos2dxJavascriptJavaBridge.evalString(script);
    }
}
