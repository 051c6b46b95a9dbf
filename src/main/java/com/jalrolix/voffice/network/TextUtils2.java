/*
 * Holds one static helper that turns request params into the JSON text the request tasks post.
 */
package com.jalrolix.voffice.network;

import java.util.Map;

import org.json.JSONObject;

/**
 * Text helpers of the request code.
 */
public class TextUtils2 {

    /**
     * The params of a request as one JSON object; lists, maps and JSON values nest as they are.
     * Requests with no params (null) send an empty object.
     */
    public static String mapToJson(Map params) {
        return (params == null ? new JSONObject() : new JSONObject(params)).toString();
    }
}
