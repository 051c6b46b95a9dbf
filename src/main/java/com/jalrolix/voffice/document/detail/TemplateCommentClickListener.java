/*
 * Opens CommentTemplateActivity for a result with extra TYPE set to "doc"; the answer returns to
 * the activity's onActivityResult under request code 112.
 */
package com.jalrolix.voffice.document.detail;

import android.content.Intent;
import android.view.View;

import com.jalrolix.templatecomment.CommentTemplateActivity;

class TemplateCommentClickListener implements View.OnClickListener {
    final DocumentSendActivity activity;

    TemplateCommentClickListener(DocumentSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity, CommentTemplateActivity.class);
        intent.putExtra("TYPE", "doc");
        this.activity.startActivityForResult(intent, 112);
    }
}
