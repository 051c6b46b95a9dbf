/*
 * Reacts to a choice in the approve/reject popup that ActionMenuListener builds. Position 0 sets
 * the activity's isApproveAction flag and any other position clears it. The dialog's title and
 * remaining-character counter are then rewritten to match. It reads the listener's titleView,
 * counterView and input fields, so those views belong to the dialog the popup was opened from.
 */
package com.jalrolix.voffice.workpersonal;

import android.text.Html;

import com.jalrolix.voffice.common.ItemActionListener;
import com.jalrolix.voffice.common.OptionPopup;
import com.jalrolix.voffice.mb.R;

class ActionMenuCallback implements ItemActionListener {

    //========================================================================
    // FIELDS
    //========================================================================
    final ActionMenuListener parent;

    //========================================================================
    // CONSTRUCTOR
    //========================================================================
    ActionMenuCallback(ActionMenuListener parent) {
        this.parent = parent;
    }

    //========================================================================
    // EVENT'S HANDLER
    //========================================================================
    public void onItemAction(OptionPopup popup, int selectedPosition, int prevPosition) {
        // Position 0 is the approve entry because ActionMenuListener adds approve first;
        // CommentCounterWatcher and SubmitCommentListener also read the flag set here.
        if (selectedPosition == 0) {
            this.parent.activity.isApproveAction = true;
        } else {
            this.parent.activity.isApproveAction = false;
        }
        if (this.parent.activity.isApproveAction) {
            this.parent.titleView
                    .setText(this.parent.activity.getResources().getString(R.string.text_approve));
            // The counter is recomputed from the current input, so switching mode keeps the count
            // right; for example, 150 typed characters show 1850.
            this.parent.counterView.setText(this.parent.activity.getResources().getString(R.string.title_comment)
                    + " (" + (2000 - this.parent.input.getText().length()) + ")");
        } else {
            this.parent.titleView
                    .setText(this.parent.activity.getResources().getString(R.string.str_btn_reject_task));
            this.parent.counterView.setText(Html.fromHtml(this.parent.activity.getResources()
                    .getString(R.string.title_reason_html,
                            new Object[]{Integer.valueOf(2000 - this.parent.input.getText().length())})));
        }
    }
}
