/*
 * Hides the soft keyboard for the activity captured at construction, using the window token of
 * whichever view currently has focus.
 */
package com.jalrolix.voffice.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class HideKeyboardRunnable
    implements Runnable
{
    final Activity activity;

    HideKeyboardRunnable(Activity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        View view = activity.getCurrentFocus();
        // With no focused view there is no window token, so nothing is hidden.
        if (view != null)
        {
            InputMethodManager inputMethodManager = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves the keyboard open if the user opened it explicitly.
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
