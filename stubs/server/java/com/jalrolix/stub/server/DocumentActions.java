// Stand-in for the real backend: the incoming-document lists of the document tab (DocumentAction.search, countDocument).
package com.jalrolix.stub.server;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Documents (seed "documents") reach users through receivers {userId, status new / processing /
 * done, isRead, isMark, documentInStaffId, revcDate}. The list status code: 1 (the first tab,
 * whose total the client shows as the new count) or 3 new, 2 unread, 4 being processed, 6 saved
 * (marked), anything else (0) all the user received.
 */
final class DocumentActions {
	private DocumentActions() {
	}

	static void register(Map<String, Action> t) {
		t.put("DocumentAction.search", DocumentActions::search);
		t.put("DocumentAction.countDocument", DocumentActions::countDocument);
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

	private static boolean inStatus(JSONObject r, String status) {
		switch (status) {
			case "2":
				return r.optInt("isRead", 0) == 0;
			case "1":
			case "3":
				return r.optString("status").equals("new");
			case "4":
				return r.optString("status").equals("processing");
			case "6":
				return r.optInt("isMark", 0) == 1;
			default:
				return true;
		}
	}

	/**
	 * The user's documents in the asked status whose title, code or signer holds keyword, sent
	 * by one of staffIds (comma list, when given) with document.sendType (when given); newest
	 * first, paged by startRecord/pageSize. Each row carries total, the number of all matches.
	 */
	static Action.Reply search(Action.Call c) throws Exception {
		String status = c.params.optString("status", "0").trim();
		String keyword = c.params.optString("keyword", "");
		String staffIds = c.params.optString("staffIds", "").trim();
		JSONObject document = c.params.optJSONObject("document");
		if (document == null && c.params.optString("document", "").startsWith("{")) {
			document = new JSONObject(c.params.getString("document"));
		}
		String sendType = document == null ? "" : document.optString("sendType", "");
		List<String> senders = staffIds.isEmpty() ? null : Arrays.asList(staffIds.split("\\s*,\\s*"));
		List<JSONObject[]> found = new ArrayList<JSONObject[]>();
		for (JSONObject d : Lists.all(c.store, "documents")) {
			JSONObject r = receiver(d, c.session.userId);
			if (r == null || !inStatus(r, status)
					|| !Lists.matches(keyword, d.optString("title"), d.optString("code"), d.optString("signer"))
					|| (senders != null && !senders.contains(String.valueOf(d.opt("senderEmployeeId"))))
					|| (!sendType.isEmpty() && !sendType.equals("0") && !sendType.equals(String.valueOf(d.opt("sendType"))))) {
				continue;
			}
			found.add(new JSONObject[] {d, r});
		}
		found.sort(Comparator.comparing((JSONObject[] x) -> {
			LocalDate day = Lists.date(x[1].optString("revcDate"));
			return day == null ? LocalDate.MIN : day;
		}).reversed());
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject[] x : found) {
			rows.add(row(c.store, x[0], x[1]).put("total", found.size()));
		}
		return Action.Reply.ok(Lists.page(rows, c.params));
	}

	private static JSONObject row(Store store, JSONObject d, JSONObject r) throws Exception {
		JSONObject sender = store.findBy("users", "employeeId", d.opt("senderEmployeeId"));
		String st = r.optString("status");
		JSONArray files = new JSONArray();
		JSONArray a = d.optJSONArray("attachments");
		for (int i = 0; a != null && i < a.length(); i++) {
			JSONObject f = a.getJSONObject(i);
			files.put(new JSONObject().put("name", f.optString("fileName")).put("attachment", f.optString("filePath"))
					.put("documentId", String.valueOf(d.opt("documentId")))
					.put("fileAttachmentId", String.valueOf(f.opt("fileAttachmentId"))).put("storage", f.optString("storage", "1")));
		}
		return new JSONObject().put("documentId", d.optInt("documentId")).put("title", d.optString("title"))
				.put("documentInStaffId", r.optInt("documentInStaffId", 0))
				.put("senderId2", sender == null ? "null" : String.valueOf(sender.opt("userId")))
				.put("signer", d.optString("signer", "")).put("staffId", String.valueOf(d.opt("senderEmployeeId")))
				.put("isMark", String.valueOf(r.optInt("isMark", 0))).put("priorityId", String.valueOf(d.optInt("priorityId", 1)))
				.put("isRead", String.valueOf(r.optInt("isRead", 0)))
				.put("revcDate", Lists.day(Lists.date(r.optString("revcDate"))))
				.put("isProcessing", st.equals("processing") ? "1" : "0")
				.put("processTime", r.optString("processTime", ""))
				.put("status", st.equals("new") ? 1 : st.equals("processing") ? 2 : 3)
				.put("sendType", String.valueOf(d.optInt("sendType", 1))).put("listAttachment", files);
	}

	/** countType 1: the user's received documents, all / new / unread / saved / being processed. */
	static Action.Reply countDocument(Action.Call c) throws Exception {
		int all = 0, fresh = 0, unread = 0, saved = 0, processing = 0;
		for (JSONObject d : Lists.all(c.store, "documents")) {
			JSONObject r = receiver(d, c.session.userId);
			if (r == null) {
				continue;
			}
			all++;
			fresh += inStatus(r, "3") ? 1 : 0;
			unread += inStatus(r, "2") ? 1 : 0;
			saved += inStatus(r, "6") ? 1 : 0;
			processing += inStatus(r, "4") ? 1 : 0;
		}
		JSONObject received = new JSONObject().put("all", String.valueOf(all)).put("newDocument", String.valueOf(fresh))
				.put("unread", String.valueOf(unread)).put("saved", String.valueOf(saved))
				.put("processing", String.valueOf(processing));
		return Action.Reply.ok(new JSONObject().put("received", received));
	}
}
