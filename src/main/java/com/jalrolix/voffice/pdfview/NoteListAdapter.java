/*
 * Binds a list of DrawNoteObject notes to layout_item_note_child rows, showing each note's title,
 * note time and, when present, its content. Rows are recycled through a NoteRowHolder stored in
 * the view's tag. Binding a row also attaches a NoteClickListener to the given LinearListView. The
 * page index passed in is stored on the adapter.
 */
package com.jalrolix.voffice.pdfview;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.artifex.mupdfdemo.DrawNoteObject;
import com.linearlistview.LinearListView;
import com.jalrolix.voffice.mb.R;

import java.util.ArrayList;

public class NoteListAdapter extends BaseAdapter {
    /**
     * This is a raw list, and every element must be a DrawNoteObject because getView casts each
     * one.
     */
    ArrayList items;
    Activity activity;
    int pageIndex;
    private LayoutInflater inflater;
    LinearListView listView;

    public NoteListAdapter(Activity a, ArrayList list, LinearListView listView, int pageIndex) {
        this.items = list;
        this.activity = a;
        this.inflater = LayoutInflater.from(this.activity);
        this.listView = listView;
        this.pageIndex = pageIndex;
    }

    public int getCount() {
        return this.items.size();
    }

    public Object getItem(int position) {
        return this.items.get(position);
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View view, ViewGroup parent) {
        NoteRowHolder holder;
        // A fresh row is inflated and its three TextViews are looked up once. Recycled rows get
        // them back from the tag, skipping findViewById.
        if (view == null) {
            view = this.inflater.inflate(R.layout.layout_item_note_child, parent, false);
            holder = new NoteRowHolder(this);
            holder.titleText = (TextView) view.findViewById(R.id.tv1);
            holder.pageText = (TextView) view.findViewById(R.id.tv2);
            holder.countText = (TextView) view.findViewById(R.id.tv3);
            view.setTag(holder);
        } else {
            holder = (NoteRowHolder) view.getTag();
        }
        holder.titleText.setText(((DrawNoteObject) items.get(position)).getTitle());
        holder.pageText.setText(((DrawNoteObject) items.get(position)).getNoteTime());
        // getContent must be non-null. An empty string hides the third line with GONE, so the row
        // collapses instead of leaving a blank gap.
        if (((DrawNoteObject) items.get(position)).getContent().length() > 0) {
            holder.countText.setVisibility(View.VISIBLE);
            holder.countText.setText(((DrawNoteObject) items.get(position)).getContent());
        } else {
            holder.countText.setVisibility(View.GONE);
        }
        // The list's item click listener is replaced by a new NoteClickListener on each bind. When
        // listView is null, rows are shown without one.
        if (listView != null)
            listView.setOnItemClickListener(new NoteClickListener(this));
        return view;
    }
}
