package com.jalrolix.voffice.data;

/**
 * A reply already parsed into its model object.
 */
public class ParsedResult {
    private Object data;

    public ParsedResult(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }
}
