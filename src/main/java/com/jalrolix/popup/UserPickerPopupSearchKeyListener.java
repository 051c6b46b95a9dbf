/*
 * Runs a search from the popup's search box when Enter is pressed down. It first drops focus and
 * hides the keyboard. Text made only of spaces is rejected with a toast. Otherwise it stores the
 * trimmed text, restarts paging at 0, clears the list, leaves search mode and calls loadUsers.
 */
package com.jalrolix.popup;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.jalrolix.voffice.mb.R;

class UserPickerPopupSearchKeyListener implements View.OnKeyListener {
    final UserPickerPopup outer;

    UserPickerPopupSearchKeyListener(UserPickerPopup outer) {
        this.outer = outer;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Key-up and other actions are ignored, so each Enter press searches once.
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        if (!(keyCode == KeyEvent.KEYCODE_ENTER)) {
            return false;
        }
        if (UserPickerPopup.searchEdit.isFocused()) {
            UserPickerPopup.searchEdit.clearFocus();
            InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        // Whitespace-only text is refused, but an empty box still searches, with an empty
        // searchText.
        if (UserPickerPopup.searchEdit.getText().toString().length() > 0 && UserPickerPopup.searchEdit.getText().toString().trim().length() <= 0) {
            Toast.makeText(UserPickerPopup.appContext, UserPickerPopup.appContext.getString(R.string.no_search), Toast.LENGTH_LONG).show();
            return false;
        }
        outer.searchText = UserPickerPopup.searchEdit.getText().toString().trim();
        outer.offset = 0;
        UserPickerPopup.userList.getItems().clear();
        UserPickerPopup.adapter.notifyDataSetChanged();
        outer.searchMode = false;
        outer.loadUsers();
        // Returning false leaves the event unconsumed, so other handlers still receive the Enter
        // key.
        return false;
    }
}
