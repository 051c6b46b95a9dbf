/*
 * Opens SourceWorkFromDocumentActivity for the tapped attached document. It passes the document id
 * as dataID, docAttach as true and a fixed dataMapID.
 */
package com.jalrolix.voffice.more;

import android.content.Intent;
import android.view.View;

import com.linearlistview.LinearListView;
import com.jalrolix.voffice.document.detail.DocumentItem;
import com.jalrolix.voffice.work.SourceWorkFromDocumentActivity;

class DocAttachClickListener implements LinearListView.OnItemClickListener {
	final StatistisDocDetail_Activity activity;

	DocAttachClickListener(StatistisDocDetail_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(LinearListView parent, View view, int position, long id) {
		// With no attachments the tap is ignored. Otherwise position must index attachItems, whose
		// entries are cast to DocumentItem.
		if(activity.attachItems.size() <= 0)
			return;

		final Intent intent = new Intent(activity, SourceWorkFromDocumentActivity.class);

		intent.putExtra("dataID",((DocumentItem) activity.attachItems.get(position)).getDocId());

		intent.putExtra("docAttach",true);
		intent.putExtra("dataMapID","9999999999");//Van ban
		activity.startActivity(intent);
	}
}
