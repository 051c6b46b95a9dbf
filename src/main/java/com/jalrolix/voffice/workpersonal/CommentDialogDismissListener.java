/*
 * Dismiss handler of the sign comment dialog. It runs after every close, confirm and cancel alike,
 * and asks DialogUtils.hideKeyboard to hide the soft keyboard for the activity.
 */
package com.jalrolix.voffice.workpersonal;

import android.app.Activity;
import android.content.DialogInterface;

import com.jalrolix.voffice.utils.DialogUtils;

/**
 * Hides the keyboard the sign comment was typed with once its dialog closes.
 */
class CommentDialogDismissListener implements DialogInterface.OnDismissListener {
    final Activity activity;

    CommentDialogDismissListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        DialogUtils.hideKeyboard(activity, true);
    }
}
