/*
 * Click handler that dismisses the Dialog captured at construction whenever the view it is
 * attached to is clicked.
 */
package com.jalrolix.voffice.utils;

import android.app.Dialog;
import android.view.View;

final class DismissClickListener
    implements android.view.View.OnClickListener
{
    final Dialog dialog;

    DismissClickListener(Dialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view)
    {
        dialog.dismiss();
    }
}
