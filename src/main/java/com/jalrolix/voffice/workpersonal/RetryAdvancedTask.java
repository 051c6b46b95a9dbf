/*
 * Runnable that calls reloadAll on PersonalWorkFragment, the same call DeleteReceiver and
 * PullDownListener make.
 */
package com.jalrolix.voffice.workpersonal;

/**
 * Posted while there is no network: asks for the list again from its first page.
 */
class RetryAdvancedTask implements Runnable {
    final PersonalWorkFragment fragment;

    RetryAdvancedTask(PersonalWorkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.reloadAll();
    }
}
