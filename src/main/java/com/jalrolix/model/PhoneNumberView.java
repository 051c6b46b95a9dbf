/*
 * A row view that shows one phone number and, when tapped, either dials it or opens an SMS
 * composer for it, depending on the type given at construction. The number is shown as passed in
 * but stored in international form for the call or message.
 */
package com.jalrolix.model;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.AppUtils2;

public class PhoneNumberView extends RelativeLayout implements View.OnClickListener {
    Context context;
    View rootView;
    TextView phoneText;
    int actionType;
    String phoneNumber;

    /**
     * Inflates the row layout with this view as its parent and listens for taps on the number
     * text; type 0 means call and any other value means SMS.
     */
    public PhoneNumberView(Context context, int type) {
        super(context);
        this.context = context;
        actionType = type;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.layout_item_phone_number, this);

        phoneText = (TextView) rootView.findViewById(R.id.tv_phonenumber);
        phoneText.setOnClickListener(this);

    }

    public void showNumber(String number) {
        // The stored number is converted for dialing, but the text shows the raw input, so the
        // shown and dialed strings can differ.
        phoneNumber = AppUtils2.toInternationalPhone(number);
        phoneText.setText(number);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_phonenumber:
                if (actionType == 0) // 0: call
                    AppUtils2.callNumber((Activity) context, phoneNumber);
                else {//TYPE_SMS
                    try{
                        // An sms: URI with no body opens whichever messaging app handles it.
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", phoneNumber, null)));
                    }
                    catch (ActivityNotFoundException e){
                        // No app can take the SMS intent, so the user sees a message instead of a
                        // crash.
                        Toast.makeText(context, context.getResources().getString(R.string.alert_isNotSendSMS), Toast.LENGTH_LONG).show();
                    }
                }
                break;
        }
    }
}
