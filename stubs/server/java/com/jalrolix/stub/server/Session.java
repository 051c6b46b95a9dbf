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

	Session(String sessionId, String cookie, String key, String iv, long userId) {
		this.sessionId = sessionId;
		this.cookie = cookie;
		this.key = key;
		this.iv = iv;
		this.userId = userId;
	}
}
