/*
 * Backs a list of DocumentDetail rows, reusing item views through a DocumentItemView holder stored
 * in each view's tag. Every getView reloads the saved filters and, when the filter preference is
 * on, shows the icon of the filter whose id matches the row's notice. Taps go to a
 * DocumentItemClickListener built for the current position on each bind, which reads items,
 * listener and context and writes selectedPosition directly.
 */
package com.jalrolix.voffice.document;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.jalrolix.voffice.callback.DocumentActionListener;
import com.jalrolix.voffice.doc.fillter.FillterItem;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.GlobalInfo;

import java.util.ArrayList;
import java.util.List;

public class DocumentAdapter extends BaseAdapter {
    private List filters;
    Context context;
    List items = new ArrayList();
    private boolean multiSelect;
    private LayoutInflater inflater;
    DocumentActionListener listener;
    /**
     * Stays -1 until a row is tapped; DocumentItemClickListener then stores the tapped position
     * here.
     */
    int selectedPosition = -1;
    private int viewMode;

    public DocumentAdapter(Activity context, List documents, DocumentActionListener listener, int viewType, boolean showEmergency) {
        multiSelect = showEmergency;
        this.context = context;
        // The caller's list is kept by reference, so its later changes show up after
        // notifyDataSetChanged.
        items = documents;
        inflater = (LayoutInflater) this.context.getSystemService("layout_inflater");
        this.listener = listener;
        viewMode = viewType;
    }

    /**
     * Maps a filter level colour to its icon by exact int match against eight fixed colours; any
     * other value, including one with a different alpha, falls back to fillter_1.
     */
    int getFilterIconRes(int color) {
        if (color == Color.parseColor("#ff724c")) {
            return R.drawable.fillter_1;
        }
        if (color == Color.parseColor("#2196f3")) {
            return R.drawable.fillter_2;
        }
        if (color == Color.parseColor("#8dc63f")) {
            return R.drawable.fillter_3;
        }
        if (color == Color.parseColor("#f82a2b")) {
            return R.drawable.fillter_4;
        }
        if (color == Color.parseColor("#ff70a0")) {
            return R.drawable.fillter_5;
        }
        if (color == Color.parseColor("#ba8d60")) {
            return R.drawable.fillter_7;
        }
        if (color == Color.parseColor("#ffb400")) {
            return R.drawable.fillter_6;
        }
        if (color == Color.parseColor("#b39ddb")) {
            return R.drawable.fillter_8;
        }
        return R.drawable.fillter_1;
    }

    /**
     * The rows, all DocumentDetail.
     */
    public List<DocumentDetail> getItems() {
        return items;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int pos) {
        selectedPosition = pos;
    }

    public void loadFilters() {
        filters = AppUtils2.loadSendDocs((Activity) context);
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position) != null ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Ids come from the document id; a null entry reports 0.
        return items.get(position) != null ? ((DocumentDetail) items.get(position)).getDocId() : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        DocumentItemView view = null;
        // A new view is inflated and given a holder only when nothing is recycled; recycled views
        // reuse the holder from their tag.
        if (v == null) {
            v = inflater.inflate(R.layout.document_item, null);
            view = new DocumentItemView(context, v, position);
            v.setTag(view);
        } else {
            view = (DocumentItemView) v.getTag();
        }
        view.setShowEmergency(multiSelect);
        filters = AppUtils2.loadSendDocs((Activity) context);
        // The key is the file sub-directory plus "fillterDoc", or the attachment sub-directory
        // plus it when the file sub-directory is null or empty; it defaults to false, which hides
        // the icon.
        if ((GlobalInfo.fileSubDir != null && GlobalInfo.fileSubDir.length() > 0) ? AppUtils2.getBooleanPref((Activity) context, GlobalInfo.fileSubDir + "fillterDoc", false) : AppUtils2.getBooleanPref((Activity) context, GlobalInfo.attachmentSubDir + "fillterDoc", false)) {
            String fillterId = ((DocumentDetail) items.get(position)).getNotice();
            // Non-matching filters hide the icon and a match shows it and breaks, so it ends
            // visible only if some id matches; both sides are trimmed, so notice " 12" matches
            // filter id 12.
            if (filters.size() > 0) {
                for (int i = 0; i < filters.size(); ++i) {
                    String item_fillterId = Long.toString(((FillterItem) filters.get(i)).getId());
                    if (fillterId.trim().equals(item_fillterId.trim())) {
                        int temp = getFilterIconRes(((FillterItem) filters.get(i)).getLevel());
                        view.colorView.setImageResource(temp);
                        view.colorView.setVisibility(View.VISIBLE);
                        break;
                    } else {
                        view.colorView.setVisibility(View.GONE);
                    }
                }
            } else {
                view.colorView.setVisibility(View.GONE);
            }
        } else {
            view.colorView.setVisibility(View.GONE);
        }
        ((RelativeLayout) v.findViewById(R.id.ll_itemcontendocument)).setOnClickListener(new DocumentItemClickListener(this, position));
        // A null entry is not bound, so the row keeps whatever the view last displayed.
        if (getItem(position) != null) {
            view.bind((DocumentDetail) getItem(position), position, viewMode);
        }
        return v;
    }
}
