/*
 * Toggles one CheckableItem's checked state when its row is clicked and swaps that row's check
 * icon to match. It then rescans all of the adapter's items to set allChecked and the select-all
 * icon. Because it writes the adapter's shared allChecked field and selectAllView, the select-all
 * state is rebuilt from scratch on every click.
 */
package com.jalrolix.voffice.workpersonal;

import android.view.View;

import com.jalrolix.voffice.mb.R;

class CheckClickListener implements View.OnClickListener {

    //========================================================================
    // FIELDS
    //========================================================================
    final RatingWorkItemAdapter controller;
    final CheckableItem item;
    final CheckItemHolder holder;

    //========================================================================
    // CONSTRUCTOR
    //========================================================================
    CheckClickListener(RatingWorkItemAdapter controller, CheckableItem item, CheckItemHolder holder) {
        this.controller = controller;
        this.item = item;
        this.holder = holder;
    }

    //========================================================================
    // EVENT's HANDLER
    //========================================================================
    @Override
    public void onClick(View view) {
        if (item.isChecked()) {
            item.setChecked(false);
            holder.checkIcon.setImageResource(R.drawable.ic_uncheck);
        } else {
            item.setChecked(true);
            holder.checkIcon.setImageResource(R.drawable.ic_check);
        }
        // Starts true and drops to false at the first unchecked item; an empty list leaves it true
        // and shows the select-all icon as checked.
        controller.allChecked = true;
        for (int i = 0; i < controller.items.size(); i++) {
            if (!((CheckableItem) controller.items.get(i)).isChecked()) {
                controller.allChecked = false;
                break;
            }
        }
        if (!controller.allChecked) {
            controller.selectAllView.setImageResource(R.drawable.ic_uncheck);
        } else {
            controller.selectAllView.setImageResource(R.drawable.ic_check);
        }
    }
}
