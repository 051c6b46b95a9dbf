/*
 * Handles a sign-result broadcast for the fragment. It may show the broadcast message, and on
 * success it removes the first item at or before the sent index whose department equals the sent
 * id. It then lowers the fragment's unsigned count and reports it through the fragment's callback.
 */
package com.jalrolix.voffice.documentsign;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalrolix.model.WorkItem;
import com.jalrolix.popup.DialogHelper;

class SignResultReceiver extends BroadcastReceiver {
    final DraftsInSigningFragment fragment;

    SignResultReceiver(DraftsInSigningFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Boolean isShowPopup = intent.getBooleanExtra("isShowPopup", false);
        Boolean isOk = intent.getBooleanExtra("isOk", false);
        String mess = intent.getStringExtra("mess");
        // A missing index defaults to -1, which skips removal.
        int index = intent.getIntExtra("index", -1);

        int type = intent.getIntExtra("type", -1);

        String id = intent.getStringExtra("id");
        if (isShowPopup) {
            DialogHelper.showMessageDelayed(fragment.activity, mess);
        }
        if (isOk && index != -1) {
            // The backward walk still finds the item if it now sits lower; an index past the end
            // throws, which is caught, and the loop moves on.
            for (int i = index; i >= 0; i--) {
                try {
                    if (((WorkItem) fragment.adapter.getItems().get(i)).getDepartment().equals(id)) {
                        fragment.adapter.getItems().remove(i);
                        fragment.adapter.notifyDataSetChanged();

                        int count = fragment.unsignedCount;
                        // The count stops at zero, and the callback fires only when it drops.
                        if (count != 0) {
                            count--;
                            fragment.unsignedCount = count;
                            fragment.callback.onMoved(fragment.unsignedCount, 5);
                            fragment.callback.onResized(5, type);
                        }

                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
