/*
 * Adapts a list of KeyValue entries for a LinearListView of attached files, showing each as a
 * numbered label with an icon picked from that label. Rows are recycled through a FileAttachHolder
 * kept in the view's tag. getView also installs a per-row click listener and the list's item-click
 * listener, both built around this adapter, so taps are handled by FileAttachItemClickListener.
 */
package com.jalrolix.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.linearlistview.LinearListView;
import com.jalrolix.model.KeyValue;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.AppUtils2;

import java.util.List;

/**
 * Numbered list of attached files; tapping an item in the LinearListView downloads it or opens it.
 */
public class FileAttachPopupAdapter extends BaseAdapter {
    Activity activity;
    /**
     * Read on every bind and cast to KeyValue, so every element must be a KeyValue.
     */
    List items;
    private LayoutInflater inflater;
    /**
     * The list view whose item-click listener getView keeps replacing.
     */
    LinearListView listView;

    public FileAttachPopupAdapter(List items, Activity activity, boolean fill,
            LinearListView listView) {
        this.items = items;
        this.activity = activity;
        inflater = LayoutInflater.from(this.activity);
        this.listView = listView;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final FileAttachHolder holder;
        // Only a view that is not recycled is inflated; a recycled view brings its holder in the
        // tag.
        if (convertView == null) {
            convertView = inflater.inflate(
                    R.layout.layout_item_popup_file_attack, parent, false);

            // Creates a ViewHolder and store references to the two children
            // views we want to bind data to.
            holder = new FileAttachHolder(this);

            holder.title = (TextView) convertView
                    .findViewById(R.id.tvDocumentExtend);
            holder.image = (ImageView) convertView
                    .findViewById(R.id.ivDocumentExtend);
            // Storing the holder lets a recycled view skip the findViewById lookups.
            convertView.setTag(holder);
        } else {
            // Get the FileAttachHolder back to get fast access to the
            // views.
            holder = (FileAttachHolder) convertView.getTag();
        }
        // The label is shown with a number starting at 1, for example "1. " followed by the label.
        holder.title.setText(String.valueOf(position + 1) + ". "
                + ((KeyValue) items.get(position)).getLabel());

        // The icon is chosen from the label, so the file extension in the label decides it.
        holder.image.setImageResource(AppUtils2
                .getFileIconRes(((KeyValue) items.get(position)).getLabel()));
        // A listener that does nothing is set on every row.
        convertView.setOnClickListener(new FileAttachClickListener(this));

        // The item click listener is replaced on every getView call, so the one that remains holds
        // the holder of the row bound last.
        listView.setOnItemClickListener(new FileAttachItemClickListener(this, holder));

        return convertView;
    }

}
