/*
 * Opens CommentTemplateActivity for a result when clicked, passing TYPE set to sign. The chosen
 * template comes back to the card-assign activity's onActivityResult under request code 1112, and
 * the activity tells that result apart by this code.
 */
package com.jalrolix.voffice.workpersonal;

import android.content.Intent;
import android.view.View;

import com.jalrolix.templatecomment.CommentTemplateActivity;

class OpenCommentTemplateListener implements View.OnClickListener {

    //========================================================================
    // FIELDS
    //========================================================================
    final CardAssignActivity activity;

    //========================================================================
    // CONSTRUCTOR
    //========================================================================
    OpenCommentTemplateListener(CardAssignActivity activity) {
        this.activity = activity;
    }

    //========================================================================
    // EVENT'S HANDLER
    //========================================================================
    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity, CommentTemplateActivity.class);
        intent.putExtra("TYPE", "sign");
        // startActivityForResult is called on the activity, not on a fragment, so the result is
        // delivered to the activity itself.
        this.activity.startActivityForResult(intent, 1112);
    }
}
