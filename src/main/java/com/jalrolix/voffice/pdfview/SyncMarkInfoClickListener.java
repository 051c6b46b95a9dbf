/*
 * Click handler that shows the text_about_mark_sync explanation as a long toast; it changes no
 * state on the fragment.
 */
package com.jalrolix.voffice.pdfview;

import android.view.View;
import android.widget.Toast;

import com.jalrolix.voffice.mb.R;

class SyncMarkInfoClickListener implements View.OnClickListener {

    final PdfViewFragment owner;

    SyncMarkInfoClickListener(PdfViewFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(owner.activity, owner.activity.getResources().getString(R.string.text_about_mark_sync), Toast.LENGTH_LONG).show();
    }
}
