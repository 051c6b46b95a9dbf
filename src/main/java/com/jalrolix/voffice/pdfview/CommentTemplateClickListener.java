/*
 * Opens CommentTemplateActivity in "sign" mode on click. Because it is started through the
 * fragment, the result returns to the fragment's onActivityResult under request code 1113.
 */
package com.jalrolix.voffice.pdfview;

import android.content.Intent;
import android.view.View;

import com.jalrolix.templatecomment.CommentTemplateActivity;

class CommentTemplateClickListener implements View.OnClickListener {
    final PdfViewFragment owner;

    CommentTemplateClickListener(PdfViewFragment owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        Intent intent = new Intent(this.owner.activity, CommentTemplateActivity.class);
        intent.putExtra("TYPE", "sign");
        this.owner.startActivityForResult(intent, 1113);
    }
}
