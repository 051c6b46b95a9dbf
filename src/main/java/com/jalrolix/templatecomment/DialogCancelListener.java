/*
 * Cancel listener for the adapter's loading dialog; onCancel is empty, so cancelling only closes
 * the dialog.
 */
package com.jalrolix.templatecomment;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener {
    final CommentTemplateAdapter adapter;

    DialogCancelListener(CommentTemplateAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }
}
