/*
 * Adds nothing to ServiceResult. It only gives ApiRequest's listeners their own type.
 */
package com.jalrolix.voffice.network.api;

import com.jalrolix.voffice.network.ServiceResult;

/**
 * A backend reply as ApiRequest hands it to its OnResponseListener.
 */
public class ApiResponse extends ServiceResult {

    public ApiResponse(int code, String message, String data) {
        super(code, message, data);
    }
}
