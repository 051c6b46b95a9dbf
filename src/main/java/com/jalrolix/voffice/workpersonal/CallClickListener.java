/*
 * Click listener that WorkPersonalAdapter sets on each row's call icon; it holds that adapter.
 */
package com.jalrolix.voffice.workpersonal;

import android.view.View;

class CallClickListener implements View.OnClickListener {
    final WorkPersonalAdapter adapter;

    CallClickListener(WorkPersonalAdapter adapter) {
        this.adapter = adapter;
    }

    public void onClick(View view) {
    }
}
