/*
 * Creates a centered, untitled dialog sized to 90% of the screen and, at creation, starts a
 * background task that walks the device contacts. create must run first: it stores the context
 * that readContacts uses and builds the dialog that show, hide and resize act on, each of which
 * does nothing while the dialog is null. For every contact with a phone number, readContacts
 * queries that contact's phone rows and shows a toast for each number.
 */
package com.jalrolix.popup;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.jalrolix.voffice.mb.R;

@SuppressLint("InflateParams")
public class ContactsDialog {

	private Dialog dialog;
	private Context context;

	private void loadContacts() {

		// Reading starts as soon as the dialog is created, before show is called.
		new ReadContactsTask(this).execute((Void[]) null);
	}

	public void hide() {
		if (dialog != null) {
			// hide() keeps the dialog instance, so show can show it again.
			dialog.hide();
		}
	}

	public void create(Context context) {

		this.context = context;

		DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();

		LayoutInflater inflater = LayoutInflater.from(context);

		View layout = inflater.inflate(R.layout.popup_choose_depart_map, null);

		// Multiplying before dividing keeps integer precision: a 1080 by 1920 pixel display gives
		// a 972 by 1728 window.
		int displayWidth = displayMetrics.widthPixels * 90 / 100;
		int displayHeight = displayMetrics.heightPixels * 90 / 100;
		int dialogWindowWidth = displayWidth;
		int dialogWindowHeight = displayHeight;
		dialog = new Dialog(context, R.style.MyDialogTheme);

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		dialog.setContentView(layout);

		dialog.getWindow().setLayout(dialogWindowWidth, dialogWindowHeight);
		dialog.getWindow().setGravity(Gravity.CENTER);

		loadContacts();
	}

	public void show() {
		if (dialog != null) {
			dialog.show();
		}
	}

	/**
	 * Recomputes the 90% size from the given context's current display metrics, for example after
	 * a rotation swaps width and height.
	 */
	public void resize(Context context) {

		if (dialog != null) {

			DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();

			int displayWidth = displayMetrics.widthPixels * 90 / 100;
			int displayHeight = displayMetrics.heightPixels * 90 / 100;
			int dialogWindowWidth = displayWidth;
			int dialogWindowHeight = displayHeight;
			dialog.getWindow().setLayout(dialogWindowWidth, dialogWindowHeight);
		}
	}

	public void readContacts() {

		ContentResolver cr = context.getContentResolver();

		Cursor cur = cr.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);

		if (cur.getCount() > 0) {
			while (cur.moveToNext()) {
				String id =
						cur.getString(cur.getColumnIndex(ContactsContract.Contacts._ID));
				String name =
						cur.getString(cur.getColumnIndex(
								ContactsContract.Contacts.DISPLAY_NAME));

				// Phone numbers live in a separate table, so a second query keyed by this
				// contact's _ID runs only when HAS_PHONE_NUMBER is positive.
				if (cur.getInt(
						cur.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)) > 0) {
					Cursor pCur = cr.query(
							ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
							null,
							ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
							new String[]{id}, null);
					while (pCur.moveToNext()) {
						String phoneNo = pCur.getString(pCur.getColumnIndex(
								ContactsContract.CommonDataKinds.Phone.NUMBER));
						Toast.makeText(context, "Name: " + name + ", Phone No: " + phoneNo,
								Toast.LENGTH_SHORT).show();
					}
					// Each inner cursor is closed before the next contact is read, and the outer
					// one after the loop.
					pCur.close();
				}
			}
		}
		cur.close();
	}
}
