/*
 * List adapter for rating recipients. Each row shows a numbered recipient name, a point value and
 * a percent from a CheckableItem, together with a per-row check icon wired to CheckClickListener.
 * getView also keeps a shared select-all image in step with the allChecked flag and wires it to
 * RatingWorkSelectAllClickListener. Both listeners work directly on the package-visible items list
 * and allChecked flag.
 */
package com.jalrolix.voffice.workpersonal;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.linearlistview.LinearListView;
import com.jalrolix.voffice.mb.R;

import java.util.List;

public class RatingWorkItemAdapter extends BaseAdapter {

    private RatingWorkActivity activity;
    private LayoutInflater inflater;
    /**
     * Raw list whose elements must be CheckableItem, because getView and the select-all listener
     * cast every element.
     */
    List items;
    /**
     * Shared with RatingWorkSelectAllClickListener, which is the only code shown that sets it to
     * true; getView can only clear it.
     */
    boolean allChecked = false;
    /**
     * A single image shared by all rows, so each getView call rewrites its icon, visibility and
     * listener.
     */
    ImageView selectAllView;
    private RecipientInfo checkHandler;
    /**
     * Kept only for callers through the getter and setter; getView does not read it.
     */
    private int selectedPosition;

    public RatingWorkItemAdapter(RatingWorkActivity activity, List list, LinearListView linearlistview, RecipientInfo recipientinfo, ImageView imagview) {
        this.items = list;
        this.activity = activity;
        checkHandler = recipientinfo;
        selectAllView = imagview;
        inflater = LayoutInflater.from(this.activity);
    }

    public List getItems() {
        return items;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setItems(List list) {
        items = list;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int i) {
        return items.get(i);
    }

    public long getItemId(int i) {
        return 0L;
    }

    /**
     * Standard holder pattern: views are looked up once when a row is inflated and found again
     * later through the view tag.
     */
    public View getView(int i, View view, ViewGroup viewgroup) {
        CheckItemHolder checkitemholder;
        if (view == null) {
            view = inflater.inflate(R.layout.layout_item_rating_work, viewgroup, false);
            checkitemholder = new CheckItemHolder(this);
            checkitemholder.titleView = (TextView) view.findViewById(R.id.tv_item_work1);
            checkitemholder.detailView = (TextView) view.findViewById(R.id.tv_item_work2);
            checkitemholder.statusView = (TextView) view.findViewById(R.id.tv_item_work3);
            checkitemholder.checkIcon = (ImageView) view.findViewById(R.id.img_check_item_rating);
            view.setTag(checkitemholder);
        } else {
            checkitemholder = (CheckItemHolder) view.getTag();
        }
        CheckableItem checkableitem = (CheckableItem) items.get(i);
        // The displayed number is 1-based, so position 0 is shown as recipient 1.
        checkitemholder.titleView.setText(activity.getResources().getString(R.string.recipient_name, new Object[]{Integer.valueOf(i + 1), checkableitem.getRecipientName()}));
        // Html.fromHtml renders any markup that the rating_point and rating_percent strings
        // contain after formatting.
        checkitemholder.detailView.setText(Html.fromHtml(activity.getResources().getString(R.string.rating_point, new Object[]{checkableitem.getPoint()})));
        checkitemholder.statusView.setText(Html.fromHtml(activity.getResources().getString(R.string.rating_percent, new Object[]{checkableitem.getPercent()})));
        if (items.size() > 0) {
            // Stops at the first unchecked item. For example, if only item 2 of 3 is unchecked,
            // allChecked becomes false and the select-all image shows unchecked.
            for (int j = 0; j < items.size(); j++) {
                if (!((CheckableItem) items.get(j)).isChecked()) {
                    allChecked = false;
                    break;
                }
            }

            if (!allChecked) {
                selectAllView.setImageResource(R.drawable.ic_uncheck);
            } else {
                selectAllView.setImageResource(R.drawable.ic_check);
            }
            selectAllView.setVisibility(View.VISIBLE);
            // A new listener is attached on every bind, but each one points to this same adapter,
            // so they all act on the same state.
            selectAllView.setOnClickListener(new RatingWorkSelectAllClickListener(this));
        } else {
            selectAllView.setVisibility(View.INVISIBLE);
        }
        // A selected item hides its own check icon and also the shared select-all image. Because
        // every bind first makes that image visible, the row bound last decides whether it ends up
        // hidden.
        if (checkableitem.isSelected()) {
            checkitemholder.checkIcon.setVisibility(View.INVISIBLE);
            selectAllView.setVisibility(View.INVISIBLE);
        } else {
            checkitemholder.checkIcon.setVisibility(View.VISIBLE);
            checkitemholder.checkIcon.setOnClickListener(new CheckClickListener(this, checkableitem, checkitemholder));
        }
        // The icon image is set even when the icon is invisible, so a recycled view always
        // reflects the current item's checked state.
        if (!checkableitem.isChecked()) {
            checkitemholder.checkIcon.setImageResource(R.drawable.ic_uncheck);
        } else {
            checkitemholder.checkIcon.setImageResource(R.drawable.ic_check);
        }
        return view;
    }
}
