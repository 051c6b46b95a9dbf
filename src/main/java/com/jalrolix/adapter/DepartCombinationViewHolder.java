/*
 * Caches the three text views of one combination row so getView can rebind them without looking
 * them up again.
 */
package com.jalrolix.adapter;

import android.widget.TextView;

class DepartCombinationViewHolder {
    TextView nameView;
    TextView contentView;
    TextView actionView;

    final DepartCombinationAdapter adapter;

    DepartCombinationViewHolder(DepartCombinationAdapter adapter) {
        this.adapter = adapter;
    }
}
