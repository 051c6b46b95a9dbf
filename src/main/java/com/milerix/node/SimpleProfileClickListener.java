/*
 * Flips a SimpleProfileNode's selector icon on tap and passes the new checked state to the tree
 * holder; no callback is notified.
 */
package com.milerix.node;

import android.view.View;

import com.milerix.model.TreeHolder;
import com.jalrolix.voffice.mb.R;

class SimpleProfileClickListener implements View.OnClickListener {
    final SimpleProfileNode owner;
    final TreeHolder holder;

    SimpleProfileClickListener(SimpleProfileNode owner, TreeHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Inverse of the item's selection as it stands before holder.setChecked runs.
        boolean checked = !owner.item.isSelected();

        if (checked) {
            owner.selectorView.setImageDrawable(owner.baseContext.getResources().getDrawable(R.drawable.ic_check));
        } else {
            owner.selectorView.setImageDrawable(owner.baseContext.getResources().getDrawable(R.drawable.ic_uncheck));
        }

        holder.setChecked(checked);
    }
}
