/*
 * Toggles the activity's sendSms flag on each click and swaps the button image to match: ic_check
 * when the flag becomes true, ic_uncheck when it becomes false. The button is read from
 * activity.smsToggleButton at click time.
 */
package com.jalrolix.voffice.document.detail;

import android.view.View;
import android.widget.ImageButton;

import com.jalrolix.voffice.mb.R;

class CheckToggleListener2 implements View.OnClickListener {
    final DocumentSendActivity activity;

    CheckToggleListener2(DocumentSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ImageButton button = this.activity.smsToggleButton;
        if (!this.activity.sendSms) {
            this.activity.sendSms = true;
            button.setImageResource(R.drawable.ic_check);
            return;
        }
        this.activity.sendSms = false;
        button.setImageResource(R.drawable.ic_uncheck);
    }
}
