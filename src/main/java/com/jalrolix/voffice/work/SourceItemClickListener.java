/*
 * Turns a tap on an attachment row into a download through the source-work activity. When there is
 * no network, or the attempt throws, it shows a short toast instead.
 */
package com.jalrolix.voffice.work;

import android.view.View;
import android.widget.Toast;

import com.linearlistview.LinearListView;
import com.jalrolix.voffice.document.detail.FileItem;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.AppUtils2;

class SourceItemClickListener implements LinearListView.OnItemClickListener {

	final SourceWorkFromDocumentActivity activity;
	
	SourceItemClickListener(SourceWorkFromDocumentActivity acivity){
		this.activity = acivity;
	}
	
	@Override
	public void onItemClick(LinearListView parent, View view, int position, long id) {
		// The row position indexes the activity's attachments list directly, so the rows must be
		// in the same order as that list.
		FileItem file = (FileItem) activity.attachments.get(position);

		try {

			if (AppUtils2.isNetworkAvailable(activity)){
				
				activity.downloadAttachment(file);
				
			} else {
				// The activity keeps a single toast; cancelling the old one first stops messages
				// from queueing behind each other.
				if (activity.toast != null) {
					activity.toast.cancel();
				}
				activity.toast = Toast.makeText(activity, activity.getString(R.string.no_internet), Toast.LENGTH_SHORT);
				activity.toast.show();
			}

		} catch (Exception e) {
			 // Any exception, including one from the download call or the cast, is logged and
			 // reported to the user as a file-read error.
			 e.printStackTrace();
			if (activity.toast != null) {
				activity.toast.cancel();
			}
			activity.toast = Toast.makeText(activity, activity.getResources().getString(R.string.document_alert_error_readfile),
					Toast.LENGTH_SHORT);
			activity.toast.show();
		}
	}

}
