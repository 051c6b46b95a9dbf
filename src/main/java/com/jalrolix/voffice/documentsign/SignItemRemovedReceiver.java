/*
 * Removes a signed item from a SignListFragment's list when a broadcast reports success. It first
 * shows the sent message if asked to. It then scans backward from the given index for the first
 * item whose department equals the sent id, removes it, and lowers the pending count, callbacks
 * and badge.
 */
package com.jalrolix.voffice.documentsign;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalrolix.model.WorkItem;
import com.jalrolix.popup.DialogHelper;

class SignItemRemovedReceiver extends BroadcastReceiver {
    final SignListFragment owner;

    SignItemRemovedReceiver(SignListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Extra Intent
        Boolean isShowPopup = intent.getBooleanExtra("isShowPopup", false);
        Boolean isOk = intent.getBooleanExtra("isOk", false);
        String mess = intent.getStringExtra("mess");
        int pos = intent.getIntExtra("index", -1);
        int position = intent.getIntExtra("type", -1);
        String deptID = intent.getStringExtra("id");
        if (isShowPopup) {
            DialogHelper.showMessageDelayed(owner.activity, mess);
        }
        // Nothing is removed when isOk is false or no index was sent, since the index defaults to
        // -1.
        if (!isOk || pos == -1) {
            return;
        }
        // search backwards from the given index for the signed item and drop it
        while (pos >= 0) {
            try {
                if (((WorkItem) owner.adapter.getItems().get(pos)).getDepartment().equals(deptID)) {
                    owner.adapter.getItems().remove(pos);
                    owner.adapter.notifyDataSetChanged();
                    // With a pending count of 0, the item is still removed, but the count,
                    // callbacks and badge stay unchanged.
                    if (owner.pendingCount == 0)
                    {
                        return;
                    }
                    owner.pendingCount--;
                    owner.callback.onMoved(owner.pendingCount, 0);
                    owner.callback.onResized(0, position);
                    owner.activity.updateBadge(owner.pendingCount, "tab_sign");
                    return;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            pos--;
        }
    }
}
