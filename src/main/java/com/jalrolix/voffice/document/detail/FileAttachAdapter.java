/*
 * Feeds a list of FileItem objects to an Android list view, one row per attached file, showing a
 * numbered name, an icon picked from the file name, and a line built from the page-count text and
 * the size in megabytes. Each newly inflated row gets a FileItemHolder that is stored as the
 * view's tag and reused when the view is recycled. The package-visible documentId and storageType
 * fields are read by FileItemHolder.openOrDownload to choose how a tapped file is fetched.
 */
package com.jalrolix.voffice.document.detail;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.AppUtils2;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

public class FileAttachAdapter extends BaseAdapter {

    /**
     * Used to inflate rows and read string resources, and reached by FileItemHolder and its
     * callbacks for requests, dialogs and downloads.
     */
    Activity activity;

    private List items;
    private LayoutInflater inflater;
    private Boolean loading = false;
    /**
     * Both start empty. FileItemHolder.openOrDownload takes the document download path only when
     * documentId is non-empty, and deletes a saved copy first only when storageType is "0".
     */
    String documentId = "", storageType = "";


    public FileAttachAdapter(List list, Activity activity) {
        this.items = list;
        this.activity = activity;
        this.inflater = LayoutInflater.from(this.activity);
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
        final FileItemHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_item_file_attack, parent, false);
            holder = new FileItemHolder(this);
            holder.extendTextView = (TextView) convertView.findViewById(R.id.tvDocumentExtend);
            holder.sizeTextView = (TextView) convertView.findViewById(R.id.tvFileSize);
            holder.iconImageView = (ImageView) convertView.findViewById(R.id.ivDocumentExtend);
            holder.commentTextView = (TextView) convertView.findViewById(R.id.tvFileComment);
            // Every newly inflated row hides the comment line, and getView never makes it visible
            // again.
            holder.commentTextView.setVisibility(View.GONE);

            convertView.setTag(holder);
        } else {
            holder = (FileItemHolder) convertView.getTag();
        }
        // Numbering is 1-based, so position 0 shows as "1. name".
        holder.extendTextView.setText(String.valueOf(position + 1) + ". " + ((FileItem) items.get(position)).getFileName());

        holder.iconImageView.setImageResource(AppUtils2.getFileIconRes(((FileItem) items.get(position)).getFileName()));

        try {

            // fileSize is a byte count kept as text. For example, 1572864 / 1048576 gives 1.5,
            // shown as "1.5", and 1000000 bytes gives 0.9537, which the "0.###" pattern rounds to
            // "0.954".
            Float size = Float.valueOf(((FileItem) items.get(position)).getFileSize()) / (1024f * 1024f);//1 MB = 1024 * 1024 bytes
            // The decimal separator is forced to '.', so the size reads the same whatever the
            // device locale is.
            DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols(new Locale("en", "en"));
            char separatorSymbol = '.';
            decimalFormatSymbols.setDecimalSeparator(separatorSymbol);
            DecimalFormat decimalFormat = new DecimalFormat("0.###", decimalFormatSymbols);
            String temp = decimalFormat.format(size);

            holder.sizeTextView.setText(activity.getResources().getString(R.string.title_file_attack, ((FileItem) items.get(position)).getFileExtension(), temp));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }
}
