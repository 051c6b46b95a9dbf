/*
 * Caches a choice row's title and check icon so reused rows skip findViewById.
 */
package com.jalrolix.voffice.document.libsearch;

import android.widget.ImageView;
import android.widget.TextView;

class ChoiceViewHolder {
    final ChoiceAdapter adapter;
    TextView titleView;
    ImageView checkIcon;

    ChoiceViewHolder(ChoiceAdapter choiceAdapter) {
        adapter = choiceAdapter;
    }

}
