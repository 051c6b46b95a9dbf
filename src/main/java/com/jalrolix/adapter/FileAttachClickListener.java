/*
 * View click listener that keeps a reference to the FileAttachPopupAdapter it belongs to.
 */
package com.jalrolix.adapter;

import android.view.View;

class FileAttachClickListener implements View.OnClickListener {
    final FileAttachPopupAdapter adapter;

    FileAttachClickListener(FileAttachPopupAdapter adapter) {
        this.adapter = adapter;
    }

    public void onClick(View view) {
    }

}
