/*
 * Handles a click on a RatingListAdapter row icon by passing the phone of the recipient at the
 * stored position to AppUtils2.sendSms.
 */
package com.jalrolix.voffice.workpersonal;

import android.view.View;

import com.jalrolix.voffice.utils.AppUtils2;

class CallPhoneClickListener implements View.OnClickListener{
    final RatingListAdapter owner;
    final int position;
    CallPhoneClickListener(RatingListAdapter owner, int position){
        this.owner=owner;
        this.position=position;
    }
    @Override
    public void onClick(View v) {
        // Does nothing when the phone is empty.
        if (((RecipientInfo) owner.items.get(position)).getPhone().length() > 0) {
            AppUtils2.sendSms(owner.activity, ((RecipientInfo) this.owner.items.get(position)).getPhone());
        }
    }
}
