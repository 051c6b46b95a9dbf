/*
 * Click listener that WorkPersonalAdapter sets on each row's mail icon; it holds that adapter.
 */
package com.jalrolix.voffice.workpersonal;

import android.view.View;

class MailClickListener implements View.OnClickListener {
    final WorkPersonalAdapter adapter;

    MailClickListener(WorkPersonalAdapter adapter) {
        this.adapter = adapter;
    }

    public void onClick(View view) {
    }
}
