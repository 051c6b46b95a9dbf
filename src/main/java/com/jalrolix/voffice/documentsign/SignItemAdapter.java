/*
 * Feeds an AdapterView with one row per DocumentDetail, showing the first assignee's numbered
 * label, answer, comment state and opinion text, plus an attachment icon. getView inflates the row
 * layout only when no recycled view is passed in and caches the child views in a SignItemHolder
 * stored as the view tag. Later calls read the holder back from the tag and only rebind. The
 * answer and comment texts are picked by matching string codes in the assignee's sender and tag
 * fields.
 */
package com.jalrolix.voffice.documentsign;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrolix.model.DocumentDetail;
import com.jalrolix.model.ItemInfo;
import com.jalrolix.voffice.mb.R;

import java.util.List;

public class SignItemAdapter extends BaseAdapter {
    /**
     * Elements must be DocumentDetail because getView casts them, and the list must be non-null
     * since getCount calls size().
     */
    private List items;
    private Activity activity;
    private LayoutInflater inflater;

    public SignItemAdapter(List data, Activity act) {
        items = data;
        activity = act;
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
        SignItemHolder holder;
        View v = convertView;
        DocumentDetail table = (DocumentDetail) items.get(position);
        // Only the first assignee is shown, so each detail must have at least one assignee.
        ItemInfo data = (ItemInfo) table.getAssignees().get(0);
        inflater = LayoutInflater.from(activity);
        if (convertView == null) {
            // Inflated with attachToRoot false because the AdapterView adds the returned row to
            // the parent itself.
            v = inflater.inflate(R.layout.item_vote, parent, false);
            holder = new SignItemHolder(this);
            holder.infoLayout = (LinearLayout) v.findViewById(R.id.ll_info_vote);
            holder.attachIcon = (ImageView) v.findViewById(R.id.img_att);
            holder.nameView = (TextView) v.findViewById(R.id.tv_name_vote);
            holder.resultView = (TextView) v.findViewById(R.id.tv_result);
            holder.statusView = (TextView) v.findViewById(R.id.tv_status);
            holder.opinionView = (TextView) v.findViewById(R.id.tv_oponion);
            v.setTag(holder);
        } else {
            holder = (SignItemHolder) v.getTag();
        }
        // The label comes from a format string with the 1-based position and the assignee type;
        // position 0 is shown as 1.
        holder.nameView.setText(activity.getResources().getString(R.string.recipient_name,
                position+1, data.getType()));
        holder.nameView.setTypeface(Typeface.DEFAULT);
        // The four sender codes are tested separately and sender must be non-null; a code outside
        // "1" to "4" sets nothing, so the text stays as last bound on a recycled row.
        if (data.getSender().equals("1")) {//da dong y
            holder.resultView.setText(activity.getResources().getString(R.string.agree));
        }
        if (data.getSender().equals("2")) {//khong dong y
            holder.resultView.setText(activity.getResources().getString(R.string.degree));
        }
        if (data.getSender().equals("3")) {//khong co y kien
            holder.resultView.setText(activity.getResources().getString(R.string.not_result));
        }
        if (data.getSender().equals("4")) {//Y kien khac
            holder.resultView.setText(activity.getResources().getString(R.string.other_result));
        }
        // Tag "4" selects the comment-given string; every other tag value selects the no-comment
        // string, and tag must be non-null.
        if (data.getTag().equals("4")) {
            holder.statusView.setText(activity.getResources().getString(R.string.coment_true));//Y kien dua ra
        } else {
            holder.statusView.setText(activity.getResources().getString(R.string.coment_failse));//khong co 
        }
        holder.opinionView.setText(data.getBody());
        // The icon is set when the item has files and cleared otherwise.
        if (table.getMainFiles().size() > 0 || table.getRelatedFiles().size() > 0) {
            holder.attachIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_pdf_03));
        } else {
            // Clearing is needed because a recycled row may still show the icon from an earlier
            // item.
            holder.attachIcon.setImageDrawable(null);
        }
        return v;
    }

}
