/*
 * Handles a tap on a CheckableProfileNode's selector: works out the flipped selection, swaps the
 * check icon to match and passes the new state to the tree holder. When the node is in mode 1, it
 * notifies the node's callback before doing so.
 */
package com.milerix.node;

import android.view.View;

import com.milerix.model.TreeHolder;
import com.jalrolix.voffice.mb.R;

class CheckableProfileClickListener implements View.OnClickListener {
    final CheckableProfileNode owner;
    final TreeHolder holder;

    CheckableProfileClickListener(CheckableProfileNode owner, TreeHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Computed from the item's selection before anything is updated, so it is the inverse of
        // the current state.
        boolean checked = !owner.item.isSelected();

        // Runs before the icon and holder are updated; with mode 0 or a null callback nothing is
        // notified.
        if (owner.mode == 1 && owner.callback != null) {
            owner.callback.onSelectionChanged();
        }

        if (checked) {
            owner.selectorView.setImageDrawable(owner.baseContext.getResources().getDrawable(R.drawable.ic_check));
        } else {
            owner.selectorView.setImageDrawable(owner.baseContext.getResources().getDrawable(R.drawable.ic_uncheck));
        }

        holder.setChecked(checked);
    }
}
