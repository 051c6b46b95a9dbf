/*
 * Opens the adapter's color picker for one row, passing that item's level value as the color the
 * picker starts on.
 */
package com.jalrolix.voffice.doc.fillter;

import android.view.View;

class FillterColorClickListener implements View.OnClickListener {
    final int position;
    final FillterDocAdapter adapter;

    FillterColorClickListener(FillterDocAdapter adapter, int position) {
        this.position = position;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        adapter.showColorPicker(((FillterItem)adapter.items.get(position)).getLevel(), position);
    }
}
