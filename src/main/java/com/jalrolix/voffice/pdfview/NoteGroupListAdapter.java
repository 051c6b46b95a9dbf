/*
 * Binds a list of ListDrawNoteObject groups to rows. Each row shows a page title and a note count
 * and hosts a nested NoteListAdapter over that group's notes. Rows are recycled through a
 * NoteGroupHolder kept in the view tag. Every bind rebuilds the expand listener and the nested
 * adapter from the group at that position.
 */
package com.jalrolix.voffice.pdfview;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.andexert.expandablelayout.library.ExpandableLayout;
import com.artifex.mupdfdemo.ListDrawNoteObject;
import com.linearlistview.LinearListView;
import com.jalrolix.voffice.mb.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists note groups, one per page. Each group expands to show its notes in a nested
 * LinearListView.
 */
public class NoteGroupListAdapter extends BaseAdapter {

    /**
     * Must hold ListDrawNoteObject items, because getView casts each one and fails on anything
     * else.
     */
    List notes;
    private Activity activity;
    private LayoutInflater inflater;
    /**
     * The list view given at construction. The rows use their own nested list views from the
     * holder instead.
     */
    LinearListView listView;
    /**
     * When true, displayed page numbers are stored page plus one. A stored 0 shows as 1.
     */
    boolean oneBasedPages;

    public NoteGroupListAdapter(Activity activity, ArrayList notes, LinearListView listview, boolean oneBasedPages) {
        this.notes = notes;
        this.activity = activity;
        inflater = LayoutInflater.from(this.activity);
        this.listView = listview;
        this.oneBasedPages = oneBasedPages;
    }

    @Override
    public int getCount() {
        // One row per group.
        return notes.size();
    }

    @Override
    public Object getItem(int position) {
        return notes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        NoteGroupHolder holder;
        // New rows inflate the layout and cache their views in the tag. Recycled rows reuse the
        // cached holder.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_item_list_note, parent, false);
            // The holder gets this adapter as well as the views.
            holder = new NoteGroupHolder(this);
            holder.expandLayout = (ExpandableLayout) convertView.findViewById(R.id.ex_list_note);
            holder.listView = (LinearListView) convertView.findViewById(R.id.lv_file_document_detail);
            holder.stateIcon = (ImageView) convertView.findViewById(R.id.img_state_fileattach);
            holder.attachTitle = (TextView) convertView.findViewById(R.id.documentsign_fileattach);
            holder.attachCount = (TextView) convertView.findViewById(R.id.tv_attach_count);
            convertView.setTag(holder);

        } else {
            holder = (NoteGroupHolder) convertView.getTag();
        }

        // The listener is replaced on every bind. A recycled row must not keep a listener for its
        // old position.
        holder.expandLayout.setOnExpandStateListener(new ExpandStateListener(this, position, holder));
        // show() runs on every bind, whatever state the recycled row was left in.
        holder.expandLayout.show();


        if (oneBasedPages) {
            // For example, a stored page of 2 shows the title_page text followed by 3. With
            // oneBasedPages false, it shows 2.
            holder.attachTitle.setText(activity.getResources().getString(R.string.title_page) + (((ListDrawNoteObject) notes.get(position)).getPage()+1));
        } else {
            holder.attachTitle.setText(activity.getResources().getString(R.string.title_page) + (((ListDrawNoteObject) notes.get(position)).getPage()));
        }

        // Shows the note count in parentheses, for example " (3)".
        holder.attachCount.setText(" (" + ((ListDrawNoteObject) notes.get(position)).getArrayListDrawNote().size() + ")");

        // A new nested adapter is built on every bind. It gets the raw page value, without the
        // one-based shift.
        NoteListAdapter noteListAdapter = new NoteListAdapter(activity, ((ListDrawNoteObject) notes.get(position)).getArrayListDrawNote(), holder.listView, ((ListDrawNoteObject) notes.get(position)).getPage());
        // Setting the adapter replaces the nested rows at once, so notes from the row's previous
        // group do not remain.
        holder.listView.setAdapter(noteListAdapter);

        return convertView;
    }
}
