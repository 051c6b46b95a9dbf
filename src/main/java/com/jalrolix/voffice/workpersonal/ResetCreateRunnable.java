/*
 * Runnable that sets createClicked back to false on PersonalWorkFragment whenever it runs, without
 * checking its current value.
 */
package com.jalrolix.voffice.workpersonal;

/**
 * Lets the create button open the create screen again.
 */
class ResetCreateRunnable implements Runnable {
    final PersonalWorkFragment fragment;

    ResetCreateRunnable(PersonalWorkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.createClicked = false;
    }
}
