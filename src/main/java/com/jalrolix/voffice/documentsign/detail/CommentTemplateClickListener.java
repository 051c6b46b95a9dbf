/*
 * Opens CommentTemplateActivity with the extra TYPE set to "sign" and waits for its result.
 */
package com.jalrolix.voffice.documentsign.detail;

import android.content.Intent;
import android.view.View;

import com.jalrolix.templatecomment.CommentTemplateActivity;

class CommentTemplateClickListener implements View.OnClickListener {
    final DocumentSignDetailItemActivity activity;

    CommentTemplateClickListener(DocumentSignDetailItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.activity, CommentTemplateActivity.class);
        intent.putExtra("TYPE", "sign");
        // The result comes back to the activity under request code 1112, so its result handling
        // must test for that same number.
        activity.startActivityForResult(intent, 1112);
    }
}
