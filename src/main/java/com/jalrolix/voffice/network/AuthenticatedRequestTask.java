/*
 * Runs one request off the main thread. doInBackground builds and posts the form body and returns
 * the reply text, and onPostExecute passes that text with the HTTP status to the request. The task
 * reads the request's listener and timeout, and statusCode carries the status from the background
 * thread to the main thread.
 */
package com.jalrolix.voffice.network;

import android.os.AsyncTask;

import com.jalrolix.voffice.callback.ItemChangeListener;
import com.jalrolix.voffice.utils.GlobalInfo;
import com.jalrolix.voffice.utils.ServerUrls;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Posts one action of a ServerRequest to the service and hands the reply to
 * ServerRequest.handleResponse on the main thread. The params go as JSON, AES-encrypted with the
 * tenant id and code (isSecurity=1), in the form field "data"; the session rides in the Cookie
 * header.
 */
class AuthenticatedRequestTask extends AsyncTask<Object, Void, String> {
    final ServerRequest request;
    final Map params;
    final String action;
    /**
     * Stays -1 when the call fails before a status arrives, so handleResponse then gets -1 with an
     * empty reply.
     */
    int statusCode = -1;

    AuthenticatedRequestTask(ServerRequest request, ItemChangeListener listener, Map params, String action) {
        this.request = request;
        this.params = params;
        this.action = action;
        // The request delivers its result to this listener.
        request.listener = listener;
    }

    @Override
    protected String doInBackground(Object... args) {
        try {
            // LinkedHashMap keeps isSecurity ahead of data in the body.
            Map<String, String> postFields = new LinkedHashMap<String, String>();
            String json = TextUtils2.mapToJson(params);
            // Without a tenant id the JSON goes unencrypted and no isSecurity field is sent.
            if (GlobalInfo.tenantId != null) {
                postFields.put("isSecurity", "1");
                postFields.put("data", new CryptoHelper().encrypt(json, GlobalInfo.tenantId, GlobalInfo.tenantCode));
            } else {
                postFields.put("data", json);
            }

            StringBuilder postData = new StringBuilder();
            for (Map.Entry<String, String> field : postFields.entrySet()) {
                // Fields join as key=value pairs separated by '&'. Each part is URL-encoded as
                // UTF-8, so spaces become '+'.
                if (postData.length() != 0) postData.append('&');
                postData.append(URLEncoder.encode(field.getKey(), "UTF-8"));
                postData.append('=');
                postData.append(URLEncoder.encode(field.getValue(), "UTF-8"));
            }
            // Content-Length counts these bytes, not the characters of the string.
            byte[] body = postData.toString().getBytes("UTF-8");

            // Dots in the action become path separators, so "doc.list" is appended to the service
            // URL as "doc/list".
            URL url = new URL(ServerUrls.activeServiceUrl + action.replace(".", "/"));
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(request.getTimeoutMillis());
            connection.setReadTimeout(request.getTimeoutMillis());
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            connection.setRequestProperty("Content-Length", String.valueOf(body.length));
            connection.setRequestProperty(GlobalInfo.COOKIE_HEADER, GlobalInfo.tenantName);
            connection.setDoOutput(true);
            OutputStream out = connection.getOutputStream();
            out.write(body);
            out.close();

            statusCode = connection.getResponseCode();
            // A status of 400 or above reads the error stream, so the server's error text still
            // reaches handleResponse. A missing stream gives an empty reply.
            InputStream in = statusCode < 400 ? connection.getInputStream() : connection.getErrorStream();
            String reply = in != null ? ServerRequest.readStream(in) : "";
            connection.disconnect();
            return reply;
        } catch (Exception e) {
            // No reply: handleResponse reports it as a response error.
            e.printStackTrace();
            return "";
        }
    }

    @Override
    protected void onPostExecute(String reply) {
        request.handleResponse(statusCode, reply);
    }
}
