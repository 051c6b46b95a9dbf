/*
 * Wraps the reply to an HttpRequest: the constructor copies the request's timeout (used as the
 * request code), error code, file path, tag and listener, and read fills the reply from an input
 * stream. read decodes UTF-8 text into content when the request's originalType equals
 * HttpRequest.defaultContentType, and collects raw bytes into body otherwise; with no request set,
 * it reads nothing. Both readers consume the stream to its end and close it.
 */
package com.jalrolix.voffice.lib.api;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

public class HttpResponse extends HttpMessage {
    static final int SMALL_BUFFER_SIZE = 32;
    static final int LARGE_BUFFER_SIZE = 512;

    int bytesRead;

    HttpRequest request;

    public HttpResponse() {
        this.bytesRead = 0;
    }

    public HttpResponse(HttpRequest request) {
        this.bytesRead = 0;
        this.request = request;
        this.setContentType("text");
        this.setTimeout(request.getTimeout());
        this.setErrorCode(request.getErrorCode());
        this.setFilePath(request.getFilePath());
        this.setTag(request.getTag());
        this.setListener(request.getListener());
    }

    public HttpRequest getRequest() {
        return this.request;
    }

    public void setRequest(HttpRequest request) {
        this.request = request;
    }

    /**
     * The HTTP status of a failed reply, or -1 when no reply came.
     */
    public int getStatusCode() {
        return getErrorCode();
    }

    /**
     * The request code, copied from the request's timeout field.
     */
    public int getRequestCode() {
        return getTimeout();
    }

    private void readBinary(InputStream in) throws IOException {
        // Collects 256-byte chunks until read returns -1, so a reply of any size ends up as one
        // array.
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] read = new byte[256];
        int n = 0;

        while ((n = in.read(read)) != -1) {
            buffer.write(read, 0, n);
        }

        byte[] data = buffer.toByteArray();

        this.setBody(data);

        buffer.close();
        in.close();
    }

    private void readText(InputStream in) throws IOException {
        StringBuffer bufferText = new StringBuffer();
        InputStreamReader bufferReader = null;

        try {
            bufferReader = new InputStreamReader(in, "UTF-8");

            char[] cbuffer = new char[1024];
            // The loop ends on the first read that returns 0 or -1; -1 marks the end of the
            // stream.
            int nByte = 1;
            do {
                nByte = bufferReader.read(cbuffer, 0, cbuffer.length);
                if (nByte > 0) {
                    bufferText.append(cbuffer, 0, nByte);
                }
            } while (nByte > 0);
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
            throw e1;
        } catch (IOException e2) {
            e2.printStackTrace();
            throw e2;
        } finally {
            // Closing the reader also closes the underlying stream, even when decoding failed.
            if (bufferReader != null) {
                try {
                    bufferReader.close();
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
            }

        }

        String result = bufferText.toString();

        this.setContent(result);
    }

    public void read(InputStream in) throws IOException {
        if (this.request != null) {
            String defaultType = HttpRequest.defaultContentType;

            // For example, a request left at its default originalType "text" gets a text reply,
            // while one set to "binary" gets its bytes in body.
            if (defaultType.equals(this.request.getOriginalType())) {
                this.readText(in);
            } else {
                this.readBinary(in);
            }
        }
    }

    @Override
    public boolean isCacheEnabled() {
        // Defers to the request's flag, and counts as enabled when there is no request.
        return this.request != null ? this.request.isCacheEnabled() : true;
    }
}
