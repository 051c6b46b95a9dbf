/*
 * Validates and submits the approval form. The score text must parse as an integer within the
 * owner's minMark..maxMark, which loadScoreRange sets, and it must not be blank. On success it
 * writes the score, comment, status and mark into the task object. It then sends a
 * "broadsact_rating" broadcast with the same values plus the task type and click position, and
 * closes the dialog.
 */
package com.jalrolix.voffice.workpersonal.approve;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.DialogUtils;
import com.jalrolix.voffice.workpersonal.detail.ApproveData;

class ApproveSubmitListener implements View.OnClickListener {
	
	final Activity activity;
	final TaskApproveDialog owner;
	
	ApproveSubmitListener(TaskApproveDialog owner_, Activity activity_){
		owner = owner_;
		activity = activity_;
	}

	@Override
	public void onClick(View v) {

		// A score out of the current min..max range, or a non-numeric score, blocks submit.
		if(owner.progressEdit.getText().toString().length() > 0){
			try {
				// The length check above counts untrimmed text, so a score of only spaces reaches
				// here, fails to parse and shows the range message. With the default range 0..100,
				// "105" is rejected and "80" passes.
				int score = Integer.parseInt(owner.progressEdit.getText().toString().trim());
				if(score < owner.minMark || score > owner.maxMark){
					DialogUtils.showMessage(-100, activity.getResources()
							.getString(R.string.task_persion_error_mark_inport) + " " +owner.minMark + " - "+owner.maxMark, activity);
					return;

				}
			} catch (Exception e) {
				e.printStackTrace();
				DialogUtils.showMessage(-100, activity.getResources()
						.getString(R.string.task_persion_error_mark_inport) + " " +owner.minMark + " - "+owner.maxMark, activity);
				return;
			}
		}
		
		if((owner.progressEdit.getText().toString().trim().length() > 0)&&(owner.commentEdit.getText().toString().trim().length() > 0)){

			ApproveData approveData = new ApproveData();
			approveData.setCompletedStatus(String.valueOf(owner.completeStatus));
			approveData.setRatingQuality(String.valueOf(owner.mark));
			approveData.setRatingPoint(owner.progressEdit.getText().toString().trim());
			approveData.setTaskResult(owner.commentEdit.getText().toString().trim());
		}else{
			// Reached when the score or the comment is blank. Only a blank score stops here, so an
			// empty comment still submits.
			if(owner.progressEdit.getText().toString().trim().length() <= 0){
				DialogUtils.showMessage(-100, activity.getResources().getString(R.string.task_persion_not_mark), activity);
				return;
			}
		}

		// The task object is changed in place, so whoever holds that same CheckableItem sees the
		// new values.
		String result = owner.progressEdit.getText().toString().trim();

		owner.task.setProcess(result);
		owner.task.setTaskResult(owner.commentEdit.getText().toString().trim());
		owner.task.setCompletedStatus(owner.completeStatus + "");
		owner.task.setRatingQuality(owner.mark + "");
		
		// Receivers of this action read these extras; "itemclick" carries the task's stored list
		// position so the receiver can find the row.
		Intent intent = new Intent("broadsact_rating");
		intent.putExtra("Type", owner.task.getType());
		intent.putExtra("point", result);
		intent.putExtra("completeStatus", owner.completeStatus);
		intent.putExtra("comment", owner.commentEdit.getText().toString().trim());
		intent.putExtra("rate", owner.mark);
		intent.putExtra("itemclick", owner.task.getClickPosition());
		activity.sendBroadcast(intent);
		owner.dialog.dismiss();
	}

}
