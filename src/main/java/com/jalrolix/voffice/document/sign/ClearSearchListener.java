/*
 * Empties the search box; SearchTextWatcher then hides the clear button and, if a keyword was
 * active, resets the search.
 */
package com.jalrolix.voffice.document.sign;

import android.view.View;

/** Clears the search box. */
class ClearSearchListener implements View.OnClickListener {

    final ElectronicSignFragment owner;

    ClearSearchListener(ElectronicSignFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.searchEdit.setText("");
    }
}
