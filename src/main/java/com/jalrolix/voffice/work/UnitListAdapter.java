/*
 * Each getView call links the unit to the holder now showing it and binds a delete listener to the
 * row's position. Deletions edit the stored items list in place, the same object the caller passed
 * in, so the caller sees removals at once.
 */
package com.jalrolix.voffice.work;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andexert.expandablelayout.library.ExpandableLayout;
import com.jalrolix.voffice.mb.R;

import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * The OrgUnit rows of a mission form's perform or coordination section: a numbered name and a
 * delete icon, and with withContent a text box for what the unit does (kept in the unit's
 * holder, which the form reads on save). Deleting a row marks the list changed, so the form
 * rebuilds the picker that still holds the old list, and collapses the section once empty.
 */
public class UnitListAdapter extends BaseAdapter {

    final List items;
    final Activity activity;
    final ExpandableLayout layout;
    /**
     * Chooses the row style: with the content box and per-unit view cache, or a plain recycled
     * row.
     */
    private final boolean withContent;
    private final LayoutInflater inflater;
    /**
     * Keyed by object identity rather than equals, so two units that compare equal still keep
     * separate rows; it is filled only when withContent is set.
     */
    private final Map<Object, View> unitViews = new IdentityHashMap<Object, View>();
    /**
     * Set to true by every deletion; only the setters clear it, and all three getter/setter pairs
     * below read and write this one flag.
     */
    private boolean changed = false;

    public UnitListAdapter(List items, Activity activity, ExpandableLayout layout, boolean withContent) {
        this.items = items;
        this.activity = activity;
        this.layout = layout;
        this.withContent = withContent;
        this.inflater = LayoutInflater.from(activity);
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        UnitRowHolder holder;
        OrgUnit unit = (OrgUnit) items.get(position);
        // With the content box, the recycled convertView is dropped in favour of the view cached
        // for this unit, so each unit keeps its own EditText and what was typed in it; a unit not
        // yet cached gets null and a new row is inflated.
        if (withContent) {
            convertView = unitViews.get(unit);
        }
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_item_send, parent, false);
            holder = new UnitRowHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_comment1);
            holder.deleteIcon = (ImageView) convertView.findViewById(R.id.icon_delete);
            if (withContent) {
                EditText contentEdit = new EditText(activity);
                ((LinearLayout) convertView).addView(contentEdit);
                holder.contentEdit = contentEdit;
                holder.aliasInput = contentEdit;
                holder.noteEdit = contentEdit;
                // The text is set only when the row is first built, so later rebinds never
                // overwrite what the user typed; a null content becomes empty.
                contentEdit.setText(unit.getContent() == null ? "" : unit.getContent());
                unitViews.put(unit, convertView);
            }
            convertView.setTag(holder);
        } else {
            holder = (UnitRowHolder) convertView.getTag();
        }
        // Runs on every bind, so the unit always points at the holder currently showing it.
        unit.setHolder(holder);
        // Rows are numbered from 1: the third unit shows "3" with its name.
        holder.nameView.setText(activity.getResources().getString(R.string.recipient_name,
                String.valueOf(position + 1), unit.getName()));
        holder.deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the one captured at bind time; if the list has shrunk since the row
                // was bound, a tap past the end is ignored instead of indexing out of range.
                if (position >= items.size()) return;
                items.remove(position);
                changed = true;
                notifyDataSetChanged();
                // Removing the last unit collapses the section, when one was given.
                if (items.isEmpty() && layout != null) {
                    layout.hide();
                }
            }
        });
        return convertView;
    }

    public boolean isChanged() {
        return changed;
    }

    public void setChanged(boolean changed) {
        this.changed = changed;
    }

    public boolean isExpanded() {
        return changed;
    }

    public void setExpanded(boolean expanded) {
        this.changed = expanded;
    }

    public boolean isModified() {
        return changed;
    }

    public void setModified(boolean modified) {
        this.changed = modified;
    }
}
