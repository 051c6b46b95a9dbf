// Stand-in for the thin download manager's listener (com.download.manager): completion, failure, progress and the server's answer, all on the main thread.
package com.download.manager;

public interface DownloadListener {

	/** The file was written completely to the request's destination. */
	void onDownloadComplete(int id);

	/** The download stopped; errorCode is one of DownloadManager's ERROR_ codes. */
	void onDownloadFailed(int id, int errorCode, String errorMessage);

	/** totalBytes is Long.MAX_VALUE while the size is unknown; progress is a percentage. */
	void onProgress(int id, long totalBytes, long downloadedBytes, int progress);

	/** The server answered and the data starts; the text is the time of the answer (yyyy-MM-dd HH:mm:ss.SSS). */
	void onResponse(String responseTime);
}
