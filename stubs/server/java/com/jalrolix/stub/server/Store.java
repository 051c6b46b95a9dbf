// Stand-in for the real backend: the in-memory data store, filled from the seed file.
package com.jalrolix.stub.server;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The seed's plain records (users, organizations, employees, documents, ...) held as JSON.
 * Actions read and change them; changes last as long as the server runs (the seed file itself
 * is not written). Callers hold the store's lock (StubServer runs one action at a time).
 */
final class Store {
	final JSONObject db;

	Store(JSONObject db) {
		this.db = db;
	}

	static Store load(Path seed) throws Exception {
		return new Store(new JSONObject(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8)));
	}

	/** A collection; an absent one is created empty. */
	JSONArray list(String name) {
		JSONArray a = db.optJSONArray(name);
		if (a == null) {
			a = new JSONArray();
			try {
				db.put(name, a);
			} catch (JSONException e) {
				throw new IllegalStateException(e);
			}
		}
		return a;
	}

	JSONObject object(String name) {
		JSONObject o = db.optJSONObject(name);
		return o == null ? new JSONObject() : o;
	}

	/** The records of a collection whose field equals value (compared as text). */
	List<JSONObject> where(String name, String field, Object value) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		JSONArray a = list(name);
		for (int i = 0; i < a.length(); i++) {
			JSONObject o = a.optJSONObject(i);
			if (o != null && same(o.opt(field), value)) {
				out.add(o);
			}
		}
		return out;
	}

	JSONObject findBy(String name, String field, Object value) {
		List<JSONObject> found = where(name, field, value);
		return found.isEmpty() ? null : found.get(0);
	}

	static boolean same(Object a, Object b) {
		return a != null && b != null && String.valueOf(a).equals(String.valueOf(b));
	}

	/** Whether a JSON array (of ids) holds value, compared as text. */
	static boolean contains(JSONArray array, Object value) {
		if (array == null) {
			return false;
		}
		for (int i = 0; i < array.length(); i++) {
			if (same(array.opt(i), value)) {
				return true;
			}
		}
		return false;
	}
}
