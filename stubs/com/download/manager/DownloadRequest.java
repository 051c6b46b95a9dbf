// Stand-in for the thin download manager's request (com.download.manager): source URL, headers, optional POST body, destination file, retry policy, priority, listener, and the file password and context the app hands over.
package com.download.manager;

import android.content.Context;
import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;

public class DownloadRequest {

	final Uri uri;
	final Map<String, String> headers = new LinkedHashMap<String, String>();
	byte[] body;
	Uri destinationUri;
	RetryPolicy retryPolicy = new RetryPolicy(5000, 1, 1f);
	DownloadPriority priority = DownloadPriority.NORMAL;
	DownloadListener listener;
	/** The local file password and context the app hands over; the file is written as the server sent it and the app decrypts it itself. */
	String filePassword;
	Context context;

	int id;
	long sequence;
	volatile int status;
	volatile boolean cancelled;

	public DownloadRequest(Uri uri) {
		this.uri = uri;
	}

	public DownloadRequest addHeader(String name, String value) {
		headers.put(name, value);
		return this;
	}

	/** With a body the request is sent as a POST, otherwise as a GET. */
	public DownloadRequest setBody(byte[] body) {
		this.body = body;
		return this;
	}

	public DownloadRequest setRetryPolicy(RetryPolicy retryPolicy) {
		this.retryPolicy = retryPolicy;
		return this;
	}

	/** The file to write, as a file uri or a plain absolute path. */
	public DownloadRequest setDestinationUri(Uri destinationUri) {
		this.destinationUri = destinationUri;
		return this;
	}

	public DownloadRequest setPriority(DownloadPriority priority) {
		this.priority = priority;
		return this;
	}

	public DownloadRequest setFilePassword(String filePassword) {
		this.filePassword = filePassword;
		return this;
	}

	public DownloadRequest setDownloadContext(Context context) {
		this.context = context;
		return this;
	}

	public DownloadRequest setListener(DownloadListener listener) {
		this.listener = listener;
		return this;
	}
}
