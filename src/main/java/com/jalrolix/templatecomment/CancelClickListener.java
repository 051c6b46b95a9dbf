/*
 * Closes the adapter's add or edit dialog on click, hiding the soft keyboard before dismissing it.
 */
package com.jalrolix.templatecomment;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final CommentTemplateAdapter adapter;

    CancelClickListener(CommentTemplateAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.hideKeyboard();
        adapter.addDialog.dismiss();
    }
}
