/*
 * Deletes one recipient by removing its index from the adapter's names and ids lists and, when
 * present, its extras list, then lets the activity refresh. Removing the same index from each list
 * keeps the lists aligned.
 */
package com.jalrolix.adapter;

import android.view.View;

class RecipientRemoveListener implements View.OnClickListener {
    final int position;
    final RecipientAdapter owner;

    RecipientRemoveListener(RecipientAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        owner.names.remove(position);
        owner.ids.remove(position);

        if (owner.extras != null)
            owner.extras.remove(position);

        owner.activity.refreshListHeight();
    }
}
