/*
 * On Enter in the search box, hides the keyboard and shows an error when offline. Otherwise it
 * restarts the search only when the trimmed text differs from the stored keyword. It returns false
 * in every case, so the key still reaches the view's default handling.
 */
package com.jalrolix.voffice.document.libsearch;

import android.view.KeyEvent;
import android.view.View;

import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.DialogUtils;

class SearchKeyListener implements View.OnKeyListener {
    final SearchDocumentFragment activity;

    SearchKeyListener(SearchDocumentFragment activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            activity.hideKeyboard();
            if (!AppUtils2.isNetworkAvailable(activity.activity)) {
                DialogUtils.showError(-1, "", activity.activity);
                return false;
            }
            // For example, a keyword "abc" and box text " abc " start no new search.
            if (!activity.keyword.equals(activity.searchEdit.getText().toString()
                    .trim())) {
                activity.resetSearch();
            }
            activity.searchEdit.setFocusableInTouchMode(true);
        }
        return false;
    }
}
