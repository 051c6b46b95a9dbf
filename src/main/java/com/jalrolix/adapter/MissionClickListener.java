/*
 * Captures a row position when created and reports it to the adapter's listener through
 * onIndexSelected when the row's view is clicked.
 */
package com.jalrolix.adapter;

import android.view.View;

class MissionClickListener implements View.OnClickListener {
    final MissionItemListAdapter adapter;
    final int position;
    MissionClickListener(MissionItemListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    public void onClick(View view) {
        adapter.listener.onIndexSelected(position);
    }
}
