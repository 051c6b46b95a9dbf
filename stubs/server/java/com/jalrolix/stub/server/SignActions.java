// Stand-in for the real backend: the text lists of the sign and review tabs (textAction.searchText, countTextSignAll).
package com.jalrolix.stub.server;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Texts (seed "texts") carry their signers and reviewers as {userId, state, receivedDate}, state
 * waiting, signed/done or rejected. type 2 asks about the user as reviewer, any other type as
 * signer. The list state code: 0 waiting for the user, 1 or 3 handled by the user, 2 rejected by
 * the user, anything else every text of the user's.
 */
final class SignActions {
	private SignActions() {
	}

	static void register(Map<String, Action> t) {
		t.put("textAction.searchText", SignActions::searchText);
		t.put("textAction.countTextSignAll", SignActions::countTextSignAll);
	}

	private static String role(JSONObject params) {
		return params.optString("type", "").equals("2") ? "reviewers" : "signers";
	}

	/** The user's entry in the text's signers or reviewers, null when the user has none. */
	private static JSONObject entry(JSONObject text, String role, long userId) {
		JSONArray a = text.optJSONArray(role);
		for (int i = 0; a != null && i < a.length(); i++) {
			JSONObject e = a.optJSONObject(i);
			if (e != null && Store.same(e.opt("userId"), userId)) {
				return e;
			}
		}
		return null;
	}

	private static String kind(String state) {
		if (state.equals("waiting")) {
			return "0";
		}
		return state.equals("rejected") ? "2" : "1";
	}

	private static boolean inState(JSONObject entry, String state) {
		String k = kind(entry.optString("state"));
		switch (state) {
			case "0":
				return k.equals("0");
			case "1":
			case "3":
				return k.equals("1");
			case "2":
				return k.equals("2");
			default:
				return true;
		}
	}

