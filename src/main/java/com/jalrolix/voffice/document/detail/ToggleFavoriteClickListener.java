/*
 * Each click on the mode row flips the search popup between its two list sources and updates the
 * title and the info icon to match. When searchEnabled is set, the click restores the full contact
 * list filtered by the current text. Otherwise it empties the list and lets refreshSelectedGroups
 * fill it.
 */
package com.jalrolix.voffice.document.detail;

import android.os.Handler;
import android.view.View;

import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.GlobalInfo;

class ToggleFavoriteClickListener implements View.OnClickListener {
    final ShowSearchPopupRunnable owner;

    ToggleFavoriteClickListener(ShowSearchPopupRunnable host) {
        this.owner = host;
    }

    @Override
    public void onClick(View v) {
        int visibility;
        if (this.owner.activity.searchEnabled) {
            // The list is cleared and the adapter notified before refilling, so the adapter drops
            // the old rows. The full contact list is then filtered with the field's text.
            this.owner.activity.filteredContacts.clear();
            this.owner.activity.groupUserAdapter.notifyDataSetChanged();
            this.owner.activity.filteredContacts.addAll(this.owner.activity.contacts);
            this.owner.activity.groupUserAdapter.getFilter().filter(this.owner.activity.userSendEdit.getText().toString());
            this.owner.activity.searchEnabled = false;
            if (GlobalInfo.appSettings != null) {
                this.owner.activity.searchTitle.setText(this.owner.activity.getResources().getString(R.string.find_in_group_2));
            } else {
                this.owner.activity.searchTitle.setText(this.owner.activity.getResources().getString(R.string.find_in_group));
            }
            // The empty-state check runs only on this branch, 100 ms after the asynchronous filter
            // started above.
            new Handler().postDelayed(new FavoriteEmptyStateRunnable(this), 100L);
            visibility = View.VISIBLE;
        } else {
            this.owner.activity.filteredContacts.clear();
            this.owner.activity.groupUserAdapter.notifyDataSetChanged();
            this.owner.activity.searchEnabled = true;
            this.owner.activity.refreshSelectedGroups();
            this.owner.activity.searchTitle.setText(this.owner.activity.getResources().getString(R.string.find_in_favorite));
            visibility = View.GONE;
        }
        // The info icon and its container are shown after searchEnabled is switched to false and
        // hidden after it is switched to true.
        this.owner.activity.searchInfoIcon.setVisibility(visibility);
        ((View) this.owner.activity.searchInfoIcon.getParent()).setVisibility(visibility);
    }
}
