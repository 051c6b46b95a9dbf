/*
 * Handles a sign-result broadcast for the all-sign tab. It first sends the afterSignAtTabAll
 * broadcast, then shows the message extra if isShowPopup is set. On success it marks the signed
 * row in the fragment's adapter. The search starts at the reported index and walks toward the top,
 * stopping at the first row whose doc code equals the id extra.
 */
package com.jalrolix.voffice.documentsign;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalrolix.model.WorkItem;
import com.jalrolix.popup.DialogHelper;

final class AllSignResultReceiver extends BroadcastReceiver {
    final AllSignListFragment outer;

    AllSignResultReceiver(AllSignListFragment outer) {
        this.outer = outer;
    }

    public void onReceive(Context context, Intent intent) {
        outer.activity.sendBroadcast(new Intent("afterSignAtTabAll"));

        Boolean isShowPopup = intent.getBooleanExtra("isShowPopup", false);
        Boolean ok = intent.getBooleanExtra("isOk", false);
        String message = intent.getStringExtra("mess");
        int position = intent.getIntExtra("index", -1);
        intent.getIntExtra("type", -1);
        String id = intent.getStringExtra("id");

        if (isShowPopup) {
            DialogHelper.showMessageDelayed(outer.activity, message);
        }
        // Nothing changes when isOk is false or the index extra is missing (default -1). An index
        // past the end throws inside the try and is logged, and the loop moves to the previous
        // index.
        if (ok && position != -1) {
            int i = position;
            while (i >= 0) {
                try {
                    if (((WorkItem) outer.adapter.getItems().get(i)).getDocCode().equals(id)) {
                        ((WorkItem) outer.adapter.getItems().get(i)).setPosition("1");
                        outer.adapter.notifyDataSetChanged();
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                --i;
            }
        }

    }
}
