/*
 * Single-method callback; the request code lets one listener tell apart replies to several
 * requests.
 */
package com.jalrolix.voffice.listener;

import com.jalrolix.voffice.network.api.ApiResponse;

/**
 * Receives the reply of an ApiRequest with the request code it was sent under.
 */
public interface OnResponseListener {
    void onResponse(int requestCode, ApiResponse response);
}
