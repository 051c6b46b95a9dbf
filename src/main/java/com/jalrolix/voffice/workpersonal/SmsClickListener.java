/*
 * Click listener that WorkPersonalAdapter sets on each row's SMS icon; it holds that adapter.
 */
package com.jalrolix.voffice.workpersonal;

import android.view.View;

class SmsClickListener implements View.OnClickListener {
    final WorkPersonalAdapter adapter;

    SmsClickListener(WorkPersonalAdapter adapter) {
        this.adapter = adapter;
    }

    public void onClick(View view) {
    }
}
