/*
 * Lists a contact's phone numbers in a dialog sized to its content, one PhoneNumberItemView per
 * number with a one-pixel grey line between them. The dialog sits in a static field, so each show
 * replaces it and the close listener dismisses the newest one.
 */
package com.jalrolix.popup;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrolix.model.Staff;
import com.jalrolix.tree.PhoneNumberItemView;
import com.jalrolix.voffice.mb.R;

public class PhoneNumberPopup {

	private TextView closeButton;
	private String[] phoneNumbers;
	private Context context;
	private LinearLayout phoneLayout;
	private String label = "";
	public static Dialog popupDialog;
	private Staff contact;

	public PhoneNumberPopup(Context context, String[] phoneNumbers,
			String label, Staff contact) {
		this.context = context;
		this.phoneNumbers = phoneNumbers;
		this.label = label;
		this.contact = contact;
	}

	public void show() {
		LayoutInflater flater = LayoutInflater.from(context);
		View view;
		view = flater.inflate(R.layout.popup_choose_phonenumber, null);

		// Replaces any dialog an earlier show stored.
		popupDialog = new Dialog(context, R.style.MyDialogTheme);
		popupDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		popupDialog.setContentView(view);
		popupDialog.getWindow().setLayout(
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		popupDialog.show();

		phoneLayout = (LinearLayout) view.findViewById(R.id.ll_addphone);
		closeButton = (TextView) view.findViewById(R.id.tvClose);

		// Empty strings are skipped. A line follows each shown number unless it sits at the last
		// array index, so ["a", "b", ""] gives a, line, b, line.
		for (int i = 0; i < phoneNumbers.length; i++) {
			if (!phoneNumbers[i].equals("")) {
				PhoneNumberItemView phoneView = new PhoneNumberItemView(
						context);
				phoneView.bind(phoneNumbers[i], label, contact);
				phoneLayout.addView(phoneView);
				if (i != phoneNumbers.length - 1) {
					View separator = new View(context);
					int separatorColor = context.getResources().getColor(
							R.color.GREY);
					separator.setBackgroundColor(separatorColor);
					LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
							android.view.ViewGroup.LayoutParams.MATCH_PARENT,
							1);
					separator.setLayoutParams(layoutParams);
					phoneLayout.addView(separator);
				}
			}
		}

		// The listener closes the static dialog, which is set above.
		closeButton.setOnClickListener(new PhoneNumberCloseListener(this));

	}

}
