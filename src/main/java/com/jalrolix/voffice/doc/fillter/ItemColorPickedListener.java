/*
 * Writes a color picked for a row into that item's level field and redraws the list, so the row's
 * swatch shows the new color.
 */
package com.jalrolix.voffice.doc.fillter;

import it.gmariotti.android.example.colorpicker.calendarstock.OnColorSelectedListener;

class ItemColorPickedListener implements OnColorSelectedListener {
    final FillterDocAdapter adapter;
    final int position;
    ItemColorPickedListener(FillterDocAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onColorSelected(int color) {
        ((FillterItem) adapter.items.get(position)).setLevel(color);
        adapter.notifyDataSetChanged();
    }
}
