/*
 * Runs one HTTP exchange off the main thread and delivers the result on it. doInBackground opens
 * the connection with one timeout for both connect and read, sends the stored session cookie,
 * writes any POST payload, saves a newly set cookie in ApiSession and fills an HttpResponse;
 * onPostExecute then routes that response to the request's callback. The cookie in ApiSession is
 * static state that every task reads and overwrites. Cancellation is checked only at delivery, so
 * a cancelled request still goes over the network.
 */
package com.jalrolix.voffice.lib.api;

import android.content.Context;
import android.os.AsyncTask;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;

/**
 * Sends one HttpRequest and hands the reply to the request's HttpCallback: onRequest with the
 * HttpResponse on HTTP 200, onResponse otherwise (error code -1 when no reply came, else the HTTP
 * status). Nothing is called back once the task or the request is cancelled.
 */
public class ApiReply extends AsyncTask<Void, Void, HttpResponse> {
    final HttpRequest request;
    /**
     * Milliseconds, used for both the connect and the read timeout; HttpURLConnection treats 0 as
     * no timeout.
     */
    final int timeout;
    /**
     * Only checked in onPostExecute; setting it does not stop doInBackground.
     */
    private boolean cancelled = false;

    /**
     * The context is accepted but not kept.
     */
    public ApiReply(HttpRequest request, int timeout, Context context) {
        this.request = request;
        this.timeout = timeout;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    @Override
    protected HttpResponse doInBackground(Void... args) {
        HttpResponse response = new HttpResponse(request);
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            connection.setRequestMethod(request.getMethod());
            // An empty cookie is not sent at all, and ApiSession starts with "".
            if (ApiSession.sessionCookie != null && ApiSession.sessionCookie.length() > 0) {
                connection.setRequestProperty("Cookie", ApiSession.sessionCookie);
            }
            if (HttpRequest.METHOD_POST.equals(request.getMethod())) {
                // The payload goes into a buffer first so the Content-Type header can be set
                // before the output stream is opened; headers can't change after getOutputStream.
                PayloadBuffer buffer = new PayloadBuffer();
                request.writePayload(buffer);
                connection.setRequestProperty("Content-Type", request.getContentType());
                connection.setDoOutput(true);
                OutputStream out = connection.getOutputStream();
                // With a null buffer the stream is still opened and closed, so an empty body is
                // sent.
                if (buffer.data != null) {
                    out.write(buffer.data, 0, buffer.length);
                }
                out.close();
            }

            // getResponseCode sends the request if needed and blocks for the status line; if no
            // reply arrives it throws IOException, which is handled below.
            int status = connection.getResponseCode();
            // The server keeps the session in a cookie; later requests and downloads send it back.
            String cookie = connection.getHeaderField("Set-Cookie");
            if (cookie != null) {
                // Only the name=value part before the first ';' is kept and attributes are
                // dropped; "sid=ab12; Path=/" is stored as "sid=ab12".
                ApiSession.sessionCookie = cookie.split(";")[0];
            }
            // The status is stored for every reply that arrives, so a 404 keeps 404 as its error
            // code.
            response.setErrorCode(status);
            if (status == HttpURLConnection.HTTP_OK) {
                // If reading the body fails, control drops into the catch below and the code
                // becomes -1.
                response.read(connection.getInputStream());
            } else {
                response.setFailure(connection.getResponseMessage());
            }
        } catch (IOException e) {
            e.printStackTrace();
            // -1: no reply at all (no connection, timeout).
            response.setErrorCode(-1);
            // The response is still returned, so onPostExecute can report the failure to the
            // callback.
            response.setFailure(e.getMessage());
        } finally {
            if (connection != null) {
                // Runs on success and failure alike and closes the connection after the body has
                // been read.
                connection.disconnect();
            }
        }
        return response;
    }

    @Override
    protected void onPostExecute(HttpResponse response) {
        // The listener is read at delivery time, so it can be replaced or cleared after execute.
        HttpCallback listener = request.getListener();
        if (cancelled || request.isCancelled() || listener == null) {
            return;
        }
        // The route depends on the response's error type, not on the raw status code; zero goes to
        // onRequest.
        if (response.getErrorType() == 0) {
            try {
                listener.onRequest(response);
            } catch (JSONException e) {
                // A JSONException from onRequest is printed and dropped, and onResponse is not
                // called in its place.
                e.printStackTrace();
            }
        } else {
            listener.onResponse(response);
        }
    }
}
