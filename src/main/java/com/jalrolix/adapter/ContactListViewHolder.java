/*
 * Caches one ContactListAdapter row's child views so getView looks them up once per inflated row;
 * it is stored as the row's tag and reused when the row is recycled.
 */
package com.jalrolix.adapter;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ContactListViewHolder {

    final ContactListAdapter owner;

    public ContactListViewHolder(ContactListAdapter owner) {
        this.owner = owner;
    }

    TextView fullName;
    TextView department;
    TextView email;
    TextView phone;
    LinearLayout selectToLayout;
    LinearLayout selectCcLayout;
    CheckBox selectToCheck;
    CheckBox selectCcCheck;
    LinearLayout contactLayout;
}
