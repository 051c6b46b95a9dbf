/*
 * Forces the popup's static list view to redraw and to run a new measure and layout pass.
 */
package com.jalrolix.popup;

class UserPickerPopupRefreshRunnable implements Runnable {
    final UserPickerPopup outer;

    UserPickerPopupRefreshRunnable(UserPickerPopup outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        UserPickerPopup.listView.invalidate();
        UserPickerPopup.listView.requestLayout();
    }
}
