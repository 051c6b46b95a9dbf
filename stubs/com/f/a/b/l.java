// Stand-in for the image loader's (com.f.a.b) configuration builder; c() builds the configuration (j).
package com.f.a.b;

import android.content.Context;

public class l {

	private final Context context;
	private int threadCount = 3;

	public l(Context context) {
		this.context = context;
	}

	/** Number of threads that load images at once. */
	public l a(int count) {
		threadCount = Math.max(1, count);
		return this;
	}

	public j c() {
		return new j(context, threadCount);
	}
}
