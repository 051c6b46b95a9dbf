/*
 * Rebuilds the activity's favourite department and staff group lists in place from AppUtils2
 * storage and pushes them into their adapters; all state read and written belongs to
 * DocumentSendActivity.
 */
package com.jalrolix.voffice.document.detail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalrolix.voffice.utils.AppUtils2;

import java.util.ArrayList;

/**
 * Reloads favourite departments and groups, reapplies the selection marks, then asks again who
 * already received the document.
 */
class DataRefreshReceiver extends BroadcastReceiver {
    final DocumentSendActivity activity;

    DataRefreshReceiver(DocumentSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.activity.savedDepartItems = AppUtils2.loadFavoriteDeparts(this.activity);
        // groupItems is refilled only if it already exists, whereas staffGroups below is created
        // when missing; both are cleared and refilled, so existing references to those lists see
        // the new content.
        if (this.activity.groupItems != null) {
            this.activity.groupItems.clear();
            this.activity.groupItems.addAll(this.activity.savedDepartItems);
        }
        if (this.activity.groupListAdapter != null) {
            this.activity.groupListAdapter.setItems(this.activity.groupItems);
            this.activity.groupListAdapter.notifyDataSetChanged();
        }
        this.activity.savedStaffGroups = AppUtils2.loadFavoriteGroupUsers(this.activity);
        if (this.activity.staffGroups == null) {
            this.activity.staffGroups = new ArrayList<>();
        }
        this.activity.staffGroups.clear();
        this.activity.staffGroups.addAll(this.activity.savedStaffGroups);
        // Mark favorite groups that are already selected
        if (this.activity.selectedGroups.size() > 0) {
            for (int i = 0; i < this.activity.selectedGroups.size(); i++) {
                for (int i2 = 0; i2 < this.activity.staffGroups.size(); i2++) {
                    if (this.activity.selectedGroups.get(i).getGroupId().equals(this.activity.staffGroups.get(i2).getGroupId())) {
                        this.activity.staffGroups.get(i2).setSelected(true);
                    }
                }
            }
        }
        if (this.activity.staffGroupAdapter != null) {
            this.activity.staffGroupAdapter.setItems(this.activity.staffGroups);
            this.activity.staffGroupAdapter.notifyDataSetChanged();
        }
        // Runs last, after both lists and their adapters are refreshed.
        this.activity.reloadReceipts();
    }
}
