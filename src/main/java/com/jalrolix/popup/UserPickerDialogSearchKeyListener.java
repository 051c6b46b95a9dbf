/*
 * Starts a staff search when Enter is pressed in the dialog. It drops focus and hides the
 * keyboard, rejects input made only of whitespace with a toast, then stores the trimmed keyword,
 * resets paging and the list, and loads the first page.
 */
package com.jalrolix.popup;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.jalrolix.voffice.mb.R;

class UserPickerDialogSearchKeyListener implements View.OnKeyListener {
    final UserPickerDialog dialog;

    UserPickerDialogSearchKeyListener(UserPickerDialog userPickerDialog) {
        this.dialog = userPickerDialog;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only key-down is handled; key-up and repeats are ignored so one press starts one
        // search.
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        // Only the Enter key starts a search
        if (keyCode != KeyEvent.KEYCODE_ENTER) {
            return false;
        }
        if (this.dialog.searchInput.isFocused()) {
            this.dialog.searchInput.clearFocus();
            ((InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        // Empty input passes this check and searches with an empty keyword. Only non-empty input
        // that trims to nothing is rejected.
        if (this.dialog.searchInput.getText().toString().length() > 0 && this.dialog.searchInput.getText().toString().trim().length() <= 0) {
            Toast.makeText(this.dialog.context, this.dialog.context.getString(R.string.no_search), Toast.LENGTH_LONG).show();
            return false;
        }
        this.dialog.searchKeyword = this.dialog.searchInput.getText().toString().trim();
        this.dialog.loadedCount = 0;
        this.dialog.staffList.clear();
        this.dialog.adapter.notifyDataSetChanged();
        this.dialog.searchMode = false;
        this.dialog.loadStaffPage();
        // Every path returns false, so the key event is never consumed and still reaches other
        // handlers.
        return false;
    }
}
