/*
 * Caches the three text views of a card-assign row so getView skips repeated findViewById lookups.
 */
package com.jalrolix.voffice.workpersonal;

import android.widget.TextView;

class CardAssignHolder {
    final CardAssignAdapter adapter;
    TextView nameView;
    TextView timeView;

    CardAssignHolder(CardAssignAdapter adapter) {
        this.adapter = adapter;
    }
    TextView actionView;

}
