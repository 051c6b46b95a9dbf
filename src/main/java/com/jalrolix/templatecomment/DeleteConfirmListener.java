/*
 * Confirms a delete by closing the adapter's confirmation dialog and then calling its
 * sendDeleteRequest.
 */
package com.jalrolix.templatecomment;

import android.view.View;

class DeleteConfirmListener implements View.OnClickListener {
    final CommentTemplateAdapter adapter;

    DeleteConfirmListener(CommentTemplateAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.confirmDialog.dismiss();
        adapter.sendDeleteRequest();
    }
}
