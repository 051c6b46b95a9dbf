/*
 * Extends HttpMessage with a method, a URL, a retry limit and a cancel flag, and writes its
 * payload into a PayloadBuffer. Whichever of setContent or setBody ran last decides the payload:
 * each sets currentType, and writePayload sends UTF-8 content bytes when currentType equals the
 * static defaultContentType, and the raw body otherwise. HttpResponse.read checks originalType,
 * not currentType, to choose text or binary decoding of the reply.
 */
package com.jalrolix.voffice.lib.api;

import java.io.UnsupportedEncodingException;

public class HttpRequest extends HttpMessage implements RequestWriter {
    public static final String METHOD_GET = "GET";
    public static final String METHOD_POST = "POST";

    /**
     * Static and mutable, so a change affects every request and also HttpResponse.read, which
     * compares against it.
     */
    public static String defaultContentType = "text";

    public String textType = "text";
    public String binaryType = "binary";
    public String binaryContentType = "binary";

    private String method;
    private String url;
    private int retryLimit;

    private String originalType;
    private String currentType;
    private boolean cancelled;

    /**
     * Starts as a GET with no retries, and both types are "text", so a fresh request writes its
     * content as text.
     */
    public HttpRequest() {
        this.method = METHOD_GET;
        this.retryLimit = 0;

        this.originalType = this.textType;
        this.currentType = this.textType;
    }

    public void setRetryLimit(int limit) {
        this.retryLimit = limit;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setOriginalType(String type) {
        this.originalType = type;
    }

    public void setCurrentType(String type) {
        this.currentType = type;
    }

    public String getMethod() {
        return this.method;
    }

    public String getUrl() {
        return this.url;
    }

    public int getRetryLimit() {
        return this.retryLimit;
    }

    public String getOriginalType() {
        return this.originalType;
    }

    public String getCurrentType() {
        return this.currentType;
    }

    /**
     * A cancelled request gets no callback when its reply arrives.
     */
    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public boolean isCancelled() {
        return this.cancelled;
    }

    @Override
    public void clearBody() {
        this.body = null;
    }

    @Override
    public void writePayload(PayloadBuffer buffer) throws UnsupportedEncodingException {
        try {
            // For example, after setBody(bytes) currentType is "binary", which does not equal
            // "text", so the body array goes out as it is.
            byte[] body = defaultContentType.equals(currentType) ? this.content.getBytes("UTF8") : this.body;
            buffer.data = body;
            buffer.ready = true;
            // A null body gives a length of 0, yet the buffer is still marked ready.
            buffer.length = body == null ? 0 : body.length;
        } catch (UnsupportedEncodingException e2) {
            e2.printStackTrace();
            throw e2;
        }
    }

    public void setContent(String content) {
        super.setContent(content);
        this.currentType = defaultContentType;
    }

    @Override
    public void setBody(byte[] body) {
        super.setBody(body);
        this.currentType = this.binaryContentType;
    }

    @Override
    public int getLength() {
        return 0;
    }

    @Override
    public void release() {
    }
}
