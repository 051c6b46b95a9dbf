/*
 * Integer result and status codes plus two response key names, all final and so compiled into the
 * code that uses them; each CODE_ name states its own value.
 */
package com.jalrolix.voffice.utils;

public class ResultCodes {

    public static final int CODE_200 = 200;
    public static final int CODE_201 = 201;
    public static final int CODE_404 = 404;
    public static final int CODE_601 = 601;
    public static final int CODE_602 = 602;
    public static final int CODE_840 = 840;

    public static final int CODE_215 = 215;
    public static final int CODE_218 = 218;

    public static final int STATUS_OK = 0;
    public static final int STATUS_ONE = 1;
    public static final int STATUS_FAILED = -1;
    public static final int STATUS_THREE = 3;

    public static final String ERROR_CODE_KEY = "errorCode";
    public static final String RESPONSE_KEY = "response";

    /**
     * Same value as STATUS_FAILED, so a -1 status matches both names.
     */
    public static final int STATUS_MINUS_ONE = -1;
}
