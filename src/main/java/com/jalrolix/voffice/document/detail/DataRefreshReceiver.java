package com.jalrolix.voffice.document.detail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalrolix.voffice.document.StaffGroup;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.GlobalInfo;

import java.util.ArrayList;

/**
 * Reloads favourite departments and groups, reapplies the selection marks, then reloads the
 * document data and comments.
 */
class DataRefreshReceiver extends BroadcastReceiver {
    final DocumentSendActivity activity;

    DataRefreshReceiver(DocumentSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.activity.favoriteDeparts = AppUtils2.loadFavoriteDeparts(this.activity);
        // The department list is refilled in place so any adapter already holding it sees the new
        // items.
        if (this.activity.favoriteDepartItems != null) {
            this.activity.favoriteDepartItems.clear();
            this.activity.favoriteDepartItems.addAll(this.activity.favoriteDeparts);
        }
        if (this.activity.departAdapter != null) {
            this.activity.departAdapter.setItems(this.activity.favoriteDepartItems);
            this.activity.departAdapter.notifyDataSetChanged();
        }
        this.activity.favoriteGroupUsers = AppUtils2.loadFavoriteGroupUsers(this.activity);
        if (this.activity.favoriteGroupList == null) {
            this.activity.favoriteGroupList = new ArrayList<>();
        }
        // The group list is refilled only if it already held items; an empty or newly created list
        // stays empty.
        if (this.activity.favoriteGroupList.size() > 0) {
            this.activity.favoriteGroupList.clear();
            this.activity.favoriteGroupList.addAll(this.activity.favoriteGroupUsers);
        }
        // Mark favorite groups that are already selected
        if (this.activity.preselected.size() > 0) {
            // Marks every favourite group whose id matches a preselected group, comparing each
            // pair.
            for (int i = 0; i < this.activity.preselected.size(); i++) {
                for (int i2 = 0; i2 < this.activity.favoriteGroupList.size(); i2++) {
                    if (((StaffGroup) this.activity.preselected.get(i)).getGroupId().equals(((StaffGroup) this.activity.favoriteGroupList.get(i2)).getGroupId())) {
                        ((StaffGroup) this.activity.favoriteGroupList.get(i2)).setSelected(true);
                    }
                }
            }
            // The group adapter is refreshed only inside this branch, so it is not updated when
            // nothing is preselected.
            if (this.activity.groupAdapter != null) {
                this.activity.groupAdapter.setItems(this.activity.favoriteGroupList);
                this.activity.groupAdapter.notifyDataSetChanged();
            }
        }
        // The subdirectory falls back to attachmentSubDir when fileSubDir is null or empty; both
        // branches then load comments.
        if (GlobalInfo.fileSubDir == null || GlobalInfo.fileSubDir.length() <= 0) {
            this.activity.loadData(this.activity.documentId, GlobalInfo.attachmentSubDir, Integer.toString(GlobalInfo.pageIndex), Integer.toString(GlobalInfo.CONNECT_TIMEOUT_MS));
            this.activity.loadComment(this.activity.documentId);
            return;
        }
        this.activity.loadData(this.activity.documentId, GlobalInfo.fileSubDir, Integer.toString(GlobalInfo.pageIndex), Integer.toString(GlobalInfo.CONNECT_TIMEOUT_MS));
        this.activity.loadComment(this.activity.documentId);
    }
}
