package com.jalrolix.voffice.utils;

import android.app.Dialog;
import android.view.View;

final class DismissClickListener
    implements android.view.View.OnClickListener
{
    final Dialog dialog;

    DismissClickListener(Dialog dialog1)
    {
        dialog = dialog1;
    }

    @Override
    public void onClick(View view)
    {
        dialog.dismiss();
    }
}
