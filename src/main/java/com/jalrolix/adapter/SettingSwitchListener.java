/*
 * Reports both directions of a setting row's slide switch to the adapter's switchListener, passing
 * the switch view and the row's ArchiveRecord code; nothing is sent while the adapter's clicks are
 * locked.
 */
package com.jalrolix.adapter;

import com.leaking.slideswitch.SlideSwitch.SlideListener;
import com.jalrolix.model.ArchiveRecord;

class SettingSwitchListener implements SlideListener {
    
    final SettingsAdapter owner;
    final SettingViewHolder holder;
    final int position;

    SettingSwitchListener(SettingsAdapter owner, SettingViewHolder holder, int position) {
        this.owner = owner;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void open() {
        if (!owner.clickLocked)
            owner.switchListener.a(holder.switchView, ((ArchiveRecord) owner.items.get(position)).getCode());
    }

    /**
     * Closing makes the same call as opening, so the receiver gets the switch view itself rather
     * than a direction.
     */
    @Override
    public void close() {
        if (!owner.clickLocked)
            owner.switchListener.a(holder.switchView, ((ArchiveRecord) owner.items.get(position)).getCode());
    }
}
