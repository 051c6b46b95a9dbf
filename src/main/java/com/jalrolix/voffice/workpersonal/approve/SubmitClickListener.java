/*
 * Checks the approve dialog's inputs when submit is clicked and, if they pass, hands an
 * ApproveData to the callback. The score must parse as an integer within the owner's minMark and
 * maxMark, and both the score and the result text must be non-blank. Each failure shows a message
 * and stops.
 */
package com.jalrolix.voffice.workpersonal.approve;

import android.app.Activity;
import android.view.View;

import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.DialogUtils;
import com.jalrolix.voffice.workpersonal.detail.ApproveCallback;
import com.jalrolix.voffice.workpersonal.detail.ApproveData;

class SubmitClickListener implements View.OnClickListener {
    final TaskApproveDialog2 owner;
    final Activity activity;
    final ApproveCallback callback;

    SubmitClickListener(TaskApproveDialog2 owner, Activity activity, ApproveCallback callback) {
        this.owner = owner;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        // The range check runs only when the raw text is non-empty; an empty score falls through
        // to the "not marked" message below. Example: with minMark 50, maxMark 80 and input "85",
        // the message ends with "[50 , 80]".
        if (owner.processInput.getText().toString().length() > 0) {
            try {
                // Non-numeric input is rejected with the same range message.
                int intPoint = Integer.parseInt(owner.processInput.getText().toString().trim());
                if (intPoint < owner.minMark || intPoint > owner.maxMark) {
                    DialogUtils.showMessage(-100, activity.getResources().getString(R.string.task_persion_error_mark_inport) + " [" + owner.minMark + " , " + owner.maxMark + "]", activity);
                    return;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                DialogUtils.showMessage(-100, activity.getResources().getString(R.string.task_persion_error_mark_inport) + " [" + owner.minMark + " , " + owner.maxMark + "]", activity);
                return;
            }
        }
        // A score made only of spaces never reaches this check: it is non-empty above, fails
        // parsing there, and gets the range message instead.
        if (owner.processInput.getText().toString().trim().length() <= 0) {
            DialogUtils.showMessage(-100, activity.getResources().getString(R.string.task_persion_not_mark), activity);
        } else if (owner.resultInput.getText().toString().trim().length() <= 0) {
            DialogUtils.showMessage(-100, activity.getResources().getString(R.string.task_persion_not_comment), activity);
            // Clears a comment field that holds only whitespace.
            owner.resultInput.setText("");
        } else {
            ApproveData approveData = new ApproveData();
            // Status and rating are sent as their numeric codes converted to text; the score and
            // result are trimmed.
            approveData.setCompletedStatus(String.valueOf(owner.statusChoice));
            approveData.setRatingQuality(String.valueOf(owner.markChoice));
            approveData.setRatingPoint(owner.processInput.getText().toString().trim());
            approveData.setTaskResult(owner.resultInput.getText().toString().trim());
            callback.onApprove(approveData);
        }
    }
}
