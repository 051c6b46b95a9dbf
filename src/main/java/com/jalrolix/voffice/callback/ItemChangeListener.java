/*
 * Callback passing a list index paired with a ServiceResult value.
 */
package com.jalrolix.voffice.callback;

import com.jalrolix.voffice.network.ServiceResult;

public interface ItemChangeListener {
    void onItemChanged(int index, ServiceResult serviceResult);
}
