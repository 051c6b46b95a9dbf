/*
 * Caches the name, size and icon views of one attachment row; they are looked up once, when the
 * row is inflated.
 */
package com.jalrolix.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class FileAttachViewHolder {
    TextView documentExtendView;
    TextView fileSizeView;
    ImageView iconView;

    final FileAttachAdapter adapter;

    FileAttachViewHolder(FileAttachAdapter adapter) {
        this.adapter = adapter;
    }
}
