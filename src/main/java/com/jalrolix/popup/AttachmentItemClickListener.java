/*
 * Handles taps on a row of the shared-attachment list. When the device is online, it takes the
 * tapped FileItem from the list given at construction and may first open the item's description as
 * text notes. It then builds request parameters and hands them to FileDownloader2 to open or fetch
 * the file. Without a network it only shows a message dialog and returns, so nothing is fetched.
 */
package com.jalrolix.popup;

import android.app.Activity;
import android.view.View;

import com.linearlistview.LinearListView;
import com.jalrolix.voffice.document.detail.FileItem;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.DialogUtils;
import com.jalrolix.voffice.utils.FileDownloader2;
import com.jalrolix.voffice.utils.RequestKeys;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class AttachmentItemClickListener implements LinearListView.OnItemClickListener {
	final SharedAttachmentPopup popup;
	final Activity activity;
	final List files;

	AttachmentItemClickListener(SharedAttachmentPopup popup,
			Activity activity, List files) {
		this.popup = popup;
		this.activity = activity;
		this.files = files;
	}

	@Override
	public void onItemClick(LinearListView listView, View view, int index,
			long itemId) {
		Map<String, String> urlParams;
		FileItem item;
		FileDownloader2 downloader;

		if (!AppUtils2.isNetworkAvailable(activity)) {
			DialogUtils.showMessageDialog(-1, "", activity);
			return;
		}

		// The row index is used directly as a position in files, so this list must be in the same
		// order as the adapter's rows.
		item = (FileItem) files.get(index);
		// A non-empty description opens text notes first; the download below runs whether or not
		// this branch is taken.
		if (item.getDescription() != null && item.getDescription().length() > 0) {
			AppUtils2.loadTextNotes(activity, item.getDescription(), "",
					Integer.parseInt(item.getFileExtension()), false);
		}

		urlParams = new HashMap<String, String>();
		urlParams.put(RequestKeys.type, String.valueOf(item.getPageCount()));
		urlParams.put(RequestKeys.fileName, item.getFileName());
		urlParams.put(RequestKeys.documentId, item.getDocumentId());

		// storage is added only when it is non-empty, so a null or empty value leaves the key out
		// of the map entirely.
		if (item.getStorage() != null && item.getStorage().length() > 0) {
			urlParams.put("storage", item.getStorage());
		}
		urlParams.put(RequestKeys.filePath, item.getCreatedDate());
		urlParams.put("filesAttachmentCommentId", item.getDescription());

		downloader = new FileDownloader2(activity, urlParams,
				item.getFileName(), false, item.getFileName(), 0, null,
				item.getDocumentId(), item.getCreatedDate(), activity
						.getResources().getString(R.string.log_type_congvan), 0);

		downloader.openOrDownload("Files.DownloadContentFile");
	}
}
