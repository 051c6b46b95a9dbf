/*
 * Posted 150 ms after the search popup opens, this check decides whether the popup's no-data text
 * shows and which message it carries. When searchEnabled is set, an empty adapter gets the
 * text_no_find_in_group message; otherwise it gets text_no_favotite_user. Each message has two
 * variants, chosen by whether GlobalInfo.appSettings is set. For example, with searchEnabled
 * false, appSettings null and a count of 0, text_no_favotite_user is shown.
 */
package com.jalrolix.voffice.document.detail;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.GlobalInfo;

class SearchEmptyStateCheckRunnable implements Runnable {
    final ShowSearchPopupRunnable owner;

    SearchEmptyStateCheckRunnable(ShowSearchPopupRunnable host) {
        this.owner = host;
    }

    @Override
    public void run() {
        TextView targetView;
        Resources resources;
        int stringResId;
        // Both branches test the same emptiness condition (a count of zero or less) and differ
        // only in the message resource.
        if (this.owner.activity.searchEnabled) {
            if (this.owner.activity.groupUserAdapter.getCount() <= 0) {
                this.owner.activity.noFindText.setVisibility(View.VISIBLE);
                if (GlobalInfo.appSettings != null) {
                    targetView = this.owner.activity.noFindText;
                    resources = this.owner.activity.getResources();
                    stringResId = R.string.text_no_find_in_group2;
                } else {
                    targetView = this.owner.activity.noFindText;
                    resources = this.owner.activity.getResources();
                    stringResId = R.string.text_no_find_in_group;
                }
                targetView.setText(resources.getString(stringResId));
                // The return skips the final line, which would otherwise hide the text again.
                return;
            }
        } else if (this.owner.activity.groupUserAdapter.getCount() <= 0) {
            this.owner.activity.noFindText.setVisibility(View.VISIBLE);
            if (GlobalInfo.appSettings != null) {
                targetView = this.owner.activity.noFindText;
                resources = this.owner.activity.getResources();
                stringResId = R.string.text_no_favotite_user2;
            } else {
                targetView = this.owner.activity.noFindText;
                resources = this.owner.activity.getResources();
                stringResId = R.string.text_no_favotite_user;
            }
            targetView.setText(resources.getString(stringResId));
            return;
        }
        // Reached whenever the adapter has at least one item, whatever the value of searchEnabled.
        this.owner.activity.noFindText.setVisibility(View.GONE);
    }
}
