package com.aldelia.plugin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * A JSON value that the host hands to the plugins, parsed from JSON text; a missing key gives a
 * JSON that holds nothing.
 */
public class JSON {
    private final Object mValue;

    public JSON(String text) throws JSONException {
        this(new JSONTokener(text).nextValue());
    }

    private JSON(Object value) {
        // JSON null and an absent value both become null, so getStringValue gives null rather than
        // the text "null".
        mValue = JSONObject.NULL.equals(value) ? null : value;
    }

    public JSON get(String key) {
        // Any key of a non-object gives an empty JSON, so chained get calls never throw.
        return new JSON(mValue instanceof JSONObject ? ((JSONObject) mValue).opt(key) : null);
    }

    public Boolean getBooleanValue() {
        // Only a real boolean true counts; the string "true" gives false.
        return Boolean.TRUE.equals(mValue);
    }

    public String getStringValue() {
        return null == mValue ? null : mValue.toString();
    }

    public String[] asStringArray() {
        // Anything but an array gives an empty String[], never null.
        JSONArray array = mValue instanceof JSONArray ? (JSONArray) mValue : new JSONArray();
        String[] strings = new String[array.length()];
        for (int i = 0; i < strings.length; i++) {
            strings[i] = array.optString(i);
        }
        return strings;
    }
}
