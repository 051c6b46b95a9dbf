/*
 * Posted after a configuration change so the tab strip rebuilds its tabs from the pager adapter.
 */
package com.jalrolix.voffice.document;

class TabStripRefresher implements Runnable {
    final DocumentFragment owner;

    TabStripRefresher(DocumentFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.tabStrip.notifyDataSetChanged();
    }
}
