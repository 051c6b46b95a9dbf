/*
 * Runs when deletion is confirmed in the adapter's dialog. It closes that dialog, removes the
 * row's item from the shared list and redraws.
 */
package com.jalrolix.voffice.doc.fillter;

import android.view.View;

class ConfirmDeleteListener implements View.OnClickListener {
    final int position;
    final FillterDocAdapter adapter;

    ConfirmDeleteListener(FillterDocAdapter adapter, int position) {
        this.position = position;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        adapter.confirmDialog.dismiss();
        // Removing from items also shrinks the activity's fillterItems, since both are one list.
        adapter.items.remove(position);
        adapter.notifyDataSetChanged();
    }
}
