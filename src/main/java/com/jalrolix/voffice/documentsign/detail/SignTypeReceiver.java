/*
 * Reacts to a sign broadcast for the detail activity. When the "TypeSign" extra is 0 and the
 * stored sign id matches the open document, the sign button and its parent are hidden and two
 * document fields are set; the stored sign id is cleared on each type-0 broadcast, matched or not.
 */
package com.jalrolix.voffice.documentsign.detail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.jalrolix.voffice.utils.AppUtils2;

class SignTypeReceiver extends BroadcastReceiver {
    final DocumentSignDetailItemActivity activity;

    SignTypeReceiver(DocumentSignDetailItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // A missing "TypeSign" extra reads as 0 and is handled like an explicit 0.
            int typeSign = intent.getIntExtra("TypeSign", 0);
            if (typeSign == 0) {
                if (AppUtils2.isSignIdMatch(activity, activity.documentInfo.getId())) {
                    activity.btnSign.setVisibility(View.GONE);
                    ((View) activity.btnSign.getParent()).setVisibility(View.GONE);
                    activity.documentInfo.setPosition("1");
                    activity.documentInfo.setName("3");
                }
                // Cleared even without a match, so a later broadcast does not match this sign id.
                AppUtils2.clearSignId(activity);
            }
        } catch (Exception e) {
            // Exceptions are printed and swallowed, so a failing broadcast leaves the screen as it
            // was.
            e.printStackTrace();
        }
    }
}
