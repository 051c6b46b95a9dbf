/*
 * Handles a click by passing the email of the recipient at the stored position of the
 * RatingListAdapter to AppUtils2.sendEmail.
 */
package com.jalrolix.voffice.workpersonal;

import android.view.View;

import com.jalrolix.voffice.utils.AppUtils2;

class SendEmailClickListener implements View.OnClickListener{
    final RatingListAdapter owner;
    final int position;
    SendEmailClickListener(RatingListAdapter owner, int position){
        this.owner=owner;
        this.position=position;
    }
    @Override
    public void onClick(View v) {
        // An empty email makes the click a no-op, and a null email would throw here.
        if (((RecipientInfo) owner.items.get(position)).getEmail().length() > 0) {
            AppUtils2.sendEmail(owner.activity, ((RecipientInfo) owner.items.get(position)).getEmail(), "", 6);
        }
    }
}
