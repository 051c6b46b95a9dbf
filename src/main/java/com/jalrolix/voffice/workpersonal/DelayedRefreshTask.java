/*
 * Runnable meant to be posted after layout; it reads datePicker when it runs and does nothing if
 * that field is null then.
 */
package com.jalrolix.voffice.workpersonal;

/**
 * Fits the date picker to the screen once it has been laid out.
 */
class DelayedRefreshTask implements Runnable {
    final PersonalWorkFragment fragment;

    DelayedRefreshTask(PersonalWorkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.datePicker != null) {
            fragment.datePicker.refreshLayout(fragment.activity);
        }
    }
}
