/*
 * Binds a list of DocumentItem rows to the document_item layout, one numbered row per recipient
 * showing a date line and a comment line. Views are created once per row and cached in a
 * ViewHolder2 kept in the row's tag, so scrolled-out rows are reused. Date and comment text are
 * placed into HTML string resources and rendered with Html.fromHtml.
 */
package com.jalrolix.voffice.document.detail;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.AppUtils2;

import java.util.List;

public class DocumentAdapter extends BaseAdapter
{
    /**
     * Raw list whose elements are cast to DocumentItem in getView, so it must hold only
     * DocumentItem objects.
     */
    private List items;
    private Activity activity;
    private LayoutInflater inflater;

    public DocumentAdapter(List items, Activity myActivity) {
        this.items = items;
        this.activity = myActivity;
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
        // Every row reports id 0, so row ids cannot tell items apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder2 v;

        // The inflater is fetched again on every call, but it is used only when a new row view
        // must be built.
        inflater = LayoutInflater.from(activity);

        // A null convertView means there is no recycled row, so a new one is inflated and its
        // holder stored as the tag for later calls.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.document_item, parent, false);

            v = new ViewHolder2(this);
            v.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            v.usernameView = (TextView) convertView.findViewById(R.id.tv_username);
            v.dateView = (TextView) convertView.findViewById(R.id.tv_date);
            v.emergencyIcon = (ImageView) convertView.findViewById(R.id.imgEmergencyDoc);

            convertView.setTag(v);
        } else {
            v = (ViewHolder2) convertView.getTag();
        }

        // Rows are numbered from 1, so position 0 is shown as item 1 next to its recipient name.
        v.titleView.setText(activity.getResources().getString(R.string.recipient_name, position + 1,
                ((DocumentItem) items.get(position)).getRecipientName()));
        v.titleView.setTypeface(Typeface.DEFAULT);

        // This no-comment text also fills the date line when the send date is empty.
        String noComment = activity.getResources().getString(R.string.no_comment);

        // getSendDate() is called with no null check, so every item must carry a non-null send
        // date.
        if (((DocumentItem) (items.get(position))).getSendDate().length() > 0)//sendDate
        {
            // Each '-' becomes '/', then only the part before the first space is kept. A value
            // made only of spaces splits into an empty array, so the else branch shows the whole
            // string.
            String sendDate = ((DocumentItem) (items.get(position))).getSendDate().replace("-", "/");
            String[] arrDate = sendDate.split(" ");
            if (arrDate != null && arrDate.length > 0) {
                v.dateView.setText(Html.fromHtml(activity.getResources().getString(R.string.title_date_pro, arrDate[0])));
            } else {
                v.dateView.setText(Html.fromHtml(activity.getResources().getString(R.string.title_date_pro, sendDate)));
            }
        } else {
            v.dateView.setText(Html.fromHtml(activity.getResources().getString(R.string.title_date_pro, noComment)));
        }

        String comment = activity.getResources().getString(R.string.no_comment);

        // A null or empty comment leaves the no-comment text in place.
        if (((DocumentItem) (items.get(position))).getComment() != null &&
                ((DocumentItem) (items.get(position))).getComment().length() > 0)//comment
        {
            // Newlines become <br> so Html.fromHtml keeps the line breaks; each one adds 4
            // characters to the length checked below.
            comment = ((DocumentItem) (items.get(position))).getComment().replace("\n", "<br>");
        }

        // Only comments over 30 characters go through AppUtils2.truncateWords with a limit of 30;
        // shorter ones are shown whole.
        if (comment.length() > 30) {
            v.usernameView.setText(Html.fromHtml(activity.getResources().getString(R.string.personal_create, AppUtils2.truncateWords(comment, 30))));
        } else {
            v.usernameView.setText(Html.fromHtml(activity.getResources().getString(R.string.personal_create, comment)));
        }

        // The emergency icon is hidden on every row, including recycled ones.
        v.emergencyIcon.setVisibility(View.GONE);

        return convertView;
    }
}
