/*
 * Caches the views of one signer row (the name, position, status and phone texts, the phone
 * layout, and the SMS, call, mail and attachment icons) plus the owning adapter.
 */
package com.jalrolix.voffice.document.detail;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class SignViewHolder {
    TextView nameView;
    TextView positionView;
    TextView statusView;
    TextView phoneView;
    RelativeLayout phoneLayout;
    ImageView smsIcon;
    ImageView callIcon;
    ImageView mailIcon;
    ImageView attachmentIcon;
    final SignStatusAdapter adapter;

    SignViewHolder(SignStatusAdapter adapter) {
        this.adapter = adapter;
    }

}
