/*
 * List adapter for conclusion items. Each row shows a numbered, shortened title, the conclusion
 * date, the concluding person or a fallback string, and a status label picked from the item's
 * state code. Rows are recycled through a ConclusionViewHolder stored as the view tag, so view
 * lookups run only when a row is first inflated. The adapter keeps the list reference it is given,
 * and setItems swaps that reference.
 */
package com.jalrolix.voffice.work;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.AppUtils2;

import java.util.List;

public class ConclusionAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    int lastPosition;
    /**
     * A raw list whose elements getView casts to ConclusionItem; an element of any other type
     * fails when its row is bound.
     */
    List items;

    public ConclusionAdapter(Context activity, List items) {
        this.context = activity;
        // The inflater is fetched from the context by the layout inflater service name.
        this.inflater = (LayoutInflater) this.context.getSystemService("layout_inflater");
        this.items = items;
    }

    /**
     * Swapping the reference and notifying observers makes the list view rebind its rows. Passing
     * null yields zero rows through getCount.
     */
    public void setItems(List items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (this.items == null || this.items.size() <= 0) {
            return 0;
        }
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        // There is no range check, so position must lie in 0..size-1 or get throws; a null element
        // returns null.
        if (this.items.get(position) != null) {
            return this.items.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they shift whenever the list changes.
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ConclusionViewHolder holder;
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.item_of_conclusion, null);
            holder = new ConclusionViewHolder(this);
            holder.titleView = (TextView) convertView.findViewById(R.id.tvTitleMeeting);
            holder.fromTimeView = (TextView) convertView.findViewById(R.id.tvFromtime);
            holder.peopleView = (TextView) convertView.findViewById(R.id.tvPeople);
            holder.meetingTypeView = (TextView) convertView.findViewById(R.id.tvMeetingType);
            holder.peopleNameView = (TextView) convertView.findViewById(R.id.tvPeopleName);
            holder.statusView = (TextView) convertView.findViewById(R.id.tvStatus);
            // Storing the holder as the tag lets the else branch reuse it for a recycled row.
            convertView.setTag(holder);
        } else {
            holder = (ConclusionViewHolder) convertView.getTag();
        }
        // Numbering is 1-based: position 0 shows "1. " followed by the title as cut by
        // AppUtils2.truncateWords with a limit of 70.
        holder.titleView.setText((position + 1) + ". " + AppUtils2.truncateWords(((ConclusionItem) this.items.get(position)).getTitle(), 70));
        // A null date clears the text the recycled row held before.
        if (((ConclusionItem) this.items.get(position)).getConclusionDate() != null) {
            holder.fromTimeView.setText(((ConclusionItem) this.items.get(position)).getConclusionDate());
        } else {
            holder.fromTimeView.setText("");
        }
        // The label text is the same in both branches; only the name differs, falling back to the
        // text_data_xml string when the item has no name.
        if (((ConclusionItem) this.items.get(position)).getConclusionName() != null) {
            holder.peopleView.setText(this.context.getResources().getString(R.string.people_conclusion) + " ");
            holder.peopleNameView.setText(((ConclusionItem) this.items.get(position)).getConclusionName());
        } else {
            holder.peopleView.setText(this.context.getResources().getString(R.string.people_conclusion) + " ");
            holder.peopleNameView.setText(this.context.getResources().getString(R.string.text_data_xml));
        }
        // Codes "0" through "6" and "27" each pick the matching title_textState string, for
        // example "27" shows title_textState_27; any other code sets no text here.
        if (((ConclusionItem) this.items.get(position)).getTextState().equals("0")) {
            holder.statusView.setText(this.context.getResources().getString(R.string.title_textState_0));
        } else if (((ConclusionItem) this.items.get(position)).getTextState().equals("1")) {
            holder.statusView.setText(this.context.getResources().getString(R.string.title_textState_1));
        } else if (((ConclusionItem) this.items.get(position)).getTextState().equals("2")) {
            holder.statusView.setText(this.context.getResources().getString(R.string.title_textState_2));
        } else if (((ConclusionItem) this.items.get(position)).getTextState().equals("3")) {
            holder.statusView.setText(this.context.getResources().getString(R.string.title_textState_3));
        } else if (((ConclusionItem) this.items.get(position)).getTextState().equals("4")) {
            holder.statusView.setText(this.context.getResources().getString(R.string.title_textState_4));
        } else if (((ConclusionItem) this.items.get(position)).getTextState().equals("5")) {
            holder.statusView.setText(this.context.getResources().getString(R.string.title_textState_5));
        } else if (((ConclusionItem) this.items.get(position)).getTextState().equals("6")) {
            holder.statusView.setText(this.context.getResources().getString(R.string.title_textState_6));
        } else if (((ConclusionItem) this.items.get(position)).getTextState().equals("27")) {
            holder.statusView.setText(this.context.getResources().getString(R.string.title_textState_27));
        }
        return convertView;
    }
}
