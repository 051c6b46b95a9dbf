package com.jalrolix.voffice.utils;

import android.app.Activity;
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
        if (view != null)
        {
            InputMethodManager inputmethodmanager = (InputMethodManager)activity.getSystemService("input_method");
            inputmethodmanager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
