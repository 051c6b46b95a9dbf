/*
 * Updates the comment counter as the user types, showing 2000 minus the current text length. In
 * approve mode it shows the plain comment title with the number in parentheses. Otherwise it fills
 * the HTML reason string and renders it with Html.fromHtml. The mode comes from the activity's
 * isApproveAction, which ActionMenuCallback changes before rewriting the counter itself.
 */
package com.jalrolix.voffice.workpersonal;

import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.widget.TextView;

import com.jalrolix.voffice.mb.R;

class CommentCounterWatcher implements TextWatcher {

    //========================================================================
    // FIELDS
    //========================================================================
    final CardAssignActivity activity;
    final TextView counterView;

    //========================================================================
    // CONSTRUCTOR
    //========================================================================
    CommentCounterWatcher(CardAssignActivity activity, TextView counterView) {
        this.activity = activity;
        this.counterView = counterView;
    }

    //========================================================================
    // EVENT'S HANDLER
    //========================================================================
    public void afterTextChanged(Editable s) {
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * s already holds the new text here, so typing 5 characters into an empty box shows 1995.
     */
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (this.activity.isApproveAction) {
            this.counterView.setText(this.activity.getResources().getString(R.string.title_comment)
                    + " (" + (2000 - s.length()) + ")");
        } else {
            this.counterView.setText(Html.fromHtml(this.activity.getResources()
                    .getString(R.string.title_reason_html, new Object[]{Integer.valueOf(2000 - s.length())})));
        }
    }
}
