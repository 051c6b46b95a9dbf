/*
 * Starts CommentTemplateActivity with the TYPE extra set to "sign" through the activity's
 * startActivityForResult, so the result reaches RatingWorkActivity, not a fragment.
 */
package com.jalrolix.voffice.workpersonal;

import android.content.Intent;
import android.view.View;

import com.jalrolix.templatecomment.CommentTemplateActivity;

/**
 * Opens the comment templates; the chosen one returns to onActivityResult under code 1112.
 */
class SelectTemplateClickListener implements View.OnClickListener {
    final RatingWorkActivity activity;

    SelectTemplateClickListener(RatingWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, CommentTemplateActivity.class);
        intent.putExtra("TYPE", "sign");
        activity.startActivityForResult(intent, 1112);
    }
}
