/*
 * Shows a list of Group objects as rows, each with a numbered group name, the receive date and an
 * HTML-rendered comment. Comments longer than 30 characters are cut with AppUtils2.truncateWords
 * and a show-more link is revealed; its GroupCommentClickListener opens the full text in a dialog.
 * Each row's views are cached in a GroupHolder kept in the view's tag and reused when the view is
 * recycled.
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

public class GroupAdapter extends BaseAdapter {

    /**
     * GroupCommentClickListener reads this list directly, so it must hold Group objects at the
     * positions shown.
     */
    List recipients;
    Activity activity;
    private LayoutInflater inflater;

    public GroupAdapter(List list, Activity activity) {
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
        GroupHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_item_user_in_group_user, parent, false);
            holder = new GroupHolder(this);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_item_recipient1);
            holder.emailView = (TextView) convertView.findViewById(R.id.tv_item_recipient2);
            holder.commentView = (TextView) convertView.findViewById(R.id.tv_item_recipient3);
            holder.showMoreView = (TextView) convertView.findViewById(R.id.tv_item_show_more);

            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        // The listener is replaced on every bind, so a recycled row opens the comment for its
        // current position rather than the one it was first built for.
        holder.showMoreView.setOnClickListener(new GroupCommentClickListener(this, position));
        holder.nameView.setText(activity.getResources().getString(R.string.recipient_name, position + 1, ((Group) recipients.get(position)).getGroupName()));
        // For groups, the second text line, emailView, holds the receive date.
        holder.emailView.setText(((Group) recipients.get(position)).getReceiveDate());

        // A null or empty comment shows the no_comment string instead.
        String comment = activity.getResources().getString(R.string.no_comment);
        if (((Group) recipients.get(position)).getCommentContent() != null && ((Group) recipients.get(position)).getCommentContent().length() > 0) {
            // Newlines become <br> because the text is rendered with Html.fromHtml, which treats
            // plain newlines as spaces.
            comment = ((Group) recipients.get(position)).getCommentContent().replace("\n", "<br>");
        }

        // The 30-character test counts the <br> tags and also applies to the no_comment text. For
        // example, two 14-character lines joined by <br> total 32 characters and are truncated.
        if (comment.length() > 30) {
            comment = AppUtils2.truncateWords(comment, 30);
            holder.commentView.setText(Html.fromHtml(activity.getResources().getString(R.string.document_comment, comment)));
            // Visibility is set in both branches because a recycled row otherwise keeps the state
            // of the comment it showed before.
            holder.showMoreView.setVisibility(View.VISIBLE);
        } else {
            holder.commentView.setText(Html.fromHtml(activity.getResources().getString(R.string.document_comment, comment)));
            holder.showMoreView.setVisibility(View.GONE);
        }
        return convertView;
    }
}
