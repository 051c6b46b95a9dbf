/*
 * Opens the approve/reject option popup when its view is clicked. It builds two entries, approve
 * then reject, and gives the one matching the activity's current isApproveAction a check icon and
 * the other an uncheck icon. Selection goes to an ActionMenuCallback that receives this listener,
 * so it can update the same title, counter and input views.
 */
package com.jalrolix.voffice.workpersonal;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrolix.voffice.common.OptionItem;
import com.jalrolix.voffice.common.OptionPopup;
import com.jalrolix.voffice.mb.R;

class ActionMenuListener implements View.OnClickListener {

    //========================================================================
    // FIELDS
    //========================================================================
    final EditText input;
    /**
     * Supplies the resources and the shared isApproveAction flag, which is read here and written
     * by the callback.
     */
    final CardAssignActivity activity;
    final TextView counterView;
    final TextView titleView;

    //========================================================================
    // CONSTRUCTOR
    //========================================================================
    ActionMenuListener(CardAssignActivity activity, TextView titleView, TextView counterView,
                       EditText input) {
        this.activity = activity;
        this.titleView = titleView;
        this.counterView = counterView;
        this.input = input;
    }

    //========================================================================
    // INHERITED METHODS
    //========================================================================
    public void onClick(View view) {
        OptionPopup popup = new OptionPopup(this.activity, 1, Boolean.valueOf(true));
        // Items are added in index order and ActionMenuCallback treats position 0 as approve, so
        // approve must stay first in this loop.
        for (int i = 0; i < 2; i++) {
            String title;
            if (i == 0) {
                title = this.activity.getResources().getString(R.string.text_approve);
            } else {
                title = this.activity.getResources().getString(R.string.str_btn_reject_task);
            }
            if ((i == 0 && this.activity.isApproveAction)
                    || (i == 1 && !this.activity.isApproveAction)) {
                popup.addItem(new OptionItem(i, title, this.activity.getResources().getDrawable(R.drawable.ic_check)),
                        Boolean.valueOf(true));
            } else {
                popup.addItem(new OptionItem(i, title, this.activity.getResources().getDrawable(R.drawable.ic_uncheck)),
                        Boolean.valueOf(true));
            }
        }
        // A new callback is made on every click and is bound to this listener's views.
        popup.setOnItemActionListener(new ActionMenuCallback(this));
        popup.show(view, Boolean.valueOf(true), -215);
    }
}
