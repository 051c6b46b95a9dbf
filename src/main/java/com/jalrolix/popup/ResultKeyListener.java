/*
 * Pre-IME key handler on TaskAssignPopup's result field; it acts only on the release of the back
 * key, so the press and all other keys leave the spacer as it is.
 */
package com.jalrolix.popup;

import android.view.KeyEvent;
import android.view.View;

import com.jalrolix.voffice.work.OnKeyEventListener;

class ResultKeyListener implements OnKeyEventListener {

    final TaskAssignPopup owner;

    ResultKeyListener(TaskAssignPopup owner) {
        this.owner = owner;
    }

    @Override
    public void onKeyEvent(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && event.getAction() == KeyEvent.ACTION_UP) {
            // Keyboard closed with back: hide the keyboard spacer
            this.owner.keyboardContainer.setVisibility(View.GONE);
        }
    }

}
