/*
 * Handles the broadcast sent after a review. It relays an afterReviewAtTabAll broadcast and shows
 * the message if asked. It then searches the adapter backward from the given index for the item
 * whose id matches and sets that item's position to "1".
 */
package com.jalrolix.voffice.document.sign;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalrolix.popup.DialogHelper;
import com.jalrolix.model.WorkItem;

class ReviewResultReceiver extends BroadcastReceiver {
    final DocumentSignListFragment fragment;

    ReviewResultReceiver(DocumentSignListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent afterReview = new Intent("afterReviewAtTabAll");
        fragment.activity.sendBroadcast(afterReview);

        Boolean isShowPopup = intent.getBooleanExtra("isShowPopup", false);
        String mess = intent.getStringExtra("mess");
        int index = intent.getIntExtra("index", -1);
        String workId = intent.getStringExtra("id");

        if (isShowPopup) {
            DialogHelper.showMessageDelayed((Context) fragment.activity, mess);
        }

        // The search only runs from index down to 0, so an item at a later position is never
        // found, and index -1 skips the search.
        int cursor = index;
        while (cursor >= 0) {
            try {
                WorkItem item = ((WorkItem) fragment.adapter.getItems().get(cursor));
                String docId = item.getId();
                if (docId.equals(workId)) {
                    item = (WorkItem) fragment.adapter.getItems().get(cursor);
                    item.setPosition("1");
                    fragment.adapter.notifyDataSetChanged();
                    return;
                }
                cursor--;
            } catch (Exception e) {
                e.printStackTrace();
                --cursor;
            }
        }
    }
}