	/** The user's texts for the role that pass keyword, isFinancial and folderId. */
	private static List<JSONObject> texts(Action.Call c, String role) {
		JSONObject p = c.params;
		String keyword = p.has("keyword") ? p.optString("keyword") : p.optString("keyWord");
		String financial = p.optString("isFinancial", "").trim();
		String folder = p.optString("folderId", "").trim();
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject t : Lists.all(c.store, "texts")) {
			if (entry(t, role, c.session.userId) == null || !Lists.matches(keyword, t.optString("title"), t.optString("code"))) {
				continue;
			}
			if ((financial.equals("0") || financial.equals("1")) && !financial.equals(String.valueOf(t.optInt("isFinancial", 0)))) {
				continue;
			}
			if (!folder.isEmpty() && !folder.equals("-1") && !folder.equals(String.valueOf(t.opt("folderId")))) {
				continue;
			}
			out.add(t);
		}
		return out;
	}

	/**
	 * The user's texts in the asked state, newest first, paged by startRecord/pageSize; with
	 * isCount 1 only their number.
	 */
	static Action.Reply searchText(Action.Call c) throws Exception {
		String role = role(c.params);
		String state = c.params.optString("state", "").trim();
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject t : texts(c, role)) {
			JSONObject e = entry(t, role, c.session.userId);
			if (inState(e, state)) {
				rows.add(row(c.store, t, e));
			}
		}
		if (c.params.optString("isCount", "0").trim().equals("1")) {
			return Action.Reply.ok(String.valueOf(rows.size()));
		}
		rows.sort(Comparator.comparing((JSONObject r) -> {
			LocalDate d = Lists.date(r.optString("receiveDate"));
			return d == null ? LocalDate.MIN : d;
		}).reversed());
		return Action.Reply.ok(Lists.page(rows, c.params));
	}

	private static JSONObject row(Store store, JSONObject t, JSONObject e) throws Exception {
		JSONObject creator = store.findBy("employees", "employeeId", t.opt("creatorEmployeeId"));
		JSONObject creatorUser = store.findBy("users", "employeeId", t.opt("creatorEmployeeId"));
		return new JSONObject().put("textId", String.valueOf(t.opt("textId"))).put("fullName", t.optString("title"))
				.put("code", t.optString("code", ""))
				.put("name", creator == null ? "" : creator.optString("fullName"))
				.put("position", creator == null ? "" : creator.optString("jobTitle"))
				.put("status", String.valueOf(t.optInt("status", 1)))
				.put("receiveDate", Lists.day(Lists.date(e.optString("receivedDate", t.optString("createdDate")))))
				.put("senderId2", creatorUser == null ? "null" : String.valueOf(creatorUser.opt("userId")))
				.put("listFileSignMain", files(t, "files")).put("listFileSignOther", files(t, "otherFiles"));
	}

	private static JSONArray files(JSONObject t, String key) throws Exception {
		JSONArray out = new JSONArray();
		JSONArray a = t.optJSONArray(key);
		for (int i = 0; a != null && i < a.length(); i++) {
			JSONObject f = a.getJSONObject(i);
			out.put(new JSONObject().put("fileAttachmentId", String.valueOf(f.opt("fileAttachmentId")))
					.put("fileName", f.optString("fileName")).put("filePath", f.optString("filePath"))
					.put("storage", f.optString("storage", "1")).put("documentId", String.valueOf(t.opt("textId"))));
		}
		return out;
	}

	/**
	 * The tab counts for the user's texts passing keyword (and isFinancial): as reviewer (type 2)
	 * countTextSecretaryAll/WaitSign/Signed/Reject; as signer countTextAll/WaitSign/Signed/rejectd,
	 * and for the texts the user drew up countTextWaitingInitial (still being signed),
	 * countTextSignedInitial (signed by all) and countTextRejectInitial (rejected by someone).
	 */
	static Action.Reply countTextSignAll(Action.Call c) throws Exception {
		String role = role(c.params);
		int all = 0, waiting = 0, done = 0, rejected = 0;
		for (JSONObject t : texts(c, role)) {
			String k = kind(entry(t, role, c.session.userId).optString("state"));
			all++;
			waiting += k.equals("0") ? 1 : 0;
			done += k.equals("1") ? 1 : 0;
			rejected += k.equals("2") ? 1 : 0;
		}
		JSONObject r = new JSONObject();
		if (role.equals("reviewers")) {
			return Action.Reply.ok(r.put("countTextSecretaryAll", all).put("countTextSecretaryWaitSign", waiting)
					.put("countTextSecretarySigned", done).put("countTextSecretaryReject", rejected));
		}
		r.put("countTextAll", all).put("countTextWaitSign", waiting).put("countTextSigned", done).put("countTextrejectd", rejected);
		JSONObject me = Lists.employee(c);
		String financial = c.params.optString("isFinancial", "").trim();
		int initWaiting = 0, initSigned = 0, initRejected = 0;
		for (JSONObject t : Lists.all(c.store, "texts")) {
			if (me == null || !Store.same(t.opt("creatorEmployeeId"), me.opt("employeeId"))
					|| !Lists.matches(c.params.optString("keyword"), t.optString("title"), t.optString("code"))
					|| ((financial.equals("0") || financial.equals("1")) && !financial.equals(String.valueOf(t.optInt("isFinancial", 0))))) {
				continue;
			}
			boolean anyRejected = false, allSigned = true;
			JSONArray signers = t.optJSONArray("signers");
			for (int i = 0; signers != null && i < signers.length(); i++) {
				String k = kind(signers.getJSONObject(i).optString("state"));
				anyRejected |= k.equals("2");
				allSigned &= k.equals("1");
			}
			if (anyRejected) {
				initRejected++;
			} else if (allSigned) {
				initSigned++;
			} else {
				initWaiting++;
			}
		}
		return Action.Reply.ok(r.put("countTextWaitingInitial", initWaiting).put("countTextSignedInitial", initSigned)
				.put("countTextRejectInitial", initRejected));
	}
}
