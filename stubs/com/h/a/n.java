// Stand-in for the obfuscated download listener of the thin download manager (com.h.a = com.download.manager): the same DownloadListener under short names.
package com.h.a;

import com.download.manager.DownloadListener;

public interface n extends DownloadListener {

	/** Download complete. */
	void a(int id);

	/** Download failed. */
	void a(int id, int errorCode, String errorMessage);

	/** Progress: total size (Long.MAX_VALUE when unknown), bytes so far, percent. */
	void a(int id, long totalBytes, long downloadedBytes, int progress);

	/** The server answered; the text is the time of the answer. */
	void a(String responseTime);

	@Override
	default void onDownloadComplete(int id) {
		a(id);
	}

	@Override
	default void onDownloadFailed(int id, int errorCode, String errorMessage) {
		a(id, errorCode, errorMessage);
	}

	@Override
	default void onProgress(int id, long totalBytes, long downloadedBytes, int progress) {
		a(id, totalBytes, downloadedBytes, progress);
	}

	@Override
	default void onResponse(String responseTime) {
		a(responseTime);
	}
}
