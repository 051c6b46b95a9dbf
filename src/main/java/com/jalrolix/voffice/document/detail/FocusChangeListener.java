/*
 * Shows the suggestion popup when the view gains focus. On losing focus it dismisses the popup and
 * clears the activity's popup, search and refresh flags.
 */
package com.jalrolix.voffice.document.detail;

import android.view.View;

class FocusChangeListener implements View.OnFocusChangeListener {
    final DocumentSendActivity activity;

    FocusChangeListener(DocumentSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.showSuggestPopup();
        } else {
            // The flags are reset only when a popup exists.
            if (activity.userPopup != null) {
                activity.userPopup.dismiss();
                activity.popupVisible = false;
                activity.searchEnabled = false;
                activity.refreshPending = false;
            }
        }
    }
}
