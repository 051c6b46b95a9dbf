/*
 * Shows a list of Recipient objects as rows, each with a numbered name, the email and an
 * HTML-rendered comment. Comments longer than 30 characters are cut and a show-more link is
 * revealed, which opens the full text through RecipientClickListener. Each inflated row keeps a
 * RecipientHolder as its tag, and the click listener is rebuilt on every bind.
 */
package com.jalrolix.voffice.document.detail;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.AppUtils2;

import java.util.List;

public class RecipientAdapter extends BaseAdapter {

    /**
     * Every entry is cast to Recipient, both here and in RecipientClickListener, so the list must
     * hold Recipient objects only.
     */
    List recipients;
    Activity activity;
    private LayoutInflater inflater;

    public RecipientAdapter(List list, Activity activity) {
        this.recipients = list;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return recipients.size();
    }

    @Override
    public Object getItem(int position) {
        return recipients.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        inflater = LayoutInflater.from(activity);
        RecipientHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_item_recipient, parent, false);
            holder = new RecipientHolder(this);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_item_recipient1);
            holder.emailView = (TextView) convertView.findViewById(R.id.tv_item_recipient2);
            holder.commentView = (TextView) convertView.findViewById(R.id.tv_item_recipient3);
            holder.showMoreView = (TextView) convertView.findViewById(R.id.tv_item_show_more);

            convertView.setTag(holder);
        } else {
            holder = (RecipientHolder) convertView.getTag();
        }
        // Rebinding the listener on every call keeps a recycled row pointing at its current
        // position.
        holder.showMoreView.setOnClickListener(new RecipientClickListener(this, position));
        holder.nameView.setText(activity.getResources().getString(R.string.recipient_name, position + 1, ((Recipient) recipients.get(position)).getName()));
        holder.emailView.setText(((Recipient) recipients.get(position)).getEmail());

        String comment = activity.getResources().getString(R.string.no_comment);
        // Only an empty comment falls back to no_comment; equals is called on the comment
        // directly, so it must not be null.
        if (!((Recipient) recipients.get(position)).getComment().equals("")) {
            // Newlines become <br> for Html.fromHtml, and the added tags count toward the
            // 30-character limit below.
            comment = ((Recipient) recipients.get(position)).getComment().replace("\n", "<br>");
        }

        if (comment.length() > 30) {
            // For example, a 40-character comment is passed to truncateWords with a limit of 30
            // and the link is shown, while a comment of exactly 30 characters is shown whole.
            comment = AppUtils2.truncateWords(comment, 30);
            holder.commentView.setText(Html.fromHtml(activity.getResources().getString(R.string.document_comment, comment)));
            holder.showMoreView.setVisibility(View.VISIBLE);
        } else {
            holder.commentView.setText(Html.fromHtml(activity.getResources().getString(R.string.document_comment, comment)));
            // Hiding the link explicitly clears the state left by a long comment previously bound
            // to this recycled row.
            holder.showMoreView.setVisibility(View.GONE);
        }
        return convertView;
    }
}
