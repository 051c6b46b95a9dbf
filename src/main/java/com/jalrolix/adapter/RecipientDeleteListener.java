/*
 * Deletes one recipient when its delete icon is tapped, then schedules a delayed redraw of the
 * recipient container.
 */
package com.jalrolix.adapter;

import android.os.Handler;
import android.view.View;

class RecipientDeleteListener implements View.OnClickListener {
    final int position;
    final SendRecipientAdapter adapter;

    RecipientDeleteListener(SendRecipientAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Because position is an int, ArrayList.remove removes by index rather than by matching an
        // object.
        adapter.items.remove(position);
        adapter.notifyDataSetChanged();

        Handler h = new Handler();
        h.postDelayed(new DeleteRefreshRunnable(this), 200);
    }
}
