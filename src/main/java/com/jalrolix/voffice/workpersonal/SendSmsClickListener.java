/*
 * Handles a click on a rating row's mobile icon by passing the recipient's phone at the stored
 * position to AppUtils2.callPhone.
 */
package com.jalrolix.voffice.workpersonal;

import android.view.View;

import com.jalrolix.voffice.utils.AppUtils2;

class SendSmsClickListener implements View.OnClickListener{
    final RatingListAdapter owner;
    final int position;
    SendSmsClickListener(RatingListAdapter owner, int position){
        this.owner=owner;
        this.position=position;
    }
    @Override
    public void onClick(View v) {
        // Skips the call when the phone is empty.
        if (((RecipientInfo) owner.items.get(position)).getPhone().length() > 0) {
            AppUtils2.callPhone(owner.activity, ((RecipientInfo) owner.items.get(position)).getPhone());
        }
    }
}
