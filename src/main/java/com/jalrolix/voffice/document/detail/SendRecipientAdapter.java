/*
 * Lists the chosen recipients of a document being sent, one row each, showing an ordinal, the
 * name, a To or CC marker and a delete icon. Four parallel lists share one index: names, contacts,
 * an optional extra list and types. The row count comes from the contact list. Tapping a row's
 * delete icon runs RemoveRecipientListener, which removes that index from every list and has the
 * activity refresh.
 */
package com.jalrolix.voffice.document.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrolix.voffice.mb.R;

import java.util.List;

public class SendRecipientAdapter extends BaseAdapter {
    LayoutInflater inflater;
    List recipients;
    List recipientNames;
    List extraList;
    List recipientTypes;
    DocumentSendActivity activity;

    /**
     * The lists are kept by reference, not copied, so changes made by the activity or by the
     * remove listener show on the next bind. listName may be null.
     */
    public SendRecipientAdapter(List names, List listContacts, List listName, List listType, DocumentSendActivity activity) {
        this.recipientNames = names;
        this.recipientTypes = listType;
        this.recipients = listContacts;
        this.extraList = listName;
        this.activity = activity;
        inflater = LayoutInflater.from(this.activity);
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
        // Every row reports id 0, so ids carry no meaning here.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RecipientViewHolder holder;

        // convertView is null only when no recycled row is available; that is the only time the
        // layout is inflated and a holder is created and stored as the tag.
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.layout_item_send, parent, false);
            holder = new RecipientViewHolder(this);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_comment1);
            holder.deleteIcon = (ImageView) convertView.findViewById(R.id.icon_delete);
            convertView.setTag(holder);
        } else {
            holder = (RecipientViewHolder) convertView.getTag();
        }

        // Type "1" marks a main recipient, anything else a copy
        String type = " (CC)";
        // A null type entry throws here. Example: at position 0 with name "An" and type "2",
        // recipient_name is formatted with 1 and "An (CC)".
        if (((String) recipientTypes.get(position)).equals("1")) {
            type = " (To)";
        }
        holder.nameView.setText(activity.getResources().getString(R.string.recipient_name, position + 1, (String) recipientNames.get(position) + type));

        // A new listener is created on each bind, so a recycled row deletes the index it shows
        // now, not the one it showed before.
        holder.deleteIcon.setOnClickListener(new RemoveRecipientListener(this, position));

        return convertView;
    }

}
