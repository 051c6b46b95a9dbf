/*
 * List adapter for items to sign. Each row shows a RatingWorkSignItem's title, a formatted
 * sign-state line and its sender, with a check image that is hidden for selected items. viewMode
 * is only stored and exposed through its getter and setter; getView ignores it.
 */
package com.jalrolix.voffice.workpersonal;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrolix.voffice.mb.R;

import java.util.List;

public class RatingWorkSignAdapter extends BaseAdapter {

    private Activity activity;
    private LayoutInflater inflater;
    private int viewMode;
    /**
     * Raw list whose elements must be RatingWorkSignItem, because getView casts each one.
     */
    private List items;

    public RatingWorkSignAdapter(Activity activity, int i, List list) {
        this.items = list;
        this.activity = activity;
        viewMode = i;
        inflater = LayoutInflater.from(this.activity);
    }

    public int getViewMode() {
        return viewMode;
    }

    public void setViewMode(int viewMode) {
        this.viewMode = viewMode;
    }

    public int getCount() {
        return items.size();
    }

    /**
     * Returns null for every position, so AdapterView.getItemAtPosition yields null and callers
     * must read rows from the list they supplied.
     */
    public Object getItem(int i) {
        return null;
    }

    public long getItemId(int i) {
        return 0L;
    }

    /**
     * Views are looked up once per inflated row and stored in a RatingWorkSignViewHolder through
     * the view tag for reuse.
     */
    public View getView(int i, View view, ViewGroup viewgroup) {
        RatingWorkSignViewHolder viewholder;
        if (view == null) {
            view = inflater.inflate(R.layout.layout_item_sign_all, viewgroup, false);
            viewholder = new RatingWorkSignViewHolder(this);
            viewholder.titleView = (TextView) view.findViewById(R.id.tv1);
            viewholder.stateView = (TextView) view.findViewById(R.id.tv2);
            viewholder.dateView = (TextView) view.findViewById(R.id.tv3);
            viewholder.checkView = (ImageView) view.findViewById(R.id.img);
            view.setTag(viewholder);
        } else {
            viewholder = (RatingWorkSignViewHolder) view.getTag();
        }
        RatingWorkSignItem worksigneditem = (RatingWorkSignItem) items.get(i);
        viewholder.titleView.setText(worksigneditem.getTitle());
        // The state_sign format always receives the same fixed argument, so this line reads the
        // same on every row; the result is rendered as HTML.
        viewholder.stateView.setText(Html.fromHtml(activity.getResources().
                getString(R.string.state_sign, new Object[]{
                        ""
                })));
        // dateView is filled with getSender, which holds the task file name set through
        // setTaskFileName.
        viewholder.dateView.setText(worksigneditem.getSender());
        // GONE rather than INVISIBLE, so a selected row's check image takes no space.
        if (worksigneditem.isSelected()) {
            viewholder.checkView.setVisibility(View.GONE);
        } else {
            viewholder.checkView.setVisibility(View.VISIBLE);
        }
        return view;
    }
}
