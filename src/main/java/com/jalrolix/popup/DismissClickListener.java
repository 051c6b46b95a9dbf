/*
 * A click listener that closes the shared contact photo dialog.
 */
package com.jalrolix.popup;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        ContactPhotoDialog.dismiss();
    }
}
