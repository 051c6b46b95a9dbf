/*
 * Shows the signing status of each signer on a document, one row per SignerInfo. Each bind fills
 * in the name, position, status label plus any comment, and phone. It then attaches click
 * listeners for calling, texting, mailing, searching contacts and opening attachments; each
 * listener reads the signer back from items by the row's index at click time. The items list and
 * activity reach those listeners through package-private fields, and documentId goes on to the
 * mail listener.
 */
package com.jalrolix.voffice.document.detail;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrolix.voffice.mb.R;

import java.util.List;

public class SignStatusAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    Activity activity;
    List items;
    /**
     * keyword starts empty and is replaced only through setKeyword.
     */
    String keyword = "";
    String documentId;

    /**
     * listItem is kept by reference and must hold SignerInfo objects, because every bind and every
     * listener casts its entries.
     */
    public SignStatusAdapter(List listItem, Activity activity, String documentId) {
        this.items = listItem;
        this.activity = activity;
        inflater = LayoutInflater.from(this.activity);
        this.documentId = documentId;
    }

    public void setKeyword(String key) {
        keyword = key;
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
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SignViewHolder holder;

        // Views are found once, when the row is first inflated, and cached in a SignViewHolder
        // stored in the view's tag; recycled rows reuse them.
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.layout_sign_item, parent, false);
            holder = new SignViewHolder(this);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv1);
            holder.positionView = (TextView) convertView.findViewById(R.id.tv2);
            holder.statusView = (TextView) convertView.findViewById(R.id.tv3);
            holder.phoneView = (TextView) convertView.findViewById(R.id.tv4);
            holder.phoneLayout = (RelativeLayout) convertView.findViewById(R.id.ll_phone);
            holder.smsIcon = (ImageView) convertView.findViewById(R.id.icon_sms);
            holder.callIcon = (ImageView) convertView.findViewById(R.id.icon_call);
            holder.attachmentIcon = (ImageView) convertView.findViewById(R.id.imgFileAttack);
            convertView.setTag(holder);
        } else {
            holder = (SignViewHolder) convertView.getTag();
        }
        // The number shown is position + 1, so the first signer is labelled 1.
        holder.nameView.setText(activity.getResources().getString(R.string.recipient_name, position + 1, ((SignerInfo) this.items.get(position)).getFullName()));
        // fullName and email must be non-null here or length() throws. The listener is set only
        // when both are non-empty and is cleared otherwise.
        if (((SignerInfo) this.items.get(position)).getFullName().length() > 0 && ((SignerInfo) this.items.get(position)).getEmail().length() > 0) {
            holder.nameView.setOnClickListener(new EmailClickListener(this, position));
        } else {
            holder.nameView.setOnClickListener(null);
        }
        holder.positionView.setText(((SignerInfo) this.items.get(position)).getPosition());

        // Map the signing status code to its label
        String statusText = "";
        // Codes are compared as strings, ignoring case. "0", "3" and "5" all give the unsigned
        // label, "4" and "43" give the signed one, and any code not listed leaves statusText
        // empty. statusCode must be non-null or this call throws.
        if (((SignerInfo) this.items.get(position)).getStatusCode().equalsIgnoreCase("0")) {
            statusText = activity.getResources().getString(R.string.sign_status_unsigned);
        } else if (((SignerInfo) this.items.get(position)).getStatusCode().equalsIgnoreCase("1")) {
            statusText = activity.getResources().getString(R.string.sign_status_secretary_refuse);
        } else if (((SignerInfo) this.items.get(position)).getStatusCode().equalsIgnoreCase("2")) {
            statusText = activity.getResources().getString(R.string.sign_status_refused);
        } else if (((SignerInfo) this.items.get(position)).getStatusCode().equalsIgnoreCase("3")) {
            statusText = activity.getResources().getString(R.string.sign_status_unsigned);
        } else if (((SignerInfo) this.items.get(position)).getStatusCode().equalsIgnoreCase("4")) {
            statusText = activity.getResources().getString(R.string.sign_status_signed);
        } else if (((SignerInfo) this.items.get(position)).getStatusCode().equalsIgnoreCase("5")) {
            statusText = activity.getResources().getString(R.string.sign_status_unsigned);
        } else if (((SignerInfo) this.items.get(position)).getStatusCode().equalsIgnoreCase("43")) {
            statusText = activity.getResources().getString(R.string.sign_status_signed);
        } else if (((SignerInfo) this.items.get(position)).getStatusCode().equalsIgnoreCase("42")) {
            statusText = activity.getResources().getString(R.string.sign_status_initial_signed);
        } else if (((SignerInfo) this.items.get(position)).getStatusCode().equalsIgnoreCase("41")) {
            statusText = activity.getResources().getString(R.string.sign_status_reviewed);
        }
        // Example: code "42" with comment "ok" shows the initial-signed label followed by " - ok";
        // an empty comment shows the label alone. comment must be non-null.
        if (((SignerInfo) this.items.get(position)).getComment().equalsIgnoreCase("")) {
            holder.statusView.setText(statusText);
        } else {
            holder.statusView.setText(statusText + " - " + ((SignerInfo) this.items.get(position)).getComment());
        }

        // Only the empty-phone case sets the layout visibility and the gray icons; for any other
        // phone value this block does nothing.
        if (((SignerInfo) this.items.get(position)).getPhone().equalsIgnoreCase("")) {
            holder.phoneLayout.setVisibility(View.VISIBLE);
            holder.smsIcon.setImageResource(R.drawable.ic_sms_gray);
            holder.callIcon.setImageResource(R.drawable.ic_mobile_gray);
        }
        holder.phoneView.setText(((SignerInfo) this.items.get(position)).getPhone());

        // The SMS and call listeners are set whatever the phone value, so an empty number is still
        // passed to AppUtils2 on click.
        holder.smsIcon.setOnClickListener(new SmsClickListener(this, position));
        holder.callIcon.setOnClickListener(new CallClickListener(this, position));

        // The mail icon is looked up on every bind rather than cached when the holder is built.
        holder.mailIcon = (ImageView) convertView.findViewById(R.id.img_mail);
        // Both branches make the icon and its parent visible; only an empty email swaps in the
        // gray image.
        if (((SignerInfo) this.items.get(position)).getEmail().length() > 0) {
            holder.mailIcon.setVisibility(View.VISIBLE);
            ((View) holder.mailIcon.getParent()).setVisibility(View.VISIBLE);
        } else {
            holder.mailIcon.setVisibility(View.VISIBLE);
            ((View) holder.mailIcon.getParent()).setVisibility(View.VISIBLE);
            holder.mailIcon.setImageResource(R.drawable.ic_mail_gray);
        }
        // The mail listener is set even when the email is empty.
        holder.mailIcon.setOnClickListener(new SendMailListener(this, position));


        // attachments must be non-null. SignerInfo starts it as an empty list, so a signer never
        // given attachments takes the else branch.
        if (((SignerInfo) this.items.get(position)).getAttachments().size() > 0) {
            holder.attachmentIcon.setVisibility(View.VISIBLE);
            ((View) holder.attachmentIcon.getParent()).setVisibility(View.VISIBLE);
            holder.attachmentIcon.setOnClickListener(new AttachmentListener(this, position));
        } else {
            // GONE on the icon and its parent also removes the space they took, unlike INVISIBLE.
            holder.attachmentIcon.setVisibility(View.GONE);
            ((View) holder.attachmentIcon.getParent()).setVisibility(View.GONE);

        }
        return convertView;
    }
}
