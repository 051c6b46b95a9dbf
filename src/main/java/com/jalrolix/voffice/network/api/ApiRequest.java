/*
 * Adapts the ItemChangeListener callback of ServerRequest to an OnResponseListener.
 */
package com.jalrolix.voffice.network.api;

import android.app.Activity;
import android.os.AsyncTask;

import com.jalrolix.voffice.callback.ItemChangeListener;
import com.jalrolix.voffice.listener.OnResponseListener;
import com.jalrolix.voffice.network.ServerRequest;
import com.jalrolix.voffice.network.ServiceResult;

import java.util.Map;

/**
 * A ServerRequest that answers an OnResponseListener with an ApiResponse.
 */
public class ApiRequest extends ServerRequest {

    public AsyncTask send(Activity activity, Map params, String action, final OnResponseListener listener) {
        // The anonymous listener copies code, message and data into a new ApiResponse for each
        // result and passes requestCode through unchanged. The AsyncTask from executeRequest is
        // returned to the caller.
        return executeRequest(activity, params, action, new ItemChangeListener() {
            @Override
            public void onItemChanged(int requestCode, ServiceResult result) {
                listener.onResponse(requestCode, new ApiResponse(result.getCode(), result.getMessage(), result.getData()));
            }
        });
    }
}
