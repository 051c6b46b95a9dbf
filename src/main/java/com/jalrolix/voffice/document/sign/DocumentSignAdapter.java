/*
 * Backs the signing list: each row inflates the document_sign_item layout once, keeps a
 * DocumentItemHolder in the view's tag, and rebinds a SignItemView to the WorkItem at that
 * position. The list is shared with the owning fragment, which swaps it through setItems or
 * updateItems. After the detail screen closes, the fragment reads offset and keyword back as the
 * selected row's position and document id.
 */
package com.jalrolix.voffice.document.sign;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalrolix.activity.VOfficeActivity;
import com.jalrolix.model.WorkItem;
import com.jalrolix.voffice.callback.TaskListener;
import com.jalrolix.voffice.documentsign.SignItemView;
import com.jalrolix.voffice.mb.R;

import java.util.ArrayList;
import java.util.List;

public class DocumentSignAdapter extends BaseAdapter {

    /**
     * The fragment passes its own list here and keeps changing it directly, so each change made
     * there needs a notifyDataSetChanged before the rows reflect it.
     */
    List items = new ArrayList();
    VOfficeActivity activity;
    LayoutInflater inflater = null;
    TaskListener listener;
    boolean hasMore;
    /**
     * offset and keyword are only stored here; DocumentSignFragment.refreshFromDetail reads them
     * as the position and document id of the row opened in detail.
     */
    int offset;
    String keyword = "";
    /**
     * editable is handed to every SignItemView created in getView; enabled set to false makes
     * getView clear each item's changed flag before binding.
     */
    boolean editable = false;
    boolean enabled = false;

    public DocumentSignAdapter(VOfficeActivity activity, List items, TaskListener listener, boolean editable, boolean enabled) {
        this.activity = activity;
        this.items = items;
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.listener = listener;
        this.editable = editable;
        this.enabled = enabled;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setItems(List items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getOffset() {
        return offset;
    }

    public void updateItems(List items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public String getKeyword() {
        return keyword;
    }

    public List getItems() {
        return items;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list shows nothing instead of failing.
        if (items != null && items.size() > 0) {
            return items.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        if (items.get(position) != null) {
            return items.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is the item's department string, trimmed and parsed as an integer, so " 42 "
        // gives 42. A blank department gives 0, and a non-numeric one logs the parse exception and
        // also gives 0.
        int pos = 0;
        if (items.get(position) != null) {
            if (((WorkItem) items.get(position)).getDepartment().trim().length() > 0) {
                try {
                    pos = Integer.parseInt(((WorkItem) items.get(position)).getDepartment()
                            .trim());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        return pos;
    }

    @Override
    public View getView(int position, View _view, ViewGroup parent) {
        DocumentItemHolder holder;
        // A new row inflates the layout and builds its holder once; later calls reuse the holder
        // stored in the view's tag.
        if (_view == null) {
            _view = inflater.inflate(R.layout.document_sign_item, null);
            holder = new DocumentItemHolder(this);
            holder.signItemView = new SignItemView(activity, _view, editable);
            _view.setTag(holder);
        } else {
            holder = (DocumentItemHolder) _view.getTag();
        }
        // Hidden before bindItem runs, so a reused row starts with this layout hidden.
        holder.signItemView.timeOverDateLayout.setVisibility(View.INVISIBLE);
        // When the adapter is disabled, the item's changed flag is cleared first, so the row is
        // bound as unchanged.
        if (!enabled) {
            ((WorkItem) items.get(position)).setChanged(false);
        }
        holder.signItemView.bindItem((WorkItem) items.get(position), position);
        holder.signItemView.setVisibility(View.GONE);
        // A fresh listener is attached on every bind, so a reused row reports its current position
        // and not the one it was created for.
        _view.setOnClickListener(new DocumentItemClickListener(this, position));
        return _view;
    }

}
