/*
 * Caches one recipient row's three text views and check icon, kept in the row's tag by
 * RecipientChooseAdapter.
 */
package com.jalrolix.voffice.workpersonal;

import android.widget.ImageView;
import android.widget.TextView;

class RecipientViewHolder{
    final RecipientChooseAdapter owner;
    TextView titleView;
    TextView emailView;
    TextView phoneView;
    ImageView iconView;
    RecipientViewHolder(RecipientChooseAdapter owner){
        this.owner=owner;
    }
}
