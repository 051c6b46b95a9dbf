/*
 * Caches the views of one grouped row (three text views, three icons, a nested LinearListView and
 * a container) together with the CommentAdapter passed in.
 */
package com.jalrolix.voffice.document.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.linearlistview.LinearListView;

class GroupViewHolder {
    TextView titleView;
    TextView subtitleView;
    TextView countView;
    ImageView icon1;
    ImageView icon2;
    ImageView icon3;
    LinearListView listView;
    View container;
    final CommentAdapter adapter;

    GroupViewHolder(CommentAdapter adapter) {
        this.adapter = adapter;
    }
}
