/*
 * Handles a click on a rating row's mail icon by passing the email of the recipient at the stored
 * position to AppUtils2.sendEmail.
 */
package com.jalrolix.voffice.workpersonal;

import android.view.View;

import com.jalrolix.voffice.utils.AppUtils2;

class OpenMailClickListener implements View.OnClickListener{
    final RatingListAdapter owner;
    final int position;
    OpenMailClickListener(RatingListAdapter owner, int position){
        this.owner=owner;
        this.position=position;
    }
    @Override
    public void onClick(View v) {
        // Ignores the click when the email is empty.
        if (((RecipientInfo) owner.items.get(position)).getEmail().length() > 0) {
            AppUtils2.sendEmail(owner.activity, ((RecipientInfo) owner.items.get(position)).getEmail(), "", 6);
        }
    }
}
