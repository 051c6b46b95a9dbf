/*
 * Dismiss listener with an empty body, so dismissing the dialog runs no extra code.
 */
package com.jalrolix.voffice.utils;

import android.content.DialogInterface;

final class EmptyDismissListener
    implements android.content.DialogInterface.OnDismissListener
{

    @Override
    public void onDismiss(DialogInterface dialog)
    {
    }
}
