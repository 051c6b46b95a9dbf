/*
 * Binds RecipientInfo rows that show a numbered name, optionally with the rating, plus email,
 * phone and three icons coloured by whether an email or phone exists. getView reuses a recycled
 * row through the RatingViewHolder in its tag and rebinds every field. Icon clicks go to listener
 * objects that read items and activity straight from this adapter, so both fields are
 * package-visible and shared with them.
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

import java.util.ArrayList;

public class RatingListAdapter extends BaseAdapter {
    /**
     * Set only by the three-argument constructor, and when true it appends the rating in
     * parentheses to each name.
     */
    private boolean showExtra = false;
    private LayoutInflater inflater;
    /**
     * Must hold RecipientInfo elements only, because every use casts to it.
     */
    ArrayList items;
    Activity activity;
    public RatingListAdapter(Activity activity, ArrayList items) {
        this.items = items;
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
    }
    public RatingListAdapter(Activity activity, ArrayList items,boolean showExtraInfo) {
        this.items = items;
        this.activity = activity;
        this.showExtra = showExtraInfo;
        this.inflater = LayoutInflater.from(activity);
    }
    public int getCount() {
        return this.items.size();
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(final int position, View view, ViewGroup parent) {
        final RatingViewHolder viewHolder;
        // A recycled row already carries its holder, while a new row is inflated and its views are
        // looked up once.
        if (view != null) {
            viewHolder = (RatingViewHolder) view.getTag();
        } else {
            view = this.inflater.inflate(R.layout.layout_item_list_rating, parent, false);
            viewHolder = new RatingViewHolder(this);
            viewHolder.nameView = (TextView) view.findViewById(R.id.title_item_choose);
            viewHolder.emailView = (TextView) view.findViewById(R.id.tv_email);
            viewHolder.phoneView = (TextView) view.findViewById(R.id.tv_sdt);
            viewHolder.mailIcon = (ImageView) view.findViewById(R.id.img_mail_sign);
            viewHolder.smsIcon = (ImageView) view.findViewById(R.id.img_sms_sign);
            viewHolder.mobileIcon = (ImageView) view.findViewById(R.id.img_mobile_sign);
            view.setTag(viewHolder);
        }
        String rating="";
        // Example: with showExtra on, rating "3" and name N give "N (3)", shown with number 1 for
        // row index 0.
        if(showExtra) {
            rating+=" ("+((RecipientInfo) this.items.get(position)).getRating() + ")";
        }
        // The formatted string goes through Html.fromHtml, so any markup in the resource or in the
        // name is rendered.
        viewHolder.nameView.setText(Html.fromHtml(activity.getResources().getString(R.string.recipient_name_rating, position + 1, ((RecipientInfo) this.items.get(position)).getName()+rating)));
        // Email and phone must not be null since their lengths are read, and empty values show the
        // text_data_xml placeholder instead.
        if (((RecipientInfo) this.items.get(position)).getEmail().length() > 0) {
            String email = ((RecipientInfo) this.items.get(position)).getEmail();
            viewHolder.emailView.setTextColor(activity.getResources().getColor(R.color.BLUE_COLOR));
            viewHolder.emailView.setText(email);
        } else {
            activity.getResources().getString(R.string.no_comment);
            // Colour is set in both branches because a recycled row may keep the other branch's
            // colour.
            viewHolder.emailView.setTextColor(activity.getResources().getColor(R.color.TextColorTitleCommon));
            viewHolder.emailView.setText(Html.fromHtml(activity.getResources().getString(R.string.text_data_xml)));
        }
        if (((RecipientInfo) this.items.get(position)).getPhone().length() > 0) {
            String phone = ((RecipientInfo) this.items.get(position)).getPhone();
            viewHolder.phoneView.setText(phone);
        } else {
            activity.getResources().getString(R.string.no_comment);
            viewHolder.phoneView.setText(Html.fromHtml(activity.getResources().getString(R.string.text_data_xml)));
        }
        viewHolder.phoneView.setOnClickListener(new RatingEmptyClickListener(this));
        // Icons likewise are set in both branches, blue when the data exists and gray otherwise.
        if (((RecipientInfo) this.items.get(position)).getEmail().length() > 0) {
            viewHolder.mailIcon.setImageResource(R.drawable.ic_mail_blue);
        } else {
            viewHolder.mailIcon.setImageResource(R.drawable.ic_mail_gray);
        }
        viewHolder.mailIcon.setOnClickListener(new SendEmailClickListener(this,position));
        if (((RecipientInfo) this.items.get(position)).getPhone().length() > 0) {
            viewHolder.smsIcon.setImageResource(R.drawable.ic_sms_blue);
            viewHolder.mobileIcon.setImageResource(R.drawable.ic_mobile_blue);
        } else {
            viewHolder.smsIcon.setImageResource(R.drawable.ic_sms_gray);
            viewHolder.mobileIcon.setImageResource(R.drawable.ic_mobile_gray);
        }
        // Fresh listeners holding the current position are attached on each bind, so a recycled
        // row never acts on its old item; the SMS icon's one calls AppUtils2.sendSms and the
        // mobile icon's calls AppUtils2.callPhone.
        viewHolder.smsIcon.setOnClickListener(new CallPhoneClickListener(this,position));
        viewHolder.mobileIcon.setOnClickListener(new SendSmsClickListener(this,position));
        viewHolder.mailIcon.setOnClickListener(new OpenMailClickListener(this,position));
        return view;
    }
}
