/*
 * Uses the same dispatch as SettingItemClickListener for rows without a switch. While clicks
 * aren't locked, it sends request code 406 and the row's item to the context, which must implement
 * RequestCodeHandler.
 */
package com.jalrolix.adapter;

import android.view.View;

import com.jalrolix.voffice.callback.RequestCodeHandler;

class SettingItemFallbackClickListener implements View.OnClickListener {

    final SettingsAdapter owner;
    final int position;

    SettingItemFallbackClickListener(SettingsAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (!owner.clickLocked)
            ((RequestCodeHandler)owner.context).dispatch(406,
                owner.items.get(position));
    }
}
