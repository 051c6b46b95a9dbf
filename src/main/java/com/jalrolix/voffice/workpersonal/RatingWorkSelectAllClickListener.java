/*
 * Toggles every row of a RatingWorkItemAdapter at once. If allChecked is false it checks all
 * items, otherwise it unchecks them all; it then flips the flag, updates the shared select-all
 * image and redraws the rows.
 */
package com.jalrolix.voffice.workpersonal;

import android.view.View;

import com.jalrolix.voffice.mb.R;

class RatingWorkSelectAllClickListener implements
        View.OnClickListener {

    private final RatingWorkItemAdapter adapter;

    RatingWorkSelectAllClickListener(RatingWorkItemAdapter ratingItemAdapter) {
        this.adapter = ratingItemAdapter;
    }

    @Override
    public void onClick(View view) {
        int i;
        // The adapter's flag, not the current icon, decides the direction; three items with
        // allChecked false all become checked.
        if (!adapter.allChecked) {
            for (i = 0; i < adapter.items.size(); i++) {
                ((CheckableItem) adapter.items.get(i)).setChecked(true);
            }

            adapter.allChecked = true;
            adapter.selectAllView.setImageResource(R.drawable.ic_check);
        } else {
            for (i = 0; i < adapter.items.size(); i++) {
                ((CheckableItem) adapter.items.get(i)).setChecked(false);
            }

            adapter.allChecked = false;
            adapter.selectAllView.setImageResource(R.drawable.ic_uncheck);
        }
        // After checking everything, getView finds no unchecked item and leaves allChecked true,
        // so the two stay consistent.
        adapter.notifyDataSetChanged();
    }
}
