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
        if (this.owner.activity.favoriteMode) {
            // Clearing and notifying first prevents rows from the other mode from being shown.
            this.owner.activity.popupItems.clear();
            this.owner.activity.popupAdapter.notifyDataSetChanged();
            this.owner.activity.popupItems.addAll(this.owner.activity.allPopupItems);
            // The current search text is applied again to the restored full list.
            this.owner.activity.popupAdapter.getFilter().filter(this.owner.activity.searchField.getText().toString());
            this.owner.activity.favoriteMode = false;
            if (GlobalInfo.appSettings != null) {
                this.owner.activity.searchTitle.setText(this.owner.activity.getResources().getString(R.string.find_in_group_2));
            } else {
                this.owner.activity.searchTitle.setText(this.owner.activity.getResources().getString(R.string.find_in_group));
            }
            // After 100 ms, once filtering settles, the empty state is updated.
            new Handler().postDelayed(new FavoriteEmptyStateRunnable(this), 100L);
            visibility = View.VISIBLE;
        } else {
            this.owner.activity.popupItems.clear();
            this.owner.activity.popupAdapter.notifyDataSetChanged();
            this.owner.activity.favoriteMode = true;
            // Favourites load asynchronously, so the list stays empty until they arrive.
            this.owner.activity.loadFavoriteUsers();
            this.owner.activity.searchTitle.setText(this.owner.activity.getResources().getString(R.string.find_in_favorite));
            visibility = View.GONE;
        }
        // The info icon shows only in group mode.
        this.owner.activity.searchInfoIcon.setVisibility(visibility);
    }
}
