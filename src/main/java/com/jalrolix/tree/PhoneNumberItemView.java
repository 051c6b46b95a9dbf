/*
 * Shows one phone number with call, add and SMS icons, and carries out the action chosen at bind
 * time when the number or any icon is tapped. The action string, compared ignoring case, selects
 * both which icon bind makes visible and what onClick does, so all four views trigger the same
 * action.
 */
package com.jalrolix.tree;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrolix.model.Staff;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.AppUtils2;

public class PhoneNumberItemView extends RelativeLayout implements
		View.OnClickListener {
	public PhoneNumberItemView(Context context) {
		super(context);
		this.context = context;
		LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Passing this as the root attaches the inflated layout to this view and returns this
		// view, so rootView is the item itself.
		rootView = layoutInflater.inflate(R.layout.phonenumber_layout, this);
		numberView = (TextView) rootView.findViewById(R.id.tv_phonenumber);
		callIcon = (ImageView) rootView.findViewById(R.id.imv_call);
		addIcon = (ImageView) rootView.findViewById(R.id.imv_add);
		smsIcon = (ImageView) rootView.findViewById(R.id.imv_sms);
		numberView.setOnClickListener(this);
		callIcon.setOnClickListener(this);
		addIcon.setOnClickListener(this);
		smsIcon.setOnClickListener(this);

	}

	TextView numberView;
	String phoneNumber = "";
	Context context;
	ImageView callIcon;
	ImageView addIcon;
	ImageView smsIcon;
	View rootView;
	String action;
	Staff contact;

	/**
	 * Each icon's parent is hidden along with the icon, so a hidden icon leaves no empty slot.
	 * Call and add fall through to hide the SMS icon at the end; SMS returns early because it has
	 * already set all three icons.
	 */
	public void bind(String phone, String action, Staff contact) {
		this.action = action;
		phoneNumber = phone;
		this.contact = contact;
		numberView.setText(phoneNumber);
		if (AppUtils2.equalsIgnoreCaseText(this.action, "ACTION_CALL")) {
			callIcon.setVisibility(View.VISIBLE);
			((View) callIcon.getParent()).setVisibility(View.VISIBLE);
			addIcon.setVisibility(View.GONE);
			((View) addIcon.getParent()).setVisibility(View.GONE);
		} else if (AppUtils2.equalsIgnoreCaseText(this.action, "ACTION_ADD")) {
			callIcon.setVisibility(View.GONE);
			((View) callIcon.getParent()).setVisibility(View.GONE);
			addIcon.setVisibility(View.VISIBLE);
			((View) addIcon.getParent()).setVisibility(View.VISIBLE);
		} else if (AppUtils2.equalsIgnoreCaseText(this.action, "ACTION_SMS")) {
			callIcon.setVisibility(View.GONE);
			((View) callIcon.getParent()).setVisibility(View.GONE);
			addIcon.setVisibility(View.GONE);
			((View) addIcon.getParent()).setVisibility(View.GONE);
			smsIcon.setVisibility(View.VISIBLE);
			((View) smsIcon.getParent()).setVisibility(View.VISIBLE);
			return;
		} else {
			// unknown action: icons are left as they are
			return;
		}
		smsIcon.setVisibility(View.GONE);
		((View) smsIcon.getParent()).setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.tv_phonenumber || id == R.id.imv_call
				|| id == R.id.imv_add || id == R.id.imv_sms) {
			if (AppUtils2.equalsIgnoreCaseText(this.action, "ACTION_CALL")) {
				// callNumber receives the context cast to Activity, so this action needs the view
				// to have been created with an Activity context.
				AppUtils2.callNumber((Activity) context, phoneNumber);
			} else if (AppUtils2.equalsIgnoreCaseText(this.action, "ACTION_ADD")) {
				AppUtils2.addContactToPhone(context, this.contact, phoneNumber);
			} else if (AppUtils2.equalsIgnoreCaseText(this.action, "ACTION_SMS")) {
				// The SMS action opens an sms: URI built from the number after
				// AppUtils2.toInternationalPhone converts it. When no app can handle it, a long
				// toast is shown instead of an exception.
				Intent sendIntent = null;
				try {

					sendIntent = new Intent(Intent.ACTION_VIEW, Uri.fromParts(
							"sms",
							AppUtils2.toInternationalPhone(phoneNumber), null));
					context.startActivity(sendIntent);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(context,
							context.getString(R.string.alert_isNotSendSMS),
							Toast.LENGTH_LONG).show();
				}
			}
		}
	}
}
