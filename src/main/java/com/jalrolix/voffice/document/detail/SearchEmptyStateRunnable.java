/*
 * Runs 300 ms after each edit that SearchTextWatcher handles while the popup is open, and updates
 * the popup's no-data text from the adapter's item count. When searchEnabled is set, an empty list
 * shows a text_no_find_in_group variant; otherwise it shows a text_no_favotite_user variant. The
 * "2" variant is used when GlobalInfo.appSettings is non-null. For example, with searchEnabled
 * true, appSettings present and a count of 0, text_no_find_in_group2 becomes visible.
 */
package com.jalrolix.voffice.document.detail;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.GlobalInfo;

class SearchEmptyStateRunnable implements Runnable {
    final SearchTextWatcher watcher;

    SearchEmptyStateRunnable(SearchTextWatcher owner) {
        this.watcher = owner;
    }

    @Override
    public void run() {
        TextView targetView;
        Resources resources;
        int stringResId;
        if (this.watcher.activity.searchEnabled) {
            // The count is read after the delay, so it reflects the filter or refresh started by
            // the watcher only if that work has completed.
            if (this.watcher.activity.groupUserAdapter.getCount() <= 0) {
                this.watcher.activity.noFindText.setVisibility(View.VISIBLE);
                if (GlobalInfo.appSettings != null) {
                    targetView = this.watcher.activity.noFindText;
                    resources = this.watcher.activity.getResources();
                    stringResId = R.string.text_no_find_in_group2;
                } else {
                    targetView = this.watcher.activity.noFindText;
                    resources = this.watcher.activity.getResources();
                    stringResId = R.string.text_no_find_in_group;
                }
                targetView.setText(resources.getString(stringResId));
                // Returning here keeps the text visible; falling through would hide it.
                return;
            }
        } else if (this.watcher.activity.groupUserAdapter.getCount() <= 0) {
            this.watcher.activity.noFindText.setVisibility(View.VISIBLE);
            if (GlobalInfo.appSettings != null) {
                targetView = this.watcher.activity.noFindText;
                resources = this.watcher.activity.getResources();
                stringResId = R.string.text_no_favotite_user2;
            } else {
                targetView = this.watcher.activity.noFindText;
                resources = this.watcher.activity.getResources();
                stringResId = R.string.text_no_favotite_user;
            }
            targetView.setText(resources.getString(stringResId));
            return;
        }
        // Hidden once the list has any item, whatever the value of searchEnabled.
        this.watcher.activity.noFindText.setVisibility(View.GONE);
    }
}
