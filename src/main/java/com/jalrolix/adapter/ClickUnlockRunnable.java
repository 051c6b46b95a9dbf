/*
 * Re-enables clicks on a SettingsAdapter by clearing its clickLocked flag when run.
 */
package com.jalrolix.adapter;

class ClickUnlockRunnable implements Runnable {

    final SettingsAdapter owner;

    ClickUnlockRunnable(SettingsAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.clickLocked = false;
    }
}
