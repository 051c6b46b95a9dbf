/*
 * Applies a search when Enter is pressed in the search field: it hides the keyboard and, if the
 * trimmed text differs from the current keyword, either reloads from the server in mode 2 or
 * filters the loaded users through searchUsers.
 */
package com.jalrolix.voffice.workpersonal.createoredit;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class SearchKeyListener implements View.OnKeyListener {
    final UserPickerController outer;

    SearchKeyListener(UserPickerController _out) {
        outer = _out;
    }

    public boolean onKey(View v, int keyCode, KeyEvent event) {
        outer.searchEdit.setFocusableInTouchMode(true);
        // Only key-down events act, so one Enter press searches once; returning false lets the
        // field handle the key as well.
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            if (outer.searchEdit.isFocused()) {
                outer.searchEdit.clearFocus();
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
            if (!outer.searchKeyword.equals(outer.searchEdit.getText().toString().trim())) {
                outer.searchKeyword = outer.searchEdit.getText().toString().trim();
                // Mode 2 pages from the server with the keyword, so the list is emptied and
                // refetched from offset zero.
                if (outer.mode == 2) {
                    outer.users.clear();
                    outer.adapter.notifyDataSetChanged();
                    outer.loadUsers();
                } else {
                    outer.searchUsers(outer.searchKeyword);
                }
            }
        }
        return false;
    }
}
