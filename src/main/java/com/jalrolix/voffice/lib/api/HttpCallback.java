/*
 * Declares two hooks: one receives an outgoing HttpMessage, the other receives an HttpResponse.
 */
package com.jalrolix.voffice.lib.api;

import org.json.JSONException;

public interface HttpCallback {
    void onResponse(HttpResponse response);
    void onRequest(HttpMessage request) throws JSONException;
}
