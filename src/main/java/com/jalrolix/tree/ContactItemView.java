/*
 * Fills the text views and checkbox of an already inflated contact row from one Staff object,
 * finding the child views in the row view passed to the constructor rather than in this
 * LinearLayout. bind picks one name format from the contact's flags and from the filtered flag set
 * through setFiltered. It blanks any field whose value is the text "null" and hides the checkbox
 * for flagged contacts. The filtered flag is read only inside bind, so a change shows on the next
 * bind.
 */
package com.jalrolix.tree;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrolix.model.Staff;
import com.jalrolix.voffice.callback.RequestCodeHandler;
import com.jalrolix.voffice.mb.R;

public class ContactItemView extends LinearLayout {
	public ContactItemView(Context context, View view, RequestCodeHandler listener) {
		super(context);
		this.listener = listener;
		this.context = context;
		bindViews(view);
	}

	public LinearLayout selectLayout;
	public LinearLayout contactLayout;

	void bindViews(View view) {
		contactLayout = (LinearLayout) view.findViewById(R.id.contact_linerlayout);
		nameText = (TextView) view.findViewById(R.id.tvFullName);
		emailText = (TextView) view.findViewById(R.id.tvEmail);
		departmentText = (TextView) view.findViewById(R.id.tvDepartment);
		phoneText = (TextView) view.findViewById(R.id.tvPhoneNumber);
		checkBox = (CheckBox) view.findViewById(R.id.ck_select);
		selectLayout = (LinearLayout) view.findViewById(R.id.ll_select);
	}

	TextView nameText;
	TextView emailText;
	TextView departmentText;
	TextView phoneText;
	public CheckBox checkBox;

	RequestCodeHandler listener;

	private boolean filtered = false;

	Context context;

	Staff contact;

	/**
	 * The position is stored on the contact as its label in zero-based form and shown one-based,
	 * so position 0 gives the prefix "1. ". The flags are tested in the order locked, hidden,
	 * deleted, expanded, so a contact that is both locked and hidden gets the locked format.
	 */
	public void bind(Staff contact, int position) {

		this.contact = contact;
		this.contact.setLabel(String.valueOf(position));
		if (this.contact != null) {
			if (this.contact.getDisplayName().equals("null")) {
				nameText.setText("");
			} else if (this.contact.isLocked()) {
				nameText.setText(Html.fromHtml(context.getString(R.string.isMainSign, (position + 1) + ". " + this.contact.getDisplayName())));
			} else if (this.contact.isHidden()) {
				nameText.setText(Html.fromHtml(context.getString(R.string.isReviewSign, (position + 1) + ". " + this.contact.getDisplayName())));
			} else if (this.contact.isDeleted()) {
				nameText.setText(Html.fromHtml(context.getString(R.string.isFlashSign, (position + 1) + ". " + this.contact.getDisplayName())));
			} else {
				if (!this.contact.isExpanded()) {
					nameText.setText((position + 1) + ". " + this.contact.getDisplayName());
				} else if (!filtered) {
					nameText.setText(Html.fromHtml(context.getString(R.string.doc_send, (position + 1) + ". " + this.contact.getDisplayName())));
				} else {
					nameText.setText(Html.fromHtml(context.getString(R.string.nam_trong_danh_sach_loc, (position + 1) + ". " + this.contact.getDisplayName())));
				}

			}

			if (this.contact.getEmail().equals("null")) {
				emailText.setText("");
			} else {
				emailText.setText(this.contact.getEmail());
			}
			if (this.contact.getMobile().equals("null")) {
				phoneText.setText("");
			} else {
				phoneText.setText(this.contact.getMobile());
			}
			if (this.contact.getOrgName().equals("null")) {
				departmentText.setText("");
			} else {
				departmentText.setText(this.contact.getOrgName());
			}

			// The checkbox is shown only when none of the four flags that pick a special name
			// format is set.
			if (this.contact.isLocked() || this.contact.isDeleted() || this.contact.isHidden() || this.contact.isExpanded()) {
				checkBox.setVisibility(View.GONE);
			} else {
				checkBox.setVisibility(View.VISIBLE);
			}
		}

	}

	public void setFiltered(boolean filtered) {
		this.filtered = filtered;
	}

}
