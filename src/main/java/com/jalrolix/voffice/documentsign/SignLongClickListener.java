/*
 * On long press, and only when the device is not reported rooted, turns on a static list mode
 * chosen by the adapter's signType: 1 sets SignListFragment.multiSignMode, 2 sets
 * DraftsInSigningFragment.isListVisible; other values do nothing.
 */
package com.jalrolix.voffice.documentsign;

import android.view.View;

import com.jalrolix.voffice.utils.AppUtils2;

class SignLongClickListener implements View.OnLongClickListener {
    final DocumentSignAdapter owner;

    SignLongClickListener(DocumentSignAdapter owner) {
        this.owner = owner;
    }

    @Override
    public boolean onLongClick(View v) {
        if (!AppUtils2.isDeviceRooted()) {
            if (owner.signType == 1) {
                SignListFragment.multiSignMode = true;
            } else if (owner.signType == 2) {
                DraftsInSigningFragment.isListVisible = true;
            }
        }
        // Returning false leaves the long press unconsumed.
        return false;
    }
}
