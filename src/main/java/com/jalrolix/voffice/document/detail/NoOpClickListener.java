/*
 * A click listener whose onClick does nothing; AttachmentAdapter sets it on rows in size-showing
 * mode.
 */
package com.jalrolix.voffice.document.detail;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
    final AttachmentAdapter adapter;

    NoOpClickListener(AttachmentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
    }
}
