package com.milerix.node;

import android.view.View;

import com.milerix.model.TreeHolder;
import com.jalrolix.voffice.mb.R;

/**
 * Handles a tap on a ProfileNode's selector: computes the flipped selection, notifies the node's
 * callback when its mode is 1, swaps the check icon and passes the new state to the tree holder.
 */
class ProfileNodeClickListener implements View.OnClickListener {
    final ProfileNode owner;
    final TreeHolder holder;

    ProfileNodeClickListener(ProfileNode owner, TreeHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Inverse of the item's current selection, read before the holder is told anything.
        boolean checked = !owner.item.isSelected();

        // Notifies before the icon and holder change; mode 0 or a null callback skips this.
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
