/*
 * A subclass with only a pass-through constructor, so it behaves exactly like ApiReply, including
 * the cookie handling and the cancel checks before callbacks.
 */
package com.jalrolix.voffice.lib.api.http;

import android.content.Context;

import com.jalrolix.voffice.lib.api.ApiReply;
import com.jalrolix.voffice.lib.api.HttpRequest;

/**
 * The name some screens use for ApiReply: runs an HttpRequest and calls its HttpCallback.
 */
public class HttpRequestTask extends ApiReply {

    public HttpRequestTask(HttpRequest request, int timeout, Context context) {
        super(request, timeout, context);
    }
}
