// Stand-in for the obfuscated download request of the thin download manager (com.h.a = com.download.manager.DownloadRequest) under short names.
package com.h.a;

import android.content.Context;
import android.net.Uri;

import com.download.manager.DownloadListener;
import com.download.manager.DownloadPriority;
import com.download.manager.DownloadRequest;

public class e extends DownloadRequest {

	/** The local file password and context the app hands over; the file is written as the server sent it and the app decrypts it itself. */
	String filePassword;
	Context context;

	public e(Uri uri) {
		super(uri);
	}

	public e a(String name, String value) {
		addHeader(name, value);
		return this;
	}

	public e a(byte[] body) {
		setBody(body);
		return this;
	}

	public e a(a_2 retryPolicy) {
		setRetryPolicy(retryPolicy);
		return this;
	}

	public e b(Uri destinationUri) {
		setDestinationUri(destinationUri);
		return this;
	}

	public e a(f priority) {
		setPriority(DownloadPriority.valueOf(priority.name()));
		return this;
	}

	public e a(String filePassword) {
		this.filePassword = filePassword;
		return this;
	}

	public e a(Context context) {
		this.context = context;
		return this;
	}

	public e a(DownloadListener listener) {
		setListener(listener);
		return this;
	}
}
