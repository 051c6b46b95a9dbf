/*
 * Click handler for a dialog button that cancels the dialog it belongs to; MoreFragment uses it as
 * the negative button of the prompt shown when the user guide can't be opened.
 */
package com.jalrolix.voffice.more;

import android.content.DialogInterface;

class CancelDialogListener
    implements android.content.DialogInterface.OnClickListener
{

    final MoreFragment fragment;

    CancelDialogListener(MoreFragment fragment)
    {
        this.fragment = fragment;
    }

    public void onClick(DialogInterface dialogInterface, int i)
    {
        dialogInterface.cancel();
    }
}
