/*
 * Fills a list of file attachments from search results, one row per AttachmentInfo. getView reuses
 * rows through a FileSearchViewHolder kept as the row tag and asks the holder to gather the bold
 * terms from the item's search detail. It then shows the numbered file name with those terms
 * highlighted, an icon picked from the file name, an optional snippet built from the attachment
 * hits, and a size line. The flag given at construction decides whether snippets are shown at all.
 */
package com.jalrolix.voffice.document.libsearch;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.etiennelawlor.trestle.library.Trestle;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.AppUtils2;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

public class FileSearchAdapter extends BaseAdapter {


    private LayoutInflater inflater;
    private Activity activity;
    private ArrayList items;
    /**
     * Compared with "0" in getView to hide snippets, so it must not be null.
     */
    private String highlightFlag;

    public FileSearchAdapter(ArrayList objs, Activity a, String flag) {
        this.items = objs;
        this.activity = a;
        inflater = LayoutInflater.from(a);
        this.highlightFlag = flag;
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
        View rowView = view;
        FileSearchViewHolder holder;
        if (rowView == null) {
            rowView = inflater.inflate(R.layout.layout_item_file_attack_search, viewGroup, false);
            holder = new FileSearchViewHolder(this);
            holder.titleView = (TextView) rowView.findViewById(R.id.tvDocumentExtend);
            holder.sizeView = (TextView) rowView.findViewById(R.id.tvFileSize);
            holder.iconView = (ImageView) rowView.findViewById(R.id.ivDocumentExtend);
            holder.contentView = (TextView) rowView.findViewById(R.id.tvContentFile);
            rowView.setTag(holder);
        } else {
            holder = (FileSearchViewHolder) rowView.getTag();
        }

        // The terms are added to the holder's list before the name and snippet spans are built,
        // because both spans match against that list.
        if (((AttachmentInfo) items.get(i)).getDetail() != null) {
            holder.collectHighlights(((AttachmentInfo) items.get(i)).getDetail());
        }

        // highlight the collected terms in the file name
        SpannableString ss = Trestle.getFormattedText((i + 1) + ". ",
                new com.etiennelawlor.trestle.library.Span.Builder(AppUtils2.truncateWords(((AttachmentInfo) items.get(i)).getFileName(), 45))
                        .regex(new com.etiennelawlor.trestle.library.Regex(holder.highlights, 0))
                        .foregroundColor(Color.BLACK)
                        .backgroundColor(Color.YELLOW)
                        .build());
        // Reset on every bind so a reused row shows the name in normal weight.
        holder.titleView.setTypeface(null, Typeface.NORMAL);
        holder.iconView.setImageResource(AppUtils2.getFileIconRes(((AttachmentInfo) items.get(i)).getFileName()));
        holder.titleView.setText(ss);
        // getDetail() may be null, as the check above allows, so it is checked before use.
        if (((AttachmentInfo) items.get(i)).getDetail() != null && ((AttachmentInfo) items.get(i)).getDetail().getAttachHits() != null && !highlightFlag.equals("0")) {
            // Each hit becomes one line: the bold tags are dropped, inner line breaks become
            // non-breaking spaces, and a newline follows. The hits "a <b>x</b>" plus a line break
            // plus "b", followed by "c", give "a x", a non-breaking space, "b", newline, "c",
            // newline.
            StringBuffer sb = new StringBuffer();
            for (int t = 0; t < ((AttachmentInfo) items.get(i)).getDetail().getAttachHits().size(); t++) {
                sb.append(((String) ((AttachmentInfo) items.get(i)).getDetail().getAttachHits().get(t)).replaceAll("<b>", "").replaceAll("</b>", "").replaceAll("\n", "\u00A0"));
                sb.append('\n');

            }
            // The tags are already stripped from this text, so the highlighting depends on the
            // terms collected from them earlier.
            SpannableString highLightSpan = Trestle.getFormattedText(new com.etiennelawlor.trestle.library.Span.Builder(sb.toString())
                    .regex(new com.etiennelawlor.trestle.library.Regex(holder.highlights, 0))
                    .backgroundColor(Color.YELLOW)
                    .build());
            holder.contentView.setText(highLightSpan);
            holder.contentView.setVisibility(View.VISIBLE);
        } else {
            // The view is hidden for rows without hits and shown again when a recycled row
            // gets an item with hits.
            holder.contentView.setVisibility(View.GONE);
        }


        try {
            // The value from getTypeCode is read as bytes and shown in megabytes. For example,
            // "1572864" divided by 1048576 gives 1.5, and the pattern "0.###" keeps at most three
            // decimals with no trailing zeros, so the row shows "1.5".
            float value = Float.valueOf(((AttachmentInfo) items.get(i)).getTypeCode()) / (1024 * 1024);

            DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols(new Locale("en", "en"));
            // Forcing '.' keeps the separator a dot whatever the device locale.
            otherSymbols.setDecimalSeparator('.');
            DecimalFormat df = new DecimalFormat("0.###", otherSymbols);
            String fileSize = df.format(value);

            // The formatted size and getStatusCode fill the title_file_attack string resource.
            holder.sizeView.setText(activity.getResources().getString(R.string.title_file_attack, ((AttachmentInfo) items.get(i)).getStatusCode(), fileSize));
        } catch (Exception e) {
            // A null or unparsable value ends up here; the stack trace is printed and the size
            // text is not updated for this bind.
            e.printStackTrace();
        }
        return rowView;
    }
}
