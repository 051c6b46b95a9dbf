/*
 * Consumes every key event sent to the comment dialog by returning true; only the back key acts,
 * dismissing StatisticCommentPopup.
 */
package com.jalrolix.popup;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class CommentPopupKeyListener implements DialogInterface.OnKeyListener {
    CommentPopupKeyListener() {
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            StatisticCommentPopup.dismiss();
        }
        return true;
    }
}
