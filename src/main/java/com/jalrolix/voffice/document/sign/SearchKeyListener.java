/*
 * Runs a search when Enter reaches the search box. It hides the keyboard and shows an error when
 * offline; otherwise it stores the trimmed text as the shared keyword and reloads the current tab
 * and the counts.
 */
package com.jalrolix.voffice.document.sign;

import android.view.KeyEvent;
import android.view.View;

import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.DialogUtils;

/** Runs the search when Enter is pressed in the search box. */
class SearchKeyListener implements View.OnKeyListener {

    final ElectronicSignFragment owner;

    SearchKeyListener(ElectronicSignFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            owner.activity.hideKeyboard();
            if (!AppUtils2.isNetworkAvailable(owner.activity)) {
                DialogUtils.showError(-1, "", owner.activity);
                return false;
            }
            // Only a changed keyword triggers a reload. The key action is not checked, so the
            // second event of one key press finds the text unchanged and does nothing.
            if (!owner.searchText.equals(owner.searchEdit.getText().toString().trim())) {
                owner.searchText = owner.searchEdit.getText().toString().trim();
                owner.pagerAdapter.refreshTab(owner.viewPager.getCurrentItem());
                owner.loadCounts();
            }
            owner.activity.hideKeyboard();
        }
        // Returning false lets the box still handle the key itself.
        return false;
    }
}
