/*
 * Holds one row's child views and its owning EnforcementAdapter, so the views can be looked up
 * once and reused on later binds.
 */
package com.jalrolix.voffice.workpersonal.createoredit;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class EmployeeViewHolder {
    LinearLayout rootLayout;
    ImageView checkImage;
    TextView nameText;
    TextView positionText;
    TextView emailText;
    ImageView extraImage;
    final EnforcementAdapter adapter;

    EmployeeViewHolder(EnforcementAdapter enforcementAdapter){
        super();
        this.adapter = enforcementAdapter;
    }
}
