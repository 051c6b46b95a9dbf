package com.jalrolix.voffice.workpersonal;

import android.view.View;

import com.jalrolix.popup.AlertPopup;
import com.jalrolix.popup.DialogHelper;
import com.jalrolix.voffice.callback.CompleteListener;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.ActivityUtils;

/**
 * Resets the screen after a server request finishes and reports a missing response.
 */
class ServerResponseCallback implements CompleteListener {

    //========================================================================
    // FIELDS
    //========================================================================
    final CardAssignActivity activity;

    //========================================================================
    // CONSTRUCTOR
    //========================================================================
    ServerResponseCallback(CardAssignActivity activity) {
        this.activity = activity;
    }

    //========================================================================
    // INHERITED METHODS
    //========================================================================
    public void onComplete() {
        // Collapses the section, then sets expanded to true, so the section ends closed while the
        // flag reads expanded; keep this order.
        this.activity.expandableLayout.collapse();
        this.activity.expandableLayout.setExpanded(true);
        this.activity.toggleState.setChecked(true);
        // Forgets the stored sign file id so the next action starts without it.
        ActivityUtils.clearSignFileId(this.activity);
        DialogHelper.dismissCurrent();
        // The popup takes precedence; the static dialog flag is checked only when the popup flag
        // is off.
        if (this.activity.showErrorPopup) {
            AlertPopup.show(this.activity, this.activity.getResources().getString(R.string.server_norespon));
        } else if (CardAssignActivity.showErrorDialog) {
            DialogHelper.showAlertWithAction(this.activity,
                    this.activity.getResources().getString(R.string.server_norespon),
                    this.activity.getResources().getString(R.string.btn_close));
        }
        this.activity.contentLayout.setVisibility(View.VISIBLE);
        // Refreshes rows after the content layout is shown.
        this.activity.adapter.notifyDataSetChanged();
    }
}
