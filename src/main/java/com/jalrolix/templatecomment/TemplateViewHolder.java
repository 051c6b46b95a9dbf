/*
 * Caches one row's edit icon, check icon and text view so getView skips lookups on recycled rows.
 */
package com.jalrolix.templatecomment;

import android.widget.ImageView;
import android.widget.TextView;

class TemplateViewHolder {
    ImageView editImage, checkBox;
    TextView contentText;
    final CommentTemplateAdapter adapter;

    TemplateViewHolder(CommentTemplateAdapter adapter) {
        this.adapter = adapter;
    }
}
