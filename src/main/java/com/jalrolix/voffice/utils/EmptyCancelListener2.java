/*
 * Cancel listener with an empty body, so cancelling the dialog triggers no extra action.
 */
package com.jalrolix.voffice.utils;

import android.content.DialogInterface;

final class EmptyCancelListener2
    implements android.content.DialogInterface.OnCancelListener
{

    @Override
    public void onCancel(DialogInterface dialog)
    {
    }
}
