package com.jalrolix.popup;

import android.view.View;

/**
 * Close button action for CommentPopup2.
 */
final class CommentPopupCloseListener2 implements View.OnClickListener {
    CommentPopupCloseListener2() {
    }

    @Override
    public void onClick(View v) {
        CommentPopup2.dismiss();
    }
}
