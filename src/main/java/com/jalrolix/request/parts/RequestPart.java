/*
 * Lists request locations, each constant wrapping the PartLocation of the same name, which getPart
 * returns.
 */
package com.jalrolix.request.parts;

public enum RequestPart {
    AUTHORIZATION_HEADER(PartLocation.AUTHORIZATION_HEADER),
    BODY(PartLocation.BODY),
    QUERY_STRING(PartLocation.QUERY_STRING);

    private final PartLocation part;

    RequestPart(PartLocation part) {
        this.part = part;
    }

    public PartLocation getPart() {
        return part;
    }
}
