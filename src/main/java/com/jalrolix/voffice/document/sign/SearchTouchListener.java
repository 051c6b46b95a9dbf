package com.jalrolix.voffice.document.sign;

import android.view.MotionEvent;
import android.view.View;

/** Makes the search box focusable on touch and lets the event pass. */
class SearchTouchListener implements View.OnTouchListener {

    final ElectronicSignFragment owner;

    SearchTouchListener(ElectronicSignFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The box starts non-focusable so it does not grab focus when the view opens. Returning
        // false lets the touch place the cursor.
        owner.searchEdit.setFocusableInTouchMode(true);
        return false;
    }
}
