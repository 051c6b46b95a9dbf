/*
 * Runnable that calls reloadBasic; RetryAdvancedTask calls reloadAll instead, which starts over
 * from the first page.
 */
package com.jalrolix.voffice.workpersonal;

/**
 * Posted while there is no network: sends the refresh of the loaded rows again.
 */
class RetryBasicTask implements Runnable {
    final PersonalWorkFragment fragment;

    RetryBasicTask(PersonalWorkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.reloadBasic();
    }
}
