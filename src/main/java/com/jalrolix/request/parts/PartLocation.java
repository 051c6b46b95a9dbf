package com.jalrolix.request.parts;

/**
 * Where in a request a value is carried: the authorization header, the body or the query string.
 */
public enum PartLocation {
    AUTHORIZATION_HEADER,
    BODY,
    QUERY_STRING
}
