/*
 * Caches the child views of one row inflated by SignItemAdapter, so getView can rebind data
 * through the view tag without repeated findViewById lookups.
 */
package com.jalrolix.voffice.documentsign;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class SignItemHolder {
    final SignItemAdapter adapter;
    TextView nameView;
    TextView resultView;
    TextView statusView;
    TextView opinionView;
    ImageView attachIcon;
    LinearLayout infoLayout;

    SignItemHolder(SignItemAdapter adapter) {
        this.adapter = adapter;
    }
}
