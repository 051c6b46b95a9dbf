/*
 * Holds the container, icon, title and slide switch of one SettingsAdapter row so getView finds
 * them once per inflated row.
 */
package com.jalrolix.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.leaking.slideswitch.SlideSwitch;

class SettingViewHolder {

    final SettingsAdapter owner;

    SettingViewHolder(SettingsAdapter owner) {
        this.owner = owner;
    }

    LinearLayout container;
    ImageView icon;
    TextView title;
    SlideSwitch switchView;
}
