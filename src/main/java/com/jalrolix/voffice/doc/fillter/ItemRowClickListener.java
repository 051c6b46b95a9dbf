/*
 * Flips the selected flag of the item at the row's position when the row itself is tapped, then
 * redraws; this matches tapping that row's check mark.
 */
package com.jalrolix.voffice.doc.fillter;

import android.view.View;

class ItemRowClickListener implements View.OnClickListener {
    final int position;
    final FillterDocAdapter adapter;

    ItemRowClickListener(FillterDocAdapter adapter, int position) {
        this.position = position;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        boolean selected = ((FillterItem)adapter.items.get(position)).isSelected();
        ((FillterItem)adapter.items.get(position)).setSelected(!selected);
        adapter.notifyDataSetChanged();
    }
}
