/*
 * Applies the search when Enter is pressed in the search field. It filters the group list with the
 * trimmed text, redraws the list and hides the soft keyboard.
 */
package com.jalrolix.voffice.document.detail;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class SearchSubmitKeyListener implements View.OnKeyListener {
    final DocumentSendActivity activity;

    SearchSubmitKeyListener(DocumentSendActivity host) {
        this.activity = host;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only key-down is handled, so one Enter press filters once rather than on both the down
        // and the up event.
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            String filterText = this.activity.searchEdit.getText().toString().trim();
            this.activity.groupToCcAdapter.filter(filterText);
            this.activity.groupUserListView.invalidateViews();
            ((InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(v.getWindowToken(), 0);
            this.activity.groupUserListView.invalidateViews();
        }
        // Always returns false, so every key, Enter included, still reaches the field's own key
        // handling.
        return false;
    }
}
