/*
 * Handles the broadcast sent after a document is reviewed. It shows the optional message, and when
 * "isOk" is true it removes the item with the given id from DocumentSignFragment's list and lowers
 * its counters.
 */
package com.jalrolix.voffice.document.sign;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalrolix.model.WorkItem;
import com.jalrolix.popup.DialogHelper;

/**
 * Removes the item whose id arrives in the broadcast from the list and
 * decrements the review count, tab counters and badge.
 */
class ReviewRemovedReceiver extends BroadcastReceiver {

    final DocumentSignFragment owner;

    ReviewRemovedReceiver(DocumentSignFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Boolean showPopupFlag = intent.getBooleanExtra("isShowPopup", false);
        Boolean approvedFlag = intent.getBooleanExtra("isOk", false);
        String popupMessage = intent.getStringExtra("mess");
        int listPosition = intent.getIntExtra("index", -1);
        int moveDirection = intent.getIntExtra("type", -1);
        String targetId = intent.getStringExtra("id");

        if (showPopupFlag) {
            DialogHelper.showMessageDelayed((Context) owner.activity, popupMessage);
        }

        // Nothing is removed when the review was not confirmed or no index was sent; the message
        // may still have been shown.
        if (!approvedFlag || listPosition == -1) {
            return;
        }

        // Walk back from the given position until the matching item is found.
        for (; listPosition >= 0; listPosition--) {
            // Index errors are caught one step at a time, so positions past the end of a shorter
            // list are skipped and the walk goes on downward. Example: index 5 in a four-item list
            // fails at 5 and 4, then checks 3 down to 0.
            try {
                WorkItem item = (WorkItem) owner.adapter.getItems().get(listPosition);
                if (item.getDepartment().equals(targetId)) {
                    owner.adapter.getItems().remove(listPosition);
                    owner.adapter.notifyDataSetChanged();
                    // At zero the row is still removed, but the count, the tab callbacks and the
                    // badge stay as they are.
                    if (owner.reviewCount == 0) {
                        return;
                    }
                    owner.reviewCount--;
                    owner.tabCallback.onMoved(owner.reviewCount, 0);
                    owner.tabCallback.onResized(0, moveDirection);
                    owner.activity.updateBadge(owner.reviewCount, "tab_review");
                    return;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
