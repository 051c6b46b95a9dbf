/*
 * Forwards a tap on a pinned setting row to the adapter's context as request code 406 with the
 * row's item, unless the adapter's clickLocked flag is set; the context must implement
 * RequestCodeHandler.
 */
package com.jalrolix.adapter;

import android.view.View;

import com.jalrolix.voffice.callback.RequestCodeHandler;

class SettingItemClickListener implements View.OnClickListener {
    final SettingsAdapter owner;
    final int position;

    SettingItemClickListener(SettingsAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (!owner.clickLocked)
            ((RequestCodeHandler)owner.context).dispatch(406, owner.items.get(position));
    }
}
