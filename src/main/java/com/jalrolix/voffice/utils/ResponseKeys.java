/*
 * Holds the string keys used to unwrap that envelope: result, then errorCode and response inside
 * it.
 */
package com.jalrolix.voffice.utils;

/**
 * Keys of the older reply envelope {"result":{"errorCode","response":{}}}.
 */
public class ResponseKeys {
    public static final String resultKey = "result";
    public static final String errorCodeKey = "errorCode";
    public static final String responseKey = "response";
}
