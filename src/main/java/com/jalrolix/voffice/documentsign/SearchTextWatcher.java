/*
 * Reacts to edits in the shared search box. It shows the clear button and its parent while the
 * trimmed text is not empty. When the box is emptied, it clears the stored search and reloads the
 * current page of the active adapter.
 */
package com.jalrolix.voffice.documentsign;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.GlobalInfo;

class SearchTextWatcher implements TextWatcher {
    // final field
    final ElectronicSignFragment owner;

    SearchTextWatcher(ElectronicSignFragment owner) {
        this.owner = owner;
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {


    }


    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        // Only the trimmed text counts, so a box holding only spaces is treated as empty.
        if (ElectronicSignFragment.searchEditText.getText().toString().trim().length() > 0) {
            owner.clearSearchButton.setVisibility(View.VISIBLE);
            ((View) owner.clearSearchButton.getParent()).setVisibility(View.VISIBLE);
        } else {
            owner.clearSearchButton.setVisibility(View.GONE);
            ((View) owner.clearSearchButton.getParent()).setVisibility(View.GONE);
            // If the stored search already matches the empty text, ignoring case, nothing reloads,
            // so emptying an already empty box does no work.
            if (AppUtils2.equalsIgnoreCaseText(ElectronicSignFragment.searchText, ElectronicSignFragment.searchEditText.getText().toString().trim())) {
                return;
            }
            ElectronicSignFragment.searchText = "";
            if (owner.tabMode == 0) {
                if (GlobalInfo.recentList != null && GlobalInfo.recentList.size() > 0) {
                    owner.primaryAdapter.refreshFragment(owner.viewPager.getCurrentItem());
                } else {
                    owner.primaryAdapter.reloadFragment(owner.viewPager.getCurrentItem());
                }
            } else {
                owner.secondaryAdapter.reloadFragment(owner.viewPager.getCurrentItem());
                // Secondary mode also restarts loadCount at 0 and requests both counts, so the
                // badges are recounted with no search.
                owner.loadCount = 0;
                owner.requestCount(0, 1740000);
                owner.requestCount(1, 1740001);
            }
        }
    }

}
