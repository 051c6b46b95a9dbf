/*
 * On Enter, runs a fresh user search from the typed text; other keys pass through untouched.
 */
package com.jalrolix.popup;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.jalrolix.voffice.mb.R;

class UserPickerSearchKeyListener implements View.OnKeyListener {
    final UserPicker owner;

    UserPickerSearchKeyListener(UserPicker owner) {
        this.owner = owner;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only key-down events act, so each Enter press triggers one search, not two.
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            if (UserPicker.searchEdit.isFocused()) {
                UserPicker.searchEdit.clearFocus();
                ((InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
            // Text made only of spaces, e.g. "   ", shows a toast and searches nothing, while
            // empty text is allowed and reloads with an empty keyword.
            if (UserPicker.searchEdit.getText().toString().length() > 0
                    && UserPicker.searchEdit.getText().toString().trim().length() <= 0) {
                Toast.makeText(UserPicker.appContext, UserPicker.appContext.getString(R.string.no_search), Toast.LENGTH_LONG).show();
                return false;
            }
            // The search restarts from offset 0 on an emptied list.
            owner.searchKeyword = UserPicker.searchEdit.getText().toString().trim();
            owner.pageOffset = 0;
            UserPicker.userList.getItems().clear();
            UserPicker.adapter.notifyDataSetChanged();
            owner.isSearching = false;
            owner.loadUsers();
        }
        // Returning false lets the edit field still process the key itself.
        return false;
    }
}
