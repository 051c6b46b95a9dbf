/*
 * Closes the AlertPopup overlay on click by removing its view and clearing the shared showing flag
 * and view reference.
 */
package com.jalrolix.popup;

import android.view.View;

final class PopupOkClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        if (AlertPopup.windowManager != null && AlertPopup.popupView != null) {
            AlertPopup.windowManager.removeView(AlertPopup.popupView);
        }
        AlertPopup.showing = false;
        AlertPopup.popupView = null;
    }
}
