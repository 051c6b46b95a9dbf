/*
 * Pressing Enter in the search field with non-blank text starts a new search. It stores the
 * trimmed keyword, resets currentOffset to 0, empties staffList and redraws the list, and exits
 * multi-select when adapter.isLoading() is true. Then it calls loadEmployees and hides the
 * keyboard. It returns false in every case, so the key also gets its normal handling.
 */
package com.jalrolix.voffice.contact;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class SearchKeyListener implements View.OnKeyListener {

    final ContactListFragment owner;

    SearchKeyListener(ContactListFragment fragment) {
        this.owner = fragment;
    }

    public boolean onKey(View view, int key, KeyEvent event) {
        // Only ACTION_DOWN counts, so each press triggers one search,
        // not two.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (key == KeyEvent.KEYCODE_ENTER) {
                // Blank or whitespace-only text is ignored, so Enter keeps the current list and
                // keyword.
                if (!owner.searchEdit.getText().toString().trim().equals("")) {
                    owner.searchKeyword = owner.searchEdit.getText().toString().trim();
                    owner.currentOffset = 0;
                    owner.staffList.getItems().clear();
                    owner.adapter.notifyDataSetChanged();

                    if (owner.adapter.isLoading()) {
                        owner.exitMultiSelect();
                    }
                    owner.loadEmployees();
                    ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        }
        return false;
    }
}
