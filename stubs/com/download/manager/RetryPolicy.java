// Stand-in for the thin download manager's retry policy (com.download.manager): connect/read timeout, how many retries after a network error, and how much the timeout grows each time.
package com.download.manager;

public class RetryPolicy {

	private int currentTimeout;
	private int retriesLeft;
	private final float backoffMultiplier;

	public RetryPolicy(int timeoutMs, int maxRetries, float backoffMultiplier) {
		this.currentTimeout = timeoutMs;
		this.retriesLeft = maxRetries;
		this.backoffMultiplier = backoffMultiplier;
	}

	int getCurrentTimeout() {
		return currentTimeout;
	}

	/** Uses up one retry and lengthens the timeout; false when none is left. */
	boolean retry() {
		if (retriesLeft <= 0) {
			return false;
		}
		retriesLeft--;
		currentTimeout += (int) (currentTimeout * backoffMultiplier);
		return true;
	}
}
