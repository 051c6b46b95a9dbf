/*
 * Supplies rows, one per SourceItem, to an AdapterView such as a ListView. getView picks one of
 * two row builders by the editMode flag fixed at construction. Each builder inflates its layout
 * only for a fresh row, keeps a SourceViewHolder in the view's tag and reuses that holder when a
 * recycled view comes back. The read-only row shows a numbered, formatted name and the source
 * type; the edit row shows only the source name.
 */
package com.jalrolix.voffice.workpersonal.detail;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.AppUtils2;

import java.util.ArrayList;

public class SourceListAdapter extends BaseAdapter {

    /**
     * Raw list whose elements must all be SourceItem, since both builders cast the element at the
     * given position.
     */
    private ArrayList items;
    private Activity activity;
    private LayoutInflater inflater;
    /**
     * Set only by a constructor, so every row of one adapter uses the same layout, and the holder
     * cast from a recycled view's tag always matches that layout.
     */
    private boolean editMode = false;

    public SourceListAdapter(ArrayList items, Activity activity) {
        super();
        this.items = items;
        this.activity = activity;
        this.inflater = LayoutInflater.from(this.activity);
    }

    public SourceListAdapter(ArrayList items, Activity activity, boolean editMode) {
        super();
        this.items = items;
        this.activity = activity;
        this.inflater = LayoutInflater.from(this.activity);
        this.editMode = editMode;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (editMode) {
            return buildEditSourceView(view, viewGroup, i);
        }
        return buildSourceView(view, viewGroup, i);
    }

    View buildSourceView(View convertView, ViewGroup parent, int position) {
        SourceViewHolder sourceViewHolder;
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.layout_task_persion_item_source, parent, false);
            sourceViewHolder = new SourceViewHolder(this);
            sourceViewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_name_source);
            sourceViewHolder.typeView = (TextView) convertView.findViewById(R.id.tv_type_source);
            convertView.setTag(sourceViewHolder);
        } else {
            sourceViewHolder = (SourceViewHolder) convertView.getTag();
        }

        SourceItem sourceItem = (SourceItem) this.items.get(position);

        // Both typefaces are set on every bind because a recycled row keeps whatever style it last
        // had.
        sourceViewHolder.nameView.setTypeface(null, Typeface.NORMAL);
        sourceViewHolder.typeView.setTypeface(null, Typeface.ITALIC);

        // For sourceType "1" the row title is the type label itself and the separate type line is
        // hidden. Other types show the source name, with the label in parentheses on the type
        // line.
        if (sourceItem.getSourceType().equals("1")) {
            // The string resource gets position + 1, so the first row is numbered 1. In this
            // branch the label is formatted before truncateWords cuts it at 45; the other branch
            // truncates first.
            sourceViewHolder.nameView.setText(Html.fromHtml(this.activity.getResources().getString(R.string.str_task_tv_perform_name, position + 1
                    , AppUtils2.truncateWords(AppUtils2.formatDisplayText(sourceItem.getSourceTypeName()), 45))));
            sourceViewHolder.typeView.setVisibility(View.GONE);
        } else {
            String valueSourceName = sourceItem.getSourceName();
            sourceViewHolder.nameView.setText(Html.fromHtml(this.activity.getResources().getString(R.string.str_task_tv_perform_name, position + 1
                    , AppUtils2.formatDisplayText(AppUtils2.truncateWords(valueSourceName, 45)))));
            sourceViewHolder.typeView.setText("(" + sourceItem.getSourceTypeName() + ")");
            sourceViewHolder.typeView.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    View buildEditSourceView(View convertView, ViewGroup parent, int position) {
        SourceViewHolder sourceViewHolder;
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.item_source_work_persional_edit, parent, false);
            sourceViewHolder = new SourceViewHolder(this);
            // The edit layout has no type view, so typeView stays null in these holders.
            sourceViewHolder.nameView = convertView.findViewById(R.id.tvSourceName);
            convertView.setTag(sourceViewHolder);
        } else {
            sourceViewHolder = (SourceViewHolder) convertView.getTag();
        }

        SourceItem sourceItem = (SourceItem) this.items.get(position);
        sourceViewHolder.nameView.setText(sourceItem.getSourceName());
        return convertView;
    }

}
