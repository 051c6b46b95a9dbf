/*
 * Watches the search field: shows the clear icon while it has text and, when it becomes empty
 * after a search, clears the keyword and restores the full list.
 */
package com.jalrolix.voffice.workpersonal.createoredit;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {
    final UserPickerController outer;

    SearchTextWatcher(UserPickerController _out) {
        outer = _out;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String str = outer.searchEdit.getText().toString();
        if (str.length() == 0) {
            outer.clearSearchImage.setVisibility(View.GONE);
            // Nothing was searched, so there is no list to restore.
            if (outer.searchKeyword.length() == 0) {
                return;
            }
            outer.searchKeyword = "";
            if (outer.users.size() > 0) {
                outer.noDataText.setVisibility(View.GONE);
            } else {
                outer.noDataText.setVisibility(View.VISIBLE);
            }

            // Mode 2 results came from the server, so the unfiltered list must be refetched from
            // offset zero; other modes still hold the full list locally.
            if (outer.mode == 2) {
                outer.users.clear();
                outer.noMoreData = false;
                outer.adapter.notifyDataSetChanged();
                outer.noDataText.setVisibility(View.GONE);
                outer.loadUsers();
            } else {
                outer.adapter.replaceAllItems(outer.users);
            }
        } else {
            outer.clearSearchImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
