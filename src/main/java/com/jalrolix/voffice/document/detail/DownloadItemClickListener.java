/*
 * Handles a tap on one attachment under a comment. After a network check it may show the
 * attachment's notes, then builds request parameters from the file item and hands them to a
 * downloader that opens the file or fetches it. The comment row is fixed when the listener is
 * created, and the attachment comes from the tapped position.
 */
package com.jalrolix.voffice.document.detail;

import android.content.Context;
import android.view.View;

import com.linearlistview.LinearListView;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.DialogUtils;
import com.jalrolix.voffice.utils.FileDownloader2;
import com.jalrolix.voffice.utils.RequestKeys;

import java.util.HashMap;
import java.util.Map;

class DownloadItemClickListener implements LinearListView.OnItemClickListener{
final CommentAdapter adapter;
final int position;
DownloadItemClickListener(final CommentAdapter adapter, final int position){
this.adapter = adapter;
this.position = position;
}

@Override
public void onItemClick(LinearListView parent, View view, int position,
                        long id) {
	
	// With no network a message is shown and nothing is requested.
	if (!AppUtils2.isNetworkAvailable((Context) adapter.activity)) {
		DialogUtils.showMessage(-1, "", adapter.activity);
		return;
	}
	// Two indexes meet here: the stored field picks the comment, and the callback's position
	// argument picks its attachment.
	DocumentDetailInfo2 info = (DocumentDetailInfo2) adapter.items.get(this.position);
	FileItem item = (FileItem) info.getAttachments().get(position);
	if (item.getDescription() != null && item.getDescription().length() > 0) {
		// On this path getFileExtension must hold an integer string, since Integer.parseInt reads
		// it.
		AppUtils2.loadTextNotes(adapter.activity,item.getDescription(),"",Integer.parseInt(item.getFileExtension()),false);
	}

	Map<String, String> params = new HashMap<String, String>();
	// The request's type and file path carry the item's page count and created date.
	params.put(RequestKeys.type, String.valueOf(item.getPageCount()));
	params.put(RequestKeys.fileName, item.getFileName());

	params.put(RequestKeys.documentId, item.getDocumentId());
	// Storage is sent only when it is non-empty.
	if(item.getStorage() != null && item.getStorage().length()>0){
		params.put("storage", item.getStorage()); 
	}
	params.put(RequestKeys.filePath, item.getCreatedDate());
	
	params.put("filesAttachmentCommentId", item.getDescription());
	FileDownloader2 d = new FileDownloader2(adapter.activity, params, item.getFileName(), false,
			item.getFileName(), 0, null,item.getDocumentId(), item.getCreatedDate(),adapter.activity.getResources().getString(R.string.log_type_congvan),0);
	d.openOrDownload("Files.DownloadContentFile");
	
}
}
