/*
 * Lists attached files as rows with a type icon, a numbered file name and a size in megabytes, all
 * read from SummaryRecord items. getView reuses rows through a FileAttachViewHolder tag and picks
 * the icon from the record's second field. It formats the fourth field as a size and falls back to
 * a no-file message when that field cannot be parsed.
 */
package com.jalrolix.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrolix.model.SummaryRecord;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.AppUtils2;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

public class FileAttachAdapter extends BaseAdapter {

    private ArrayList items;
    private Activity context;
    private LayoutInflater inflater;

    public FileAttachAdapter(ArrayList items, Activity context) {
        this.items = items;
        this.context = context;
        inflater = LayoutInflater.from(context);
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
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        FileAttachViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_item_file_attack_task, parent, false);
            holder = new FileAttachViewHolder(this);
            holder.documentExtendView = (TextView) convertView.findViewById(R.id.tvDocumentExtend);
            holder.fileSizeView = (TextView) convertView.findViewById(R.id.tvFileSize);
            holder.iconView = (ImageView) convertView.findViewById(R.id.ivDocumentExtend);
            convertView.setTag(holder);
        } else {
            holder = (FileAttachViewHolder) convertView.getTag();
        }

        // The typeface is reapplied on every bind, not only at inflation.
        holder.documentExtendView.setTypeface(null, Typeface.BOLD);
        holder.iconView.setImageResource(AppUtils2.getFileIconRes(((SummaryRecord) items.get(position)).getSecond()));
        holder.documentExtendView.setText(String.valueOf(position + 1) + ". " + AppUtils2.truncateWords(((SummaryRecord) items.get(position)).getSecond(), 45));
        try {
            // The fourth field is read as a byte count and divided by 1048576 (1024 × 1024); for
            // example "1572864" gives 1.5 and "1000000" gives about 0.9537.
            float solContent = Float.valueOf(((SummaryRecord) items.get(position)).getFourth()) / 1048576;
            // These symbols fix the decimal separator to a dot. The pattern "0.###" keeps at most
            // three decimals and drops trailing zeros, so 0.95367 prints as "0.954 MB" and 1.0 as
            // "1 MB".
            DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols(new Locale("en", "en"));
            otherSymbols.setDecimalSeparator('.');
            DecimalFormat df2 = new DecimalFormat("0.###", otherSymbols);
            holder.fileSizeView.setText(df2.format(solContent) + " MB");
            holder.fileSizeView.setTypeface(null, Typeface.ITALIC);
        } catch (Exception e) {
            holder.fileSizeView.setTypeface(null, Typeface.ITALIC);
            holder.fileSizeView.setText(context.getResources().getString(R.string.no_file_attath));
            e.printStackTrace();
        }

        return convertView;
    }
}
