/*
 * Switches an expandable section's arrow between open and closed icons. The list and icon are
 * given at construction, so one class can serve any section.
 */
package com.jalrolix.voffice.workpersonal.detail;

import android.widget.ImageView;

import com.jalrolix.voffice.mb.R;

import java.util.ArrayList;

class ListArrowListener implements com.andexert.expandablelayout.library.OnExpandStateListener {

    final TaskPersionDetaiActivity activity;
    final ArrayList items;
    final ImageView arrow;

    /**
     * The list is stored by reference, not copied, so items added to it later count at the next
     * state change.
     */
    ListArrowListener(TaskPersionDetaiActivity activity, ArrayList items, ImageView arrow){
        this.activity = activity;
        this.items = items;
        this.arrow = arrow;
    }

    @Override
    public void onExpandStateChanged(boolean state) {
        // The open icon shows only when expanding a non-empty list. For example, expanding with
        // zero items keeps the closed icon.
        if (state && items.size()>0) {
            arrow.setImageResource(R.drawable.ic_tru_black_06);
        } else {
            arrow.setImageResource(R.drawable.ic_cong_black_03);
        }
    }
}
