// Stand-in for the real backend: what the list actions share (paging, keywords, dates, the user's units).
package com.jalrolix.stub.server;

import java.text.Normalizer;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

final class Lists {
	private Lists() {
	}

	static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd/MM/yyyy");

	/** An int param sent as number or text; blank or unreadable gives def. */
	static int intParam(JSONObject params, String name, int def) {
		String v = params.optString(name, "").trim();
		try {
			return v.isEmpty() ? def : Integer.parseInt(v);
		} catch (NumberFormatException e) {
			return def;
		}
	}

	/** The page of rows from startRecord, pageSize long (a blank or non-positive pageSize: the rest). */
	static JSONArray page(List<JSONObject> rows, JSONObject params) {
		int start = Math.max(0, intParam(params, "startRecord", 0));
		int size = intParam(params, "pageSize", 0);
		int end = size <= 0 ? rows.size() : (int) Math.min((long) rows.size(), (long) start + size);
		JSONArray out = new JSONArray();
		for (int i = start; i < end; i++) {
			out.put(rows.get(i));
		}
		return out;
	}

	/** Lower case without Vietnamese marks, so "cong van" finds "Công văn". */
	static String fold(String s) {
		String n = Normalizer.normalize(s == null ? "" : s, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
		return n.replace('đ', 'd').replace('Đ', 'D').toLowerCase(Locale.ROOT).trim();
	}

	/** Whether any of the texts holds the keyword (an empty keyword matches everything). */
	static boolean matches(String keyword, String... texts) {
		String k = fold(keyword);
		if (k.isEmpty()) {
			return true;
		}
		for (String t : texts) {
			if (fold(t).contains(k)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * A seed date: "dd/MM/yyyy", or relative to the day the server runs: "today", "today-3",
	 * "monday+2" (Monday of the current week plus two days). Null for blank or unreadable text.
	 */
	static LocalDate date(String text) {
		String s = text == null ? "" : text.trim();
		if (s.isEmpty()) {
			return null;
		}
		try {
			for (String base : new String[] {"today", "monday"}) {
				if (s.startsWith(base)) {
					LocalDate d = LocalDate.now();
					if (base.equals("monday")) {
						d = d.with(DayOfWeek.MONDAY);
					}
					String rest = s.substring(base.length()).replace("+", "");
					return rest.isEmpty() ? d : d.plusDays(Integer.parseInt(rest));
				}
			}
			return LocalDate.parse(s, DAY);
		} catch (RuntimeException e) {
			return null;
		}
	}

	static String day(LocalDate d) {
		return d == null ? "" : d.format(DAY);
	}

	/** Whether d lies within [from, to]; a missing bound does not limit. */
	static boolean within(LocalDate d, LocalDate from, LocalDate to) {
		return d != null && (from == null || !d.isBefore(from)) && (to == null || !d.isAfter(to));
	}

	/** The signed-in user's employee record, or null. */
	static JSONObject employee(Action.Call c) {
		JSONObject user = c.user();
		return user == null ? null : c.store.findBy("employees", "employeeId", user.opt("employeeId"));
	}

	static String employeeName(Store store, Object employeeId) {
		JSONObject e = store.findBy("employees", "employeeId", employeeId);
		return e == null ? "" : e.optString("fullName");
	}

	static String orgName(Store store, Object orgId) {
		JSONObject o = store.findBy("organizations", "orgId", orgId);
		return o == null ? "" : o.optString("orgName");
	}

	/** The organization and all below it, as id texts. */
	static Set<String> subtree(Store store, Object orgId) {
		Set<String> ids = new LinkedHashSet<String>();
		if (store.findBy("organizations", "orgId", orgId) == null) {
			return ids;
		}
		ids.add(String.valueOf(orgId));
		JSONArray orgs = store.list("organizations");
		boolean grew = true;
		while (grew) {
			grew = false;
			for (int i = 0; i < orgs.length(); i++) {
				JSONObject o = orgs.optJSONObject(i);
				if (o != null && ids.contains(String.valueOf(o.opt("orgParentId"))) && ids.add(String.valueOf(o.opt("orgId")))) {
					grew = true;
				}
			}
		}
		return ids;
	}

	/**
	 * The units the user works for: the own organization, those the user manages or assists,
	 * and everything below them.
	 */
	static Set<String> userOrgs(Action.Call c) {
		Set<String> ids = new LinkedHashSet<String>();
		JSONObject e = employee(c);
		if (e != null) {
			ids.addAll(subtree(c.store, e.opt("orgId")));
		}
		JSONObject user = c.user();
		for (String key : new String[] {"managementOrgIds", "assistantOrgIds"}) {
			JSONArray a = user == null ? null : user.optJSONArray(key);
			for (int i = 0; a != null && i < a.length(); i++) {
				ids.addAll(subtree(c.store, a.opt(i)));
			}
		}
		return ids;
	}

	static List<JSONObject> all(Store store, String name) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		JSONArray a = store.list(name);
		for (int i = 0; i < a.length(); i++) {
			JSONObject o = a.optJSONObject(i);
			if (o != null) {
				out.add(o);
			}
		}
		return out;
	}
}
