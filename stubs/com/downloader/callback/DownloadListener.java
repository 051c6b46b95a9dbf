// Stand-in for the download listener under its other name (com.downloader.callback): the thin download manager's com.download.manager.DownloadListener with start/progress/error/complete names.
package com.downloader.callback;

public interface DownloadListener extends com.download.manager.DownloadListener {

	/** The server answered; the text is the time of the answer. */
	void onStart(String responseTime);

	void onError(int id, int errorCode, String errorMessage);

	void onComplete(int id);

	@Override
	default void onResponse(String responseTime) {
		onStart(responseTime);
	}

	@Override
	default void onDownloadFailed(int id, int errorCode, String errorMessage) {
		onError(id, errorCode, errorMessage);
	}

	@Override
	default void onDownloadComplete(int id) {
		onComplete(id);
	}
}
