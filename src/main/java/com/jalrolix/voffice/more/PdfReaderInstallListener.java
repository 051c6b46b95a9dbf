/*
 * Dialog button handler that leads to a PDF reader search.
 */
package com.jalrolix.voffice.more;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * "Install" of the no-PDF-reader dialog: opens the app store's search for a PDF reader (the
 * store app, else its web page).
 */
class PdfReaderInstallListener
    implements android.content.DialogInterface.OnClickListener
{

    final MoreFragment fragment;

    PdfReaderInstallListener(MoreFragment fragment)
    {
        this.fragment = fragment;
    }

    public void onClick(DialogInterface dialogInterface, int i)
    {
        // The dialog is dismissed first, so it is gone whether the store or the browser opens.
        dialogInterface.dismiss();
        try {
            fragment.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://search?q=pdf%20reader")));
        } catch (ActivityNotFoundException e) {
            fragment.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/search?q=pdf%20reader")));
        }
    }
}
