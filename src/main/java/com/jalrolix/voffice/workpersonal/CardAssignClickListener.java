/*
 * Closes the card-assign comment dialog, then either starts signing or, when a signing file is
 * already marked, tells the user whether this card is the one being signed or another document is.
 */
package com.jalrolix.voffice.workpersonal;

import android.view.View;

import com.jalrolix.popup.DialogHelper;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.AppUtils2;

class CardAssignClickListener implements View.OnClickListener {
    final CardAssignActivity activity;

    CardAssignClickListener(CardAssignActivity owner) {
        activity = owner;
    }

    @Override
    public void onClick(View view) {
        activity.commentDialog.dismiss();
        if (!AppUtils2.isSignFileMarked(activity)) {
            activity.signByCasim();
        } else {
            // The key checked is the selected item's file name followed by "card"; for a file
            // named a.pdf that is a.pdfcard.
            if (
                    AppUtils2.isFileSigning(
                            activity,
                            activity.selectedItem.getFileName() + "card"
                    )
                    ) {
                DialogHelper.showMessageDelayed(
                        activity,
                        activity.getResources().getString(R.string.doc_signning)
                );
            } else {
                DialogHelper.showMessageDelayed(
                        activity,
                        activity.getResources().getString(R.string.cf_multi_signdoc)
                );
            }
        }
    }
}
