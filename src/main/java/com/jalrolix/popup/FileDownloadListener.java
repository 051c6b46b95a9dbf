/*
 * Reacts to a count callback from the attachment adapter by treating the value as an index into
 * the popup's files. When online, it downloads that file through FileDownloader2. When offline, or
 * when building the download throws, it shows a short toast instead. That toast replaces whichever
 * toast the popup showed last.
 */
package com.jalrolix.popup;

import android.app.Activity;
import android.widget.Toast;

import com.jalrolix.voffice.callback.CountListener;
import com.jalrolix.voffice.document.detail.FileItem;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.FileDownloader2;
import com.jalrolix.voffice.utils.RequestKeys;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class FileDownloadListener implements CountListener {
	final AttachmentPopup popup;
	final List files;
	final Activity activity;

	FileDownloadListener(AttachmentPopup popup, List files, Activity activity) {
		this.popup = popup;
		this.files = files;
		this.activity = activity;
	}

	@Override
	public void onCountChanged(int value) {

		// The lookup sits outside the try, so an out-of-range index is not turned into the error
		// toast.
		FileItem item = (FileItem) files.get(value);
		try {
			if (AppUtils2.isNetworkAvailable(activity)) {
				Map<String, String> urlParams = new HashMap<String, String>();
				// Here type is always "0", and filePath comes from the item's own file path.
				urlParams.put(RequestKeys.type, "0");
				urlParams.put(RequestKeys.fileName, item.getFileName());
				urlParams.put(RequestKeys.filePath, item.getFilePath());
				urlParams.put(RequestKeys.documentId, item.getDocumentId());

				if (item.getStorage() != null && item.getStorage().length() > 0) {
					urlParams.put("storage", item.getStorage());
				}
				FileDownloader2 downloader = new FileDownloader2(activity,
						urlParams, item.getFileName(), false,
						item.getFileName(), 0, null, item.getDocumentId(),
						item.getFilePath(),
						activity.getResources().getString(R.string.log_type_congvan),0);

				downloader.openOrDownload("Files.DownloadContentFile");

			} else {
				// Canceling the stored toast first keeps repeated taps from queuing several
				// messages one after another.
				if (popup.toast != null) {
					popup.toast.cancel();
				}
				popup.toast = Toast
						.makeText(activity,
								activity.getString(R.string.no_internet),
								Toast.LENGTH_SHORT);
				popup.toast.show();
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (popup.toast != null) {
				popup.toast.cancel();
			}
			popup.toast = Toast.makeText(activity, activity.getResources()
					.getString(R.string.document_alert_error_readfile),
					Toast.LENGTH_SHORT);
			popup.toast.show();
		}
	}
}
