/*
 * Builds one POST request per call and sends nothing itself: the action and its params are wrapped
 * with the current session id into a JSON body, and the returned HttpRequest carries the display
 * state, the file path and the callback, so the reply handler can find them again.
 */
package com.jalrolix.voffice.utils;

import android.content.Context;

import com.jalrolix.voffice.data.DisplayState;
import com.jalrolix.voffice.lib.api.ApiSession;
import com.jalrolix.voffice.lib.api.HttpCallback;
import com.jalrolix.voffice.lib.api.HttpMessage;
import com.jalrolix.voffice.lib.api.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the request builders of the older request path: buildRequest makes the HttpRequest
 * that ApiReply posts, and the subclasses parse its reply {"result":{"errorCode",
 * "response"}}.
 */
public class BaseActionRequest {

    /**
     * A JSON POST to ServerUrls.rpcUrl of {"method": action, "params": params, "sessionId":
     * ApiSession.sessionId}. The state rides as the tag, and its position, the request code, in
     * the timeout field, where the callbacks read it back; filePath is kept on the request.
     */
    public HttpRequest buildRequest(String action, JSONObject params, DisplayState state, Context context,
            String filePath, HttpCallback callback) throws JSONException {
        JSONObject body = new JSONObject();
        body.put("method", action);
        body.put("params", params);
        // The session id is read when the request is built, so a request that is sent later still
        // carries the id that was current at build time.
        body.put("sessionId", ApiSession.sessionId);

        HttpRequest request = new HttpRequest();
        request.setMethod(HttpRequest.METHOD_POST);
        request.setUrl(ServerUrls.rpcUrl);
        request.setContent(body.toString());
        request.setContentType(HttpMessage.CONTENT_TYPE_JSON);
        request.setTag(state);
        // state must not be null, because its position is read here.
        request.setTimeout(state.position);
        request.setFilePath(filePath);
        request.setListener(callback);
        return request;
    }

    /**
     * Gives the same request as buildRequest, so a subclass that overrides buildRequest changes
     * this method too.
     */
    public HttpRequest createRequest(String action, JSONObject params, DisplayState state, Context context,
            String filePath, HttpCallback callback) throws JSONException {
        return buildRequest(action, params, state, context, filePath, callback);
    }
}
