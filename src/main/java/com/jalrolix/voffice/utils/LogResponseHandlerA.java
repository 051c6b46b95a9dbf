/*
 * Logs only the service result's status code, at debug level under the "TestLog" tag, and ignores
 * the position and response data.
 */
package com.jalrolix.voffice.utils;

import android.util.Log;

import com.jalrolix.voffice.callback.ItemChangeListener;
import com.jalrolix.voffice.network.ServiceResult;

final class LogResponseHandlerA implements ItemChangeListener {
    LogResponseHandlerA(){
        super();
    }

    @Override
    public void onItemChanged(int position, ServiceResult serviceResult) {
        Log.d("TestLog",""+serviceResult.getCode());
    }
}
