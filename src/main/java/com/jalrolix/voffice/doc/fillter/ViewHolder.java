/*
 * Holds a list row's four child views so getView can rebind a recycled row without finding them
 * again.
 */
package com.jalrolix.voffice.doc.fillter;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
    TextView nameText;
    TextView colorView;
    ImageView checkButton;
    ImageView deleteButton;
    final FillterDocAdapter adapter;

    ViewHolder(FillterDocAdapter adapter) {
        this.adapter = adapter;
    }

}
