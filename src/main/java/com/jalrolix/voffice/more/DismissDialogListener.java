/*
 * View click handler that dismisses ChartFragment's validateDialog and then clears the field, so
 * code that tests the field for null treats the dialog as closed.
 */
package com.jalrolix.voffice.more;

import android.view.View;

class DismissDialogListener implements View.OnClickListener
{
    final ChartFragment fragment;

    DismissDialogListener(ChartFragment fragment)
    {
        this.fragment = fragment;
    }

    public void onClick(View view)
    {
        fragment.validateDialog.dismiss();
        fragment.validateDialog = null;
    }
}
