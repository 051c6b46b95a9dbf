/*
 * Passes a value-selected callback from the personal-work screen to the detail activity so it
 * refreshes its task count.
 */
package com.jalrolix.voffice.document.detail;

import com.jalrolix.voffice.workpersonal.detail.ValueSelectedListener;

class PersonalWorkRefreshListener implements ValueSelectedListener
{
    final DocumentDetailActivity activity;

    PersonalWorkRefreshListener(DocumentDetailActivity myActivity) {
        this.activity = myActivity;
    }

    @Override
    public void onValueSelected(String taskCount) {
        // The taskCount string is ignored; the activity works out the count itself in
        // refreshTaskCount.
        activity.refreshTaskCount();
    }
}
