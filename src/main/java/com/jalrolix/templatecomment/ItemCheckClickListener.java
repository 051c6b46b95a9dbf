/*
 * Toggles the selected flag of the template at the position it was built with, then refreshes the
 * adapter so the check icon is redrawn.
 */
package com.jalrolix.templatecomment;

import android.view.View;

class ItemCheckClickListener implements View.OnClickListener {
    final CommentTemplateAdapter adapter;
    final int position;

    ItemCheckClickListener(CommentTemplateAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ((TemplateItem) adapter.items.get(position)).setSelected(!((TemplateItem) adapter.items.get(position))
                .isSelected());
        adapter.notifyDataSetChanged();
    }
}
