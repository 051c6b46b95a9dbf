// Stand-in for the obfuscated thin download manager (com.h.a = com.download.manager.DownloadManager) under short names.
package com.h.a;

import com.download.manager.DownloadManager;

public class q extends DownloadManager {

	public q() {
		super("", 1);
	}

	public q(String name, int threadCount) {
		super(name, threadCount);
	}

	/** Cancels every queued and running request. */
	public void a() {
		reset();
	}

	/** Cancels the request with this id; 1 when there was one, else 0. */
	public int a(int id) {
		return cancel(id);
	}

	/** The request's status; 64 when no such request is queued or running. */
	public int b(int id) {
		return getStatus(id);
	}

	/** Queues request and returns its id. */
	public int a(e request) {
		return add(request);
	}
}
