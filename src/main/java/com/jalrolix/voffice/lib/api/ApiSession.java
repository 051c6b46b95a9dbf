/*
 * Two static strings shared by all request tasks and overwritten from background threads; both
 * start empty, and ApiReply sends no Cookie header while the cookie is empty.
 */
package com.jalrolix.voffice.lib.api;

/**
 * The session of the older request path: the id the login reply hands out, sent with every later
 * request, and the cookie the server sets, sent back as the Cookie header (downloads use it too).
 */
public class ApiSession {
    public static String sessionId = "";
    public static String sessionCookie = "";
}
