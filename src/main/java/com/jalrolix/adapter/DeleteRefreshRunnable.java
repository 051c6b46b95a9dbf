/*
 * Redraws and re-lays out the recipient container of the listener's adapter; it is posted with a
 * delay after a recipient row is deleted.
 */
package com.jalrolix.adapter;

class DeleteRefreshRunnable implements Runnable {
    final RecipientDeleteListener listener;

    DeleteRefreshRunnable(RecipientDeleteListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.adapter.listView.invalidate();
        listener.adapter.listView.requestLayout();
    }
}
