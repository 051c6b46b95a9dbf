// Stand-in for the real backend: one action of the service, and what it is called with.
package com.jalrolix.stub.server;

import org.json.JSONObject;

/**
 * An action ("Authenticate.login", "textAction.getCountHome", ...). The parts register theirs in
 * Parts; an action works on the store and answers with a Reply.
 */
interface Action {

	Reply run(Call call) throws Exception;

	/**
	 * One call: the request's params, the signed-in session (null before login) and the store.
	 */
	final class Call {
		final String action;
		final JSONObject params;
		final Session session;
		final Store store;
		final StubServer server;

		Call(String action, JSONObject params, Session session, Store store, StubServer server) {
			this.action = action;
			this.params = params;
			this.session = session;
			this.store = store;
			this.server = server;
		}

		/** The signed-in user's record. */
		JSONObject user() {
			return session == null ? null : store.findBy("users", "userId", session.userId);
		}
	}

	/**
	 * errorCode, message and data (a JSONObject, JSONArray or String; null for none). A reply
	 * built with a session ends or starts it (login / logout).
	 */
	final class Reply {
		final int code;
		final String message;
		final Object data;

		Reply(int code, String message, Object data) {
			this.code = code;
			this.message = message;
			this.data = data;
		}

		static Reply ok(Object data) {
			return new Reply(200, "", data);
		}

		static Reply error(int code, String message) {
			return new Reply(code, message, null);
		}
	}
}
