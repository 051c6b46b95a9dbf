package com.jalrolix.voffice.utils;

import com.jalrolix.voffice.callback.ItemChangeListener;
import com.jalrolix.voffice.network.ServiceResult;

/**
 * A response callback that ignores both the position and the service result, for calls whose
 * outcome needs no handling.
 */
final class EmptyResponseHandler implements ItemChangeListener {
    EmptyResponseHandler(){
        super();
    }

    @Override
    public void onItemChanged(int position, ServiceResult serviceResult) {

    }
}
