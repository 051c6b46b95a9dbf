/*
 * Opens the adapter's dialog in edit mode for its row's template, first recording the position so
 * the edit reply renames that row.
 */
package com.jalrolix.templatecomment;

import android.view.View;

class ItemEditClickListener implements View.OnClickListener {
    final CommentTemplateAdapter adapter;
    final int position;

    ItemEditClickListener(CommentTemplateAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.selectedPosition = position;
        adapter.showEditDialog(adapter.EDIT_ACTION, (TemplateItem) adapter.items.get(position));
    }
}
