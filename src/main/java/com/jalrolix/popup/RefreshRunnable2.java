package com.jalrolix.popup;

class RefreshRunnable2 implements Runnable {
    final UserPickerPopup outer;

    RefreshRunnable2(UserPickerPopup outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        // Forces the list to redraw and lay itself out again after its data changes.
        UserPickerPopup.listView.invalidate();
        UserPickerPopup.listView.requestLayout();
    }
}
