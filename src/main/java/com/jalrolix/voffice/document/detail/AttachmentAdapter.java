/*
 * Supplies the numbered attachment rows of a LinearListView, one FileItem per row, reusing each
 * row's AttachmentViewHolder through the view tag. The showSize flag picks the mode. With it set,
 * a row click goes to the holder's openFile and the size is computed here. Without it, the
 * holder's bind fills the size and may fetch file info, and clicks go to the CountListener. In
 * both modes the reset button broadcasts the row position, and the comment and reset views show
 * only for selected items when deletion is allowed.
 */
package com.jalrolix.voffice.document.detail;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.linearlistview.LinearListView;
import com.jalrolix.voffice.callback.CountListener;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.AppUtils2;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AttachmentAdapter extends BaseAdapter {
    Activity activity;
    /**
     * Receives row and comment clicks in the mode without showSize; only the first constructor
     * sets it.
     */
    CountListener itemListener;
    LinearListView listView;
    private LayoutInflater inflater;
    List items;
    /**
     * Counted together with items by AttachmentViewHolder.loadFileInfo to choose serial requests.
     */
    List extraItems = new ArrayList();
    private Boolean showSize = false;
    /**
     * An empty documentId makes openFile download through FileDownloader; a non-empty one uses
     * FileDownloader2.
     */
    String documentId = "";
    /**
     * Only the value "0" makes openFile delete the cached copy before opening.
     */
    String storageType = "";
    private boolean deletable = false;

    /**
     * This constructor ignores its extraItems argument, so the field keeps its empty default.
     */
    public AttachmentAdapter(List list, List extraItems, Activity activity, CountListener listener, LinearListView linearListView, boolean deletable) {
        this.items = list;
        this.activity = activity;
        this.inflater = LayoutInflater.from(this.activity);
        this.itemListener = listener;
        this.listView = linearListView;
        this.deletable = deletable;
    }

    public AttachmentAdapter(List list, List extraItems, Activity activity, boolean showSize, LinearListView linearListView, String documentId, String storageType, boolean deletable) {
        this.items = list;
        this.extraItems = extraItems;
        this.activity = activity;
        this.showSize = showSize;
        this.inflater = LayoutInflater.from(this.activity);
        this.listView = linearListView;
        this.documentId = documentId;
        this.storageType = storageType;
        this.deletable = deletable;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int i) {
        return this.items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0; the click listeners identify rows by position instead.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        byte b;
        AttachmentViewHolder viewHolder;
        if (view == null) {
            view = this.inflater.inflate(R.layout.layout_item_file_attack, viewGroup, false);
            viewHolder = new AttachmentViewHolder(this);
            viewHolder.titleView = (TextView) view.findViewById(R.id.tvDocumentExtend);
            viewHolder.sizeView = (TextView) view.findViewById(R.id.tvFileSize);
            viewHolder.iconView = (ImageView) view.findViewById(R.id.ivDocumentExtend);
            viewHolder.resetView = (ImageView) view.findViewById(R.id.ivResetFile);
            viewHolder.commentView = (TextView) view.findViewById(R.id.tvFileComment);
            view.setTag(viewHolder);
        } else {
            viewHolder = (AttachmentViewHolder) view.getTag();
        }
        // Numbering starts at 1, e.g. position 0 with name a.pdf shows "1. a.pdf".
        viewHolder.titleView.setText(String.valueOf(i + 1) + ". " + ((FileItem) this.items.get(i)).getFileName());
        viewHolder.iconView.setImageResource(AppUtils2.getFileIconRes(((FileItem) this.items.get(i)).getFileName()));
        if (this.showSize.booleanValue()) {
            view.setOnClickListener(new NoOpClickListener(this));
            // Each call replaces the list's item listener, so clicks go through the holder bound
            // last; the clicked item itself is picked by position.
            this.listView.setOnItemClickListener(new ListItemOpenListener(this, viewHolder));
            try {
                // The separator is forced to '.', and bytes are divided by 1048576 (1024 × 1024):
                // 2621440 bytes gives 2.5, shown as "2.5 MB", with at most three decimals and no
                // trailing zeros.
                DecimalFormatSymbols symbols = new DecimalFormatSymbols(new Locale("en", "en"));
                symbols.setDecimalSeparator('.');
                viewHolder.sizeView.setText(new DecimalFormat("0.###", symbols).format(Float.valueOf(((FileItem) this.items.get(i)).getFileSize()) / 1048576.0f) + " MB");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            viewHolder.bind((FileItem) this.items.get(i), i);
            if (this.listView != null) {
                this.listView.setOnItemClickListener(new ListItemClickListener2(this));
            }
            viewHolder.commentView.setOnClickListener(new CommentClickListener2(this, i));
        }
        viewHolder.resetView.setOnClickListener(new ResetFileClickListener(this, i));
        TextView textView = viewHolder.commentView;
        // 0 and 8 are View.VISIBLE and View.GONE; the same value goes to the comment view, the
        // reset button and the reset button's parent.
        if (this.deletable && ((FileItem) this.items.get(i)).isSelected()) {
            b = 0;
        } else {
            b = 8;
        }
        textView.setVisibility(b);
        viewHolder.resetView.setVisibility(b);
        ((View) viewHolder.resetView.getParent()).setVisibility(b);
        return view;
    }
}
