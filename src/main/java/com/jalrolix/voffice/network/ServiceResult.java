/*
 * Holds one reply whose three values are set once in the constructor and only read afterwards.
 */
package com.jalrolix.voffice.network;

/**
 * One reply of the backend as ServerRequest reads it: the errorCode and message of result.mess and
 * the (decrypted) result.data text.
 */
public class ServiceResult {

    private int code;
    private String message;
    private String data;

    public ServiceResult(int code, String message, String data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }

    /**
     * getStatusCode and getResponseCode both return the same code as getCode, and getBody returns
     * data, so either name gives the same value.
     */
    public int getStatusCode() {
        return code;
    }

    public int getResponseCode() {
        return code;
    }

    public String getBody() {
        return data;
    }
}
