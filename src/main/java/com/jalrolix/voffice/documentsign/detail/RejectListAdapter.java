/*
 * List adapter that renders RejectItem rows into the document_item layout. Each row shows the
 * reject date, the rejector name and the content, each through an HTML string resource. Views are
 * recycled through a RejectViewHolder stored as each row's tag. Empty content is replaced by the
 * note_reject_null text.
 */
package com.jalrolix.voffice.documentsign.detail;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrolix.voffice.mb.R;

import java.util.List;

public class RejectListAdapter extends BaseAdapter {

    private Activity activity;
    /**
     * Raw list whose elements are cast to RejectItem in getView. Any other element type throws
     * ClassCastException when its row is drawn.
     */
    private List items;
    private LayoutInflater inflater;

    public RejectListAdapter(Activity activity, List items) {
        this.items = items;
        this.activity = activity;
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
        // The inflater is fetched again on every call. Only the branch that inflates a new row
        // uses it.
        inflater = LayoutInflater.from(activity);
        RejectViewHolder itemViewHolder;
        // A null convertView means a new row: inflate it and cache its child views in a holder
        // tag. Otherwise the cached holder is reused, skipping findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.document_item, parent, false);

            itemViewHolder = new RejectViewHolder(this);
            itemViewHolder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            itemViewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_username);
            // The tv_date view of the shared layout is used here to show the rejection content,
            // not a date.
            itemViewHolder.contentView = (TextView) convertView.findViewById(R.id.tv_date);
            itemViewHolder.emergencyIcon = (ImageView) convertView.findViewById(R.id.imgEmergencyDoc);
            convertView.setTag(itemViewHolder);
        } else
            itemViewHolder = (RejectViewHolder) convertView.getTag();

        itemViewHolder.titleView.setText(Html.fromHtml(activity.getResources().getString(R.string.title_ngay_tuchoi_html, ((RejectItem)items.get(position)).getRejectDate())));
        itemViewHolder.titleView.setTypeface(Typeface.DEFAULT);

        itemViewHolder.nameView.setText(Html.fromHtml(activity.getResources().getString(R.string.title_nguoi_tuchoi_html,  ((RejectItem)items.get(position)).getRejectorName() )));
        itemViewHolder.nameView.setTypeface(Typeface.DEFAULT);

        String content = ((RejectItem)items.get(position)).getContent();
        // Null or empty content falls back to the note_reject_null string, so the content line
        // never shows an empty value.
        if (null == content || content.length() <= 0)
            content = activity.getResources().getString(R.string.note_reject_null);

        itemViewHolder.contentView.setText(Html.fromHtml(activity.getResources().getString(R.string.title_noidung_tuchoi_html, content)));
        itemViewHolder.contentView.setTypeface(Typeface.DEFAULT);
        itemViewHolder.contentView.setTextColor(activity.getResources().getColor(R.color.TextColorTitleCommon));
        // The icon is hidden on every bind, so a recycled row never keeps an earlier visibility.
        itemViewHolder.emergencyIcon.setVisibility(View.GONE);

        return convertView;
    }


}
