/*
 * ElectronicSignFragment posts this after a configuration change so the primary tab strip redraws
 * its tabs.
 */
package com.jalrolix.voffice.documentsign;

class TabStripRefreshRunnable implements Runnable {
    // final field
    final ElectronicSignFragment owner;

    TabStripRefreshRunnable(ElectronicSignFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.primaryTabStrip.notifyDataSetChanged();

    }
}
