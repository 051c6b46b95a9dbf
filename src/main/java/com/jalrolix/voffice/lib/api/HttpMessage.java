/*
 * Holds the fields that requests and replies share: a text content, a byte body, error details, a
 * timeout, a cache flag, a tag and a callback listener. The constructor sets the defaults that
 * callers test against, such as errorCode and timeout at -1 and errorType at 0. The timeout field
 * also carries a request code, which getTransactionCode reads back and HttpResponse copies from
 * its request. The error setters go through setContent, so a subclass override of setContent also
 * runs whenever an error is recorded.
 */
package com.jalrolix.voffice.lib.api;

import java.util.Random;

public class HttpMessage {
    public static final String TYPE_TEXT = "text";
    public static final String TYPE_BINARY = "binary";
    public static final String CONTENT_TYPE_JSON = "application/json";
    /**
     * Built once when the class loads, so every multipart message in the process shares the one
     * boundary string from BoundaryGenerator.
     */
    public static final String CONTENT_TYPE_MULTIPART = "multipart/form-data; boundary=" + BoundaryGenerator.generate();

    String content;
    int errorCode;
    byte[] body;
    int retryCount;
    int errorType;
    int timeout;
    String contentType;
    String filePath;
    private boolean encrypted;
    private boolean errorDisplay;
    private String errorMessage;
    private String errorTitle;
    private Object tag;
    private HttpCallback listener;
    boolean cacheEnabled;

    /**
     * Defaults: errorCode and timeout at -1 mean not set, contentType is the plain "text" tag
     * rather than a MIME type, caching is on, and encryption and error display are off.
     */
    public HttpMessage() {
        this.errorMessage = "";
        this.errorTitle = "";
        this.errorCode = -1;
        this.timeout = -1;
        this.errorType = 0;
        this.contentType = TYPE_TEXT;
        this.cacheEnabled = true;
        this.errorDisplay = false;
        this.encrypted = false;
    }

    public void setTimeout(int timeMilis) {
        this.timeout = timeMilis;
    }

    public int getTimeout() {
        return this.timeout;
    }

    /**
     * Sets errorType to 1 and keeps the message as content; on an HttpRequest, the overridden
     * setContent also switches the payload back to text.
     */
    public void setFailure(String message) {
        this.errorType = 1;
        this.setContent(message);
    }

    public void setErrorWithMessage(int type, String message) {
        this.errorType = type;
        this.setContent(message);
    }

    /**
     * The title argument is stored as errorMessage, and the message text becomes the content.
     */
    public void setErrorWithDetail(int type, String title, String message) {
        this.errorType = type;
        this.errorMessage = title;
        this.setContent(message);
    }

    public void setRetryCount(int count) {
        this.retryCount = count;
    }

    public int getRetryCount() {
        return this.retryCount;
    }

    public byte[] getBody() {
        return this.body;
    }

    public void setBody(byte[] body) {
        this.body = body;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFilePath() {
        return this.filePath;
    }

    public void setFilePath(String path) {
        this.filePath = path;
    }

    public void setErrorCode(int code) {
        this.errorCode = code;
    }

    public int getErrorCode() {
        return this.errorCode;
    }

    public String getContentType() {
        return this.contentType;
    }

    public void setContentType(String type) {
        this.contentType = type;
    }

    public void setCacheEnabled(boolean enabled) {
        this.cacheEnabled = enabled;
    }

    public boolean isCacheEnabled() {
        return this.cacheEnabled;
    }

    public void setListener(HttpCallback listener) {
        this.listener = listener;
    }

    public HttpCallback getListener() {
        return this.listener;
    }

    public int getErrorType() {
        return this.errorType;
    }

    public String getErrorMessage() {
        return this.errorMessage;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return this.tag;
    }

    /**
     * Stores the given message as errorTitle, which getErrorTitle returns, alongside the display
     * flag.
     */
    public void setErrorDisplay(boolean display, String message) {
        this.errorDisplay = display;
        this.errorTitle = message;
    }

    public boolean isErrorDisplay() {
        return this.errorDisplay;
    }

    public String getErrorTitle() {
        return this.errorTitle;
    }

    public boolean isEncrypted() {
        return this.encrypted;
    }

    public void setEncrypted(boolean value) {
        this.encrypted = value;
    }

    public String content() {
        return getContent();
    }

    /**
     * The request code travels in the timeout field (see BaseActionRequest.buildRequest).
     */
    public int getTransactionCode() {
        return getTimeout();
    }

    /**
     * Makes the boundary string of multipart bodies.
     */
    static class BoundaryGenerator {
        /**
         * Joins "----" with the hex of a random long and the hex of the current time in
         * milliseconds; neither hex part is padded, so the length varies.
         */
        static String generate() {
            return "----" + Long.toHexString(new Random().nextLong()) + Long.toHexString(System.currentTimeMillis());
        }
    }

}
