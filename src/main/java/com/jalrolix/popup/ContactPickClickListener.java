/*
 * Opens the system contact picker when OK is pressed. The picked contact comes back to the
 * activity, not to this listener.
 */
package com.jalrolix.popup;

import android.app.Activity;
import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;

/**
 * OK of ContactPhotoDialog: lets the user pick the phone contact that gets the loaded photo. The
 * pick comes back to the activity's onActivityResult with ContactPhotoDialog.REQUEST_CODE, which
 * hands the contact id to ContactPhotoDialog.savePhoto.
 */
final class ContactPickClickListener implements View.OnClickListener {

    final Activity activity;

    ContactPickClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        // The result goes to activity, so the request code is what lets it tell this pick apart
        // from its other results.
        activity.startActivityForResult(intent, ContactPhotoDialog.REQUEST_CODE);
    }
}
