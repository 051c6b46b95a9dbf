// Stand-in for the real backend: the search tab's document search (solrSearch.getListItem, getCountItem).
package com.jalrolix.stub.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Searches what the user may read: type 2 the documents the user received, type 3 the texts the
 * user signs, reviews or drew up, blank both. A hit holds the keyword in its title, code or
 * signer.
 */
final class SearchActions {
	private SearchActions() {
	}

	static void register(Map<String, Action> t) {
		t.put("solrSearch.getListItem", SearchActions::getListItem);
		t.put("solrSearch.getCountItem", SearchActions::getCountItem);
	}

	private static JSONObject receiver(JSONObject doc, long userId) {
		JSONArray a = doc.optJSONArray("receivers");
		for (int i = 0; a != null && i < a.length(); i++) {
			JSONObject r = a.optJSONObject(i);
			if (r != null && Store.same(r.opt("userId"), userId)) {
				return r;
			}
		}
		return null;
	}

	private static boolean involved(JSONObject text, long userId, Object employeeId) {
		for (String role : new String[] {"signers", "reviewers"}) {
			JSONArray a = text.optJSONArray(role);
			for (int i = 0; a != null && i < a.length(); i++) {
				if (Store.same(a.optJSONObject(i).opt("userId"), userId)) {
					return true;
				}
			}
		}
		return Store.same(text.opt("creatorEmployeeId"), employeeId);
	}

	/** The hits, documents before texts; none for a blank keyword. */
	private static List<JSONObject> hits(Action.Call c) throws Exception {
		String keyword = c.params.optString("keyword", "");
		String type = c.params.optString("type", "").trim();
		List<JSONObject> out = new ArrayList<JSONObject>();
		if (Lists.fold(keyword).isEmpty()) {
			return out;
		}
		if (!type.equals("3")) {
			for (JSONObject d : Lists.all(c.store, "documents")) {
				JSONObject r = receiver(d, c.session.userId);
				if (r != null && Lists.matches(keyword, d.optString("title"), d.optString("code"), d.optString("signer"))) {
					String st = r.optString("status");
					out.add(hit(c.store, keyword, d.opt("documentId"), d.optString("title"), d.optString("code"), d.optString("signer"),
							d.opt("senderEmployeeId"), r.optString("revcDate"), String.valueOf(r.optInt("isRead", 0)),
							st.equals("new") ? "0" : st.equals("processing") ? "1" : "2", d.optJSONArray("attachments")));
				}
			}
		}
		if (!type.equals("2")) {
			JSONObject me = Lists.employee(c);
			for (JSONObject t : Lists.all(c.store, "texts")) {
				if (involved(t, c.session.userId, me == null ? null : me.opt("employeeId"))
						&& Lists.matches(keyword, t.optString("title"), t.optString("code"))) {
					out.add(hit(c.store, keyword, t.opt("textId"), t.optString("title"), t.optString("code"), "",
							t.opt("creatorEmployeeId"), t.optString("createdDate"), "1", t.optInt("status", 1) >= 3 ? "2" : "1",
							t.optJSONArray("files")));
				}
			}
		}
		return out;
	}

	private static JSONObject hit(Store store, String keyword, Object id, String title, String code, String signer, Object senderId,
			String date, String read, String flag, JSONArray attachments) throws Exception {
		JSONArray files = new JSONArray();
		for (int i = 0; attachments != null && i < attachments.length(); i++) {
			JSONObject f = attachments.getJSONObject(i);
			files.put(new JSONObject().put("fileId", String.valueOf(f.opt("fileAttachmentId"))).put("fileName", f.optString("fileName"))
					.put("fileUrl", f.optString("filePath")).put("typeCode", "0").put("statusCode", "0"));
		}
		JSONObject highlight = new JSONObject();
		if (Lists.matches(keyword, title)) {
			highlight.put("title", new JSONArray().put(title));
		}
		if (Lists.matches(keyword, code)) {
			highlight.put("code", new JSONArray().put(code));
		}
		if (!signer.isEmpty() && Lists.matches(keyword, signer)) {
			highlight.put("signer", new JSONArray().put(signer));
		}
		return new JSONObject().put("documentCode", String.valueOf(id)).put("title", title).put("summary", code)
				.put("time", Lists.day(Lists.date(date))).put("department", signer)
				.put("description", Lists.employeeName(store, senderId)).put("readStatus", read).put("flag", flag)
				.put("fileName", files.length() > 0 ? files.getJSONObject(0).optString("fileName") : "")
				.put("listFile", files).put("highlight", highlight);
	}

	/** One page of hits (startRecord/pageSize) for keyword and type. */
	static Action.Reply getListItem(Action.Call c) throws Exception {
		return Action.Reply.ok(Lists.page(hits(c), c.params));
	}

	/** The number of hits for keyword and type. */
	static Action.Reply getCountItem(Action.Call c) throws Exception {
		return Action.Reply.ok(String.valueOf(hits(c).size()));
	}
}
