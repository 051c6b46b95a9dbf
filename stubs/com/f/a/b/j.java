// Stand-in for the image loader's (com.f.a.b) configuration: the context it reads files, content and cache from, and how many loader threads it runs.
package com.f.a.b;

import android.content.Context;

public final class j {

	final Context context;
	final int threadCount;

	j(Context context, int threadCount) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		this.threadCount = threadCount;
	}

	/** The default configuration for context. */
	public static j a(Context context) {
		return new l(context).c();
	}
}
