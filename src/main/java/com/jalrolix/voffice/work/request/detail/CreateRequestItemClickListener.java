/*
 * Turns a tap on a popup option into the selected recipient on the CreateNewRequest screen by
 * matching the option's id against the owner's recipient list.
 */
package com.jalrolix.voffice.work.request.detail;

import android.text.Html;

import com.jalrolix.voffice.common.ItemActionListener;
import com.jalrolix.voffice.common.OptionItem;
import com.jalrolix.voffice.common.OptionPopup;
import com.jalrolix.voffice.mb.R;

class CreateRequestItemClickListener implements ItemActionListener {
    final CreateNewRequest owner;

    CreateRequestItemClickListener(CreateNewRequest requestCanonical) {
        this.owner = requestCanonical;
    }

    @Override
    public void onItemAction(OptionPopup popup, int position, int action) {
        OptionItem optionItem = owner.popup.getItem(position);
        // Every recipient is checked with no early exit, so if two share an id the last one's name
        // is shown; with no match the earlier selection and text stay as they were.
        for (int j = 0; j < owner.recipients.size(); j++) {
            RecipientItem recipientItem = (RecipientItem) owner.recipients.get(j);
            String id = recipientItem.getRecipientId().trim();
            String name = recipientItem.getName().trim();
            if (String.valueOf(optionItem.getId()).equals(id)) {
                owner.selectedId = id;
                owner.opinionView.setText(Html.fromHtml(owner.getResources().getString(R.string.srt_lable_user_perform,  name)));
            }
        }
    }
}
