/*
 * Caches the child views of one UserWithoutCcAdapter row so they are looked up once per inflated
 * row; the To and Cc listeners use its checkboxes to untick the opposite box.
 */
package com.jalrolix.adapter;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MemberViewHolder {

    final UserWithoutCcAdapter owner;

    public MemberViewHolder(UserWithoutCcAdapter owner) {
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
