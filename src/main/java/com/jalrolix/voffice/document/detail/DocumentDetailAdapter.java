/*
 * Binds a List of DocumentDetail rows to a LinearListView, reusing row views through a ViewHolder
 * stored as the row's tag. Each row shows a numbered title, content, a date line and
 * department/receiver text. Every bind also re-registers a click listener on the whole list, and
 * that listener opens the tapped entry in a popup.
 */
package com.jalrolix.voffice.document.detail;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.linearlistview.LinearListView;
import com.jalrolix.popup.LogoutDialog;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.AppUtils2;

import java.util.List;

/**
 * The list is untyped, but getView and the click listener cast each element to DocumentDetail, so
 * the list may hold nothing else.
 */
public class DocumentDetailAdapter extends BaseAdapter {
    List items;
    LinearListView listView;
    Activity activity;
    private LayoutInflater inflater;
    LogoutDialog documentManager;
    SelectionCallback dataHelper;


    public DocumentDetailAdapter(Activity source, List items, LinearListView listView) {
        this.items = items;
        this.activity = source;
        this.inflater = LayoutInflater.from(this.activity);
        this.listView = listView;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so callers cannot rely on ids to tell rows apart.
        return 0L;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its four TextViews are looked up once. Later binds of a
        // recycled view reuse the holder from the tag instead of calling findViewById again.
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.layout_item_document_extent, parent, false);
            holder = new ViewHolder(this);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_item_document_extent1);
            holder.contentView = (TextView) convertView.findViewById(R.id.tv_item_document_extent2);
            holder.dateView = (TextView) convertView.findViewById(R.id.tv_item_document_extent3);
            holder.infoView = (TextView) convertView.findViewById(R.id.tv_item_document_extent4);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.titleView.setText(position + 1 + ".\u00a0" + AppUtils2.truncateWords(((DocumentDetail) this.items.get(position)).getTitle(), 80));
        holder.contentView.setText(AppUtils2.truncateWords(((DocumentDetail) this.items.get(position)).getContent(), 80));
        // split(" ")[0] keeps only the text before the first space, dropping a trailing time part.
        // With a due date the line reads "<label><created> - <due>", otherwise just
        // "<label><created>". An empty created date still splits to one empty element, so indexing
        // does not fail.
        if (((DocumentDetail) this.items.get(position)).getDueDate().length() > 0) {
            holder.dateView.setText(this.activity.getResources().getString(R.string.appdate) + ((DocumentDetail) this.items.get(position)).getCreatedDate().split(" ")[0] + " - " + ((DocumentDetail) this.items.get(position)).getDueDate().split(" ")[0]);
        } else {
            holder.dateView.setText(this.activity.getResources().getString(R.string.appdate) + ((DocumentDetail) this.items.get(position)).getCreatedDate().split(" ")[0]);
        }

        holder.infoView.setText(((DocumentDetail) this.items.get(position)).getDepartment() + " - " + ((DocumentDetail) this.items.get(position)).getReceiver());
        // The listener is set on the list, not the row, and is replaced on every bind. Only the
        // most recently created one stays active, but each points to the same adapter.
        this.listView.setOnItemClickListener(new DocumentItemClickListener2(this));
        return convertView;
    }
}
