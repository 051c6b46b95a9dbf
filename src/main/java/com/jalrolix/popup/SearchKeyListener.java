/*
 * Key listener on the StaffPickerDialog search box that runs a search when Enter is pressed. It
 * hides the keyboard, rejects text that is only spaces, and otherwise resets offset and list
 * before loadStaffPage.
 */
package com.jalrolix.popup;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.jalrolix.voffice.mb.R;

class SearchKeyListener implements View.OnKeyListener {
    final StaffPickerDialog owner;

    SearchKeyListener(StaffPickerDialog staffPickerDialog) {
        this.owner = staffPickerDialog;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Only key-down events act, so one Enter press searches once, not on both down and up.
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            if (this.owner.searchEdit.isFocused()) {
                this.owner.searchEdit.clearFocus();
                ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            // Text made only of spaces shows the no_search toast and skips the search. Empty text
            // passes and searches with an empty keyword.
            if (this.owner.searchEdit.getText().toString().length() > 0 && this.owner.searchEdit.getText().toString().trim().length() <= 0) {
                Toast.makeText(this.owner.appContext, this.owner.appContext.getString(R.string.no_search), Toast.LENGTH_LONG).show();
                return false;
            }
            // The keyword is trimmed, so "  ann " searches for "ann".
            this.owner.searchKeyword = this.owner.searchEdit.getText().toString().trim();
            this.owner.offset = 0;
            this.owner.staffItems.clear();
            this.owner.adapter.notifyDataSetChanged();
            this.owner.showAllStaff = false;
            this.owner.loadStaffPage();
        }
        // Returns false in every case, so the key event is never consumed and still reaches other
        // handling.
        return false;
    }
}
