// Stand-in for the obfuscated retry policy of the thin download manager (com.h.a = com.download.manager.RetryPolicy).
package com.h.a;

import com.download.manager.RetryPolicy;

public class a_2 extends RetryPolicy {

	public a_2(int timeoutMs, int maxRetries, float backoffMultiplier) {
		super(timeoutMs, maxRetries, backoffMultiplier);
	}
}
