/*
 * Click handler shared by two screens: each constructor sets one activity and leaves the other
 * null, and onClick calls the save action of whichever one is set.
 */
package com.jalrolix.voffice.workpersonal;

import android.view.View;

/**
 * Saves the typed sign comment as a comment template, on the card screen or the rating screen.
 */
class SaveCommentClickListener implements View.OnClickListener {
    final CardAssignActivity cardActivity;
    final RatingWorkActivity ratingActivity;

    SaveCommentClickListener(CardAssignActivity activity) {
        this.cardActivity = activity;
        this.ratingActivity = null;
    }

    SaveCommentClickListener(RatingWorkActivity activity) {
        this.cardActivity = null;
        this.ratingActivity = activity;
    }

    @Override
    public void onClick(View view) {
        // If the constructor was given null, both fields are null and the else branch throws
        // NullPointerException.
        if (cardActivity != null) {
            cardActivity.saveCommentTemplate();
        } else {
            ratingActivity.submitTemplateComment();
        }
    }
}
