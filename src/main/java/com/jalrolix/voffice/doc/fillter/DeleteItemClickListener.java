/*
 * Handles a row's delete icon by asking the adapter for a confirmation dialog; nothing is removed
 * until ConfirmDeleteListener runs.
 */
package com.jalrolix.voffice.doc.fillter;

import android.view.View;

class DeleteItemClickListener implements View.OnClickListener {
    final int position;
    final FillterDocAdapter adapter;

    DeleteItemClickListener(FillterDocAdapter adapter, int position) {
        this.position = position;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        adapter.confirmDelete(position);
    }
}
