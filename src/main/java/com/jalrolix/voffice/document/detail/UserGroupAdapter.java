/*
 * Lists the staff contacts of a group, one row each, with a numbered name, a job title or email
 * line, and mail, SMS and call icons. Each bind reads the StaffContact at its position and creates
 * listeners that capture that contact object, so clicks act on the contact itself rather than on
 * an index. Icons turn gray when the matching email or mobile is empty, but the listeners are
 * attached either way.
 */
package com.jalrolix.voffice.document.detail;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrolix.voffice.document.StaffContact;
import com.jalrolix.voffice.mb.R;

import java.util.ArrayList;
import java.util.List;

public class UserGroupAdapter extends ArrayAdapter {
    Activity activity;
    List users = null;
    ArrayList allUsers = null;
    String documentId;

    public UserGroupAdapter(Activity activity, int textViewResourceId, List objects, String documentId) {
        super(activity, textViewResourceId, objects);
        this.activity = activity;
        // users is the same list that ArrayAdapter holds, while allUsers is a separate copy of its
        // entries taken at construction.
        users = objects;
        allUsers = new ArrayList();
        allUsers.addAll(objects);
        this.documentId = documentId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // No holder is used, so each bind finds its views again with findViewById.
        if (convertView == null) {
            LayoutInflater vi = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = vi.inflate(R.layout.layout_item_user_send_in_group, parent, false);
        }
        StaffContact group = (StaffContact) users.get(position);
        // A null entry returns the row unchanged, so a recycled view keeps whatever it showed
        // before.
        if (group != null) {
            TextView nameView = (TextView) convertView.findViewById(R.id.tv_name_userSend);
            TextView groupView = (TextView) convertView.findViewById(R.id.tv_group_userSend);
            // A non-empty job title takes priority; otherwise the email line is shown.
            // Html.fromHtml renders any markup in the formatted resource string.
            if (group.getJobTitle() != null && group.getJobTitle().length() > 0) {
                groupView.setText(Html.fromHtml(activity.getResources().getString(R.string.str_chuc_danh, group.getJobTitle())));
            } else {
                groupView.setText(Html.fromHtml(activity.getResources().getString(R.string.str_mail, group.getEmail())));
            }
            // Example: position 2 with the name "Lan" shows "3. Lan".
            nameView.setText((position + 1) + ". " + group.getFullName());

            nameView.setOnClickListener(new UserEmailClickListener(this, group));

            ImageView mailIcon = (ImageView) convertView.findViewById(R.id.img_mail);
            if (group.getEmail() != null && group.getEmail().length() > 0) {
                mailIcon.setImageResource(R.drawable.bg_button_mail_click);
            } else {
                mailIcon.setImageResource(R.drawable.ic_mail_gray);
            }
            // The name color is set on every bind, whatever the contact's data.
            nameView.setTextColor(activity.getResources().getColor(R.color.COLOR_BUTTON));

            mailIcon.setOnClickListener(new UserMailListener(this, group));

            ImageView smsIcon = (ImageView) convertView.findViewById(R.id.img_sms);
            ImageView callIcon = (ImageView) convertView.findViewById(R.id.img_phone);
            if (group.getMobile() != null && group.getMobile().length() > 0) {
                smsIcon.setImageResource(R.drawable.bg_button_sms_click);
                callIcon.setImageResource(R.drawable.bg_button_phone_click);
            } else {
                smsIcon.setImageResource(R.drawable.ic_sms_gray);
                callIcon.setImageResource(R.drawable.ic_mobile_gray);
            }

            callIcon.setOnClickListener(new UserCallListener(this, group));
            smsIcon.setOnClickListener(new UserSmsListener(this, group));
        }

        return convertView;
    }
}
