/*
 * Delayed empty-state check run after the search popup switches back to the full contact list. It
 * shows the popup's no-data text when the adapter is empty and hides it otherwise.
 */
package com.jalrolix.voffice.document.detail;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.GlobalInfo;

class FavoriteEmptyStateRunnable implements Runnable {
    final ToggleFavoriteClickListener listener;

    FavoriteEmptyStateRunnable(ToggleFavoriteClickListener owner) {
        this.listener = owner;
    }

    @Override
    public void run() {
        TextView targetView;
        Resources resources;
        int stringResId;
        // Reads the adapter count after the caller's delay, so it sees the filter's result only if
        // filtering has finished by then; zero or fewer items counts as empty.
        if (this.listener.owner.activity.groupUserAdapter.getCount() <= 0) {
            this.listener.owner.activity.noFindText.setVisibility(View.VISIBLE);
            // Only the message variant depends on whether GlobalInfo.appSettings is set; both
            // branches write to the same text view.
            if (GlobalInfo.appSettings != null) {
                targetView = this.listener.owner.activity.noFindText;
                resources = this.listener.owner.activity.getResources();
                stringResId = R.string.text_no_favotite_user2;
            } else {
                targetView = this.listener.owner.activity.noFindText;
                resources = this.listener.owner.activity.getResources();
                stringResId = R.string.text_no_favotite_user;
            }
            targetView.setText(resources.getString(stringResId));
            return;
        }
        // Reached only when the adapter holds at least one item.
        this.listener.owner.activity.noFindText.setVisibility(View.GONE);
    }
}
