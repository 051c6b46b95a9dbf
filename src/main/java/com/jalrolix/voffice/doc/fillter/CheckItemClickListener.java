/*
 * Flips the selected flag of the adapter item at the position captured when the row was bound,
 * then asks the list to redraw.
 */
package com.jalrolix.voffice.doc.fillter;

import android.view.View;

class CheckItemClickListener implements View.OnClickListener {
    final int position;
    final FillterDocAdapter adapter;

    CheckItemClickListener(FillterDocAdapter adapter, int position) {
        this.position = position;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // adapter.items is the activity's fillterItems list itself, so the flip is visible to the
        // activity too.
        boolean selected = ((FillterItem)adapter.items.get(position)).isSelected();
        ((FillterItem)adapter.items.get(position)).setSelected(!selected);
        adapter.notifyDataSetChanged();
    }
}
