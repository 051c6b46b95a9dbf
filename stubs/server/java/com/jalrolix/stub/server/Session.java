// Stand-in for the real backend: a signed-in session.
package com.jalrolix.stub.server;

/**
 * What the login hands out: sessionId (older path), cookie (sessionId20, sent back in the Cookie
 * header) and the AES key and IV (strKeyAes, strKeyViAes) the rest of the session is encrypted
 * with. A logged-out session keeps its keys (the client still encrypts with them until it signs
 * in again) but no longer counts as signed in.
 */
final class Session {
	final String sessionId;
	final String cookie;
	final String key;
	final String iv;
	final long userId;
	boolean active = true;
	/** The language ("en" or "vi") the client signed in with, or last asked for by language or locale. */
	String language = "vi";
	long lastUsed = System.currentTimeMillis();

	Session(String sessionId, String cookie, String key, String iv, long userId) {
		this.sessionId = sessionId;
		this.cookie = cookie;
		this.key = key;
		this.iv = iv;
		this.userId = userId;
	}

	/**
	 * A session left unused longer than the setting stub.server.sessionIdleMs (30 minutes by
	 * default) has expired and stays so; each call on a live session counts as use.
	 */
	boolean expired() {
		long now = System.currentTimeMillis();
		if (now - lastUsed > Long.getLong("stub.server.sessionIdleMs", 30 * 60 * 1000L)) {
			active = false;
			return true;
		}
		lastUsed = now;
		return false;
	}
}
