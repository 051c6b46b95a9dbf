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
		t.put("DocumentAction.getDocumentDetail", DocumentActions::getDocumentDetail);
		t.put("DocumentAction.getListReceiver", DocumentActions::getListReceiver);
		t.put("DocumentAction.getListGroup", DocumentActions::getListGroup);
		t.put("DocumentAction.getListReceivedPersonalGroup", DocumentActions::getListReceivedPersonalGroup);
		t.put("DocumentAction.getListReceivedStaffInDepartment", DocumentActions::staffInDepartment);
		t.put("DocumentAction.getListReceivedStaffInPersonalGroup", DocumentActions::staffInPersonalGroup);
		t.put("DocumentAction.updateDocumentProcessing", DocumentActions::updateDocumentProcessing);
		t.put("DocumentAction.updateStatusDocumentInStaff", DocumentActions::recall);
		t.put("DocumentAction.checkIsOnlyReceiveDoc", c -> Action.Reply.ok("0"));
		t.put("DocumentAction.getProcessedDetailByUser", DocumentActions::getProcessedDetailByUser);
		t.put("DocumentAction.getListStaffReceiveFromDoc", DocumentActions::getListStaffReceiveFromDoc);
		t.put("DocumentAction.sendDocument", DocumentActions::sendDocument);
		t.put("DocumentAction.tranferTextPromulgateOrNotPromulgate", DocumentActions::transferText);
		t.put("CvGroupAction.getListGroup", DocumentActions::cvGroups);
		t.put("TextFileCommentAction.resetFileCommentDraff", DocumentActions::resetFileCommentDraft);
		t.put("taskAction.getListTaskFromDocument", DocumentActions::tasksFromDocument);
		// staffAction.* belongs to the personal part; the document filter's staff picker needs these two.
		t.put("staffAction.getListUserMutiGroup", DocumentActions::usersOfGroups);
		t.put("staffAction.getOrgInfoById", c -> Action.Reply.ok(new JSONObject().put("orgName", Lists.orgName(c.store, c.params.optString("groupId", "").trim()))));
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
			files.put(new JSONObject().put("name", f.optString("fileName")).put("attachment", f.opt("filePath"))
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

	private static JSONObject doc(Action.Call c, String key) {
		return c.store.findBy("documents", "documentId", c.params.optString(key, "").trim());
	}

	/** An array param sent as an array or as its JSON text; absent: empty. */
	private static JSONArray arrayParam(Action.Call c, String name) throws Exception {
		Object v = c.params.opt(name);
		return v instanceof JSONArray ? (JSONArray) v : new JSONArray(v == null || String.valueOf(v).isEmpty() ? "[]" : String.valueOf(v));
	}

	/** A sender id as sent (a user id or an employee id) as its employee id. */
	private static String employeeOf(Store store, Object id) {
		JSONObject u = store.findBy("users", "userId", id);
		return String.valueOf(u == null ? id : u.opt("employeeId"));
	}

	/** Whom employee "from" sent the document on to (seed "documentForwards"), with field set. */
	private static List<JSONObject> forwards(Store store, Object documentId, String from, String field) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject f : store.where("documentForwards", "documentId", documentId)) {
			if ((from == null || Store.same(f.opt("fromEmployeeId"), from)) && f.has(field)) {
				out.add(f);
			}
		}
		return out;
	}

	private static JSONObject staffRow(Store store, Object employeeId) throws Exception {
		JSONObject e = store.findBy("employees", "employeeId", employeeId);
		JSONObject o = e == null ? null : store.findBy("organizations", "orgId", e.opt("orgId"));
		return new JSONObject().put("staffId", String.valueOf(employeeId)).put("employeeId", String.valueOf(employeeId))
				.put("fullName", e == null ? "" : e.optString("fullName")).put("displayName", e == null ? "" : e.optString("fullName"))
				.put("email", e == null ? "" : e.optString("email")).put("mobile", e == null ? "" : e.optString("mobile"))
				.put("mobilePhone", e == null ? "" : e.optString("mobile")).put("jobTitle", e == null ? "" : e.optString("jobTitle"))
				.put("groupName", o == null ? "" : o.optString("orgName")).put("orgName", o == null ? "" : o.optString("orgName"))
				.put("groupid", o == null ? "" : String.valueOf(o.opt("orgId")))
				.put("sysOrganizationId", o == null ? "" : String.valueOf(o.opt("orgId")));
	}

	/**
	 * The receiver row of one employee: name, unit, contacts, comment, read state, and whether
	 * the receiver has finished or sent the document on.
	 */
	private static JSONObject receiverRow(Store store, Object documentId, Object employeeId, JSONObject r) throws Exception {
		boolean processed = r.optString("status").equals("done") || !forwards(store, documentId, String.valueOf(employeeId), "documentId").isEmpty();
		JSONObject s = staffRow(store, employeeId);
		return new JSONObject().put("receiverId2", String.valueOf(employeeId)).put("receiverId", String.valueOf(r.optInt("isRead", 0)))
				.put("receiverName", s.optString("fullName")).put("receiverEmail", s.optString("email"))
				.put("receiverMobile", s.optString("mobile")).put("receiverGroupName", s.optString("groupName"))
				.put("revcDate", Lists.day(Lists.date(r.optString("revcDate")))).put("status", r.optInt("recalled", 0) == 1 ? "0" : "1")
				.put("commentContent", r.optString("comment", "")).put("isProcessed", processed ? 1 : 0).put("isRead", r.optInt("isRead", 0))
				.put("isInDepartment", 0).put("sendType", String.valueOf(r.optInt("sendType", 1)));
	}

	/** The document, its files, counts and extensions (seed "extends"); reading it marks it read for the user. */
	static Action.Reply getDocumentDetail(Action.Call c) throws Exception {
		JSONObject d = doc(c, "documentId");
		if (d == null) {
			return Action.Reply.error(404, "");
		}
		JSONObject r = receiver(d, c.session.userId);
		if (r != null) {
			r.put("isRead", 1);
		}
		JSONObject sender = c.store.findBy("employees", "employeeId", d.opt("senderEmployeeId"));
		JSONObject row = row(c.store, d, r == null ? new JSONObject() : r);
		JSONArray files = row.getJSONArray("listAttachment");
		for (int i = 0; i < files.length(); i++) {
			JSONObject f = files.getJSONObject(i).put("filePage", "1").put("fileSize", "1024");
			JSONArray drafts = new JSONArray();
			for (JSONObject draft : c.store.where("fileCommentDrafts", "fileAttachmentId", f.opt("fileAttachmentId"))) {
				if (Store.same(draft.opt("userId"), c.session.userId)) {
					drafts.put(new JSONObject().put("fileAttachmentId", f.opt("fileAttachmentId")).put("attachment", draft.optString("filePath"))
							.put("documentId", f.opt("documentId")).put("fileCommentDraffId", String.valueOf(draft.opt("draftId"))));
				}
			}
			f.put("lstAttachComment", drafts);
		}
		JSONArray groups = new JSONArray();
		for (JSONObject f : forwards(c.store, d.opt("documentId"), null, "orgId")) {
			groups.put(new JSONObject().put("groupName", Lists.orgName(c.store, f.opt("orgId")))
					.put("receiverGroupId", String.valueOf(f.opt("orgId"))).put("receiverGroupId2", String.valueOf(f.opt("orgId")))
					.put("receiveDate", Lists.day(Lists.date(f.optString("revcDate")))).put("total", "0"));
		}
		for (int i = 0; i < groups.length(); i++) {
			groups.getJSONObject(i).put("total", String.valueOf(groups.length()));
		}
		JSONArray cvGroups = new JSONArray();
		for (JSONObject f : forwards(c.store, d.opt("documentId"), null, "cvGroupId")) {
			JSONObject g = c.store.findBy("cvGroups", "cvGroupId", f.opt("cvGroupId"));
			cvGroups.put(new JSONObject().put("groupID", String.valueOf(f.opt("cvGroupId")))
					.put("name", g == null ? "" : g.optString("cvGroupName")).put("commentContent", f.optString("comment", ""))
					.put("receiveDate", Lists.day(Lists.date(f.optString("revcDate")))));
		}
		int priority = d.optInt("priorityId", 1);
		// The detail shows status as it comes: the user's state of the document in words, in the session's language.
		String st = r == null ? "" : r.optString("status");
		boolean en = WorkActions.en(c);
		row.put("status", st.equals("new") ? (en ? "Not processed" : "Chưa xử lý") : st.equals("processing") ? (en ? "Processing" : "Đang xử lý")
				: st.equals("done") ? (en ? "Processed" : "Đã xử lý") : "");
		row.put("count", new JSONObject().put("quantityTasksList", String.valueOf(c.store.where("tasks", "sourceId", d.opt("documentId")).size())));
		return Action.Reply.ok(row.put("code", d.optString("code")).put("summary", d.optString("title"))
				.put("content", d.optString("title")).put("staffName", sender == null ? "" : sender.optString("fullName"))
				.put("senderEmail", sender == null ? "" : sender.optString("email"))
				.put("senderMobile", sender == null ? "" : sender.optString("mobile"))
				.put("publisher", Lists.orgName(c.store, sender == null ? null : sender.opt("orgId")))
				.put("createDate", row.optString("revcDate")).put("urgency", String.valueOf(priority))
				.put("documentType", d.optInt("sendType", 1) == 2 ? "CC" : "TO").put("groupReceiverDoc", groups)
				.put("lstCvGroup", cvGroups).put("listDocumentExtend", d.optJSONArray("extends")));
	}

	/**
	 * Whom senderId2 (a user or employee id) sent the document to; blank or the document's sender:
	 * the first receivers. Rows name the receiver, unit, contacts and whether it was read.
	 */
	static Action.Reply getListReceiver(Action.Call c) throws Exception {
		JSONObject d = doc(c, "documentId");
		JSONArray out = new JSONArray();
		if (d == null) {
			return Action.Reply.ok(out);
		}
		String from = c.params.optString("senderId2", "").trim();
		List<JSONObject> rows = new ArrayList<JSONObject>();
		if (from.isEmpty() || from.equals("null") || employeeOf(c.store, from).equals(String.valueOf(d.opt("senderEmployeeId")))) {
			JSONArray a = d.optJSONArray("receivers");
			for (int i = 0; a != null && i < a.length(); i++) {
				rows.add(receiverRow(c.store, d.opt("documentId"), employeeOf(c.store, a.getJSONObject(i).opt("userId")), a.getJSONObject(i)));
			}
		} else {
			for (JSONObject f : forwards(c.store, d.opt("documentId"), employeeOf(c.store, from), "employeeId")) {
				rows.add(receiverRow(c.store, d.opt("documentId"), f.opt("employeeId"), f));
			}
		}
		return Action.Reply.ok(Lists.page(rows, c.params));
	}

	/** The units the document was sent to. */
	static Action.Reply getListGroup(Action.Call c) throws Exception {
		JSONArray out = new JSONArray();
		for (JSONObject f : forwards(c.store, c.params.optString("documentId", "").trim(), null, "orgId")) {
			out.put(new JSONObject().put("receiverGroupName", Lists.orgName(c.store, f.opt("orgId")))
					.put("receiverGroupId2", String.valueOf(f.opt("orgId"))).put("receiverGroupId", String.valueOf(f.opt("orgId")))
					.put("receiveDate", Lists.day(Lists.date(f.optString("revcDate")))).put("commentContent", f.optString("comment", "")));
		}
		return Action.Reply.ok(out);
	}

	/** The personal groups the document was sent to. */
	static Action.Reply getListReceivedPersonalGroup(Action.Call c) throws Exception {
		JSONArray out = new JSONArray();
		for (JSONObject f : forwards(c.store, c.params.optString("documentId", "").trim(), null, "cvGroupId")) {
			JSONObject g = c.store.findBy("cvGroups", "cvGroupId", f.opt("cvGroupId"));
			out.put(new JSONObject().put("groupID", String.valueOf(f.opt("cvGroupId"))).put("name", g == null ? "" : g.optString("cvGroupName"))
					.put("commentContent", f.optString("comment", "")).put("receiveDate", Lists.day(Lists.date(f.optString("revcDate")))));
		}
		return Action.Reply.ok(out);
	}

	/** The staff of a receiving unit (receiverGroupIdVof2). */
	static Action.Reply staffInDepartment(Action.Call c) throws Exception {
		JSONArray out = new JSONArray();
		for (JSONObject e : c.store.where("employees", "orgId", c.params.optString("receiverGroupIdVof2", "").trim())) {
			out.put(staffRow(c.store, e.opt("employeeId")));
		}
		return Action.Reply.ok(out);
	}

	/** The members of a receiving personal group (cvGroupId). */
	static Action.Reply staffInPersonalGroup(Action.Call c) throws Exception {
		JSONArray out = new JSONArray();
		JSONObject g = c.store.findBy("cvGroups", "cvGroupId", c.params.optString("cvGroupId", "").trim());
		JSONArray ids = g == null ? null : g.optJSONArray("memberIds");
		for (int i = 0; ids != null && i < ids.length(); i++) {
			out.put(staffRow(c.store, ids.opt(i)));
		}
		return Action.Reply.ok(out);
	}

	/** Saves (isProcessing 1) or unsaves the document for the user: the "saved" list follows. */
	static Action.Reply updateDocumentProcessing(Action.Call c) throws Exception {
		JSONObject d = doc(c, "docId");
		JSONObject r = d == null ? null : receiver(d, c.session.userId);
		if (r == null) {
			return Action.Reply.error(404, "");
		}
		r.put("isMark", c.params.optString("isProcessing").trim().equals("1") ? 1 : 0);
		return Action.Reply.ok("1");
	}

	/** Recalls the document from the listed receivers (receiverId2) the user sent it to: they show as recalled. */
	static Action.Reply recall(Action.Call c) throws Exception {
		JSONObject d = doc(c, "docId");
		JSONArray ids = arrayParam(c, "listReceiverIdVof2");
		if (d == null) {
			return Action.Reply.error(404, "");
		}
		String me = employeeOf(c.store, c.session.userId);
		JSONArray all = c.store.list("documentForwards");
		for (int i = 0; i < all.length(); i++) {
			JSONObject f = all.getJSONObject(i);
			for (int k = 0; k < ids.length(); k++) {
				if (Store.same(f.opt("documentId"), d.opt("documentId")) && Store.same(f.opt("fromEmployeeId"), me)
						&& Store.same(f.opt("employeeId"), ids.getJSONObject(k).optString("receiverId2"))) {
					f.put("recalled", 1);
				}
			}
		}
		return Action.Reply.ok("1");
	}

	/** What a receiver (senderIdVof2) did with the document: whom and which units it went on to, and the tasks they made from it. */
	static Action.Reply getProcessedDetailByUser(Action.Call c) throws Exception {
		Object docId = c.params.optString("documentId", "").trim();
		String from = employeeOf(c.store, c.params.optString("senderIdVof2", "").trim());
		JSONArray personal = new JSONArray(), groups = new JSONArray(), cvGroups = new JSONArray();
		for (JSONObject f : forwards(c.store, docId, from, "employeeId")) {
			JSONObject s = staffRow(c.store, f.opt("employeeId"));
			personal.put(new JSONObject().put("receiverId2", String.valueOf(f.opt("employeeId"))).put("fullName", s.optString("fullName"))
					.put("groupName", s.optString("groupName")).put("email", s.optString("email")).put("mobile", s.optString("mobile"))
					.put("receiveDate", Lists.day(Lists.date(f.optString("revcDate")))).put("commentContent", f.optString("comment", ""))
					.put("status", String.valueOf(f.optInt("isRead", 0))).put("isProcessed", 0));
		}
		for (JSONObject f : forwards(c.store, docId, from, "orgId")) {
			groups.put(new JSONObject().put("receiverGroupId2", String.valueOf(f.opt("orgId")))
					.put("receiverGroupName", Lists.orgName(c.store, f.opt("orgId"))).put("commentContent", f.optString("comment", ""))
					.put("receiveDate", Lists.day(Lists.date(f.optString("revcDate")))));
		}
		for (JSONObject f : forwards(c.store, docId, from, "cvGroupId")) {
			JSONObject g = c.store.findBy("cvGroups", "cvGroupId", f.opt("cvGroupId"));
			cvGroups.put(new JSONObject().put("groupId", String.valueOf(f.opt("cvGroupId"))).put("name", g == null ? "" : g.optString("cvGroupName")));
		}
		JSONArray tasks = new JSONArray();
		for (JSONObject t : c.store.where("tasks", "sourceId", docId)) {
			if (Store.same(t.opt("commanderEmployeeId"), from)) {
				tasks.put(new JSONObject().put("taskId", String.valueOf(t.opt("taskId"))).put("taskName", t.optString("taskName"))
						.put("completedPercent", String.valueOf(t.opt("completedPercent"))));
			}
		}
		return Action.Reply.ok(new JSONObject().put("listTransferedToPersonal", personal).put("listTransferedToGroup", groups)
				.put("listTransferedToCvGroup", cvGroups).put("listMissionAssigned", new JSONArray()).put("listTaskAssigned", tasks));
	}

	/**
	 * The staff of listStaff (the user's favourites) who already hold document docId (its
	 * receivers, and whom it was sent on to and not recalled from), as staff rows.
	 */
	static Action.Reply getListStaffReceiveFromDoc(Action.Call c) throws Exception {
		JSONObject d = doc(c, "docId");
		java.util.Set<String> got = new java.util.HashSet<String>();
		JSONArray a = d == null ? null : d.optJSONArray("receivers");
		for (int i = 0; a != null && i < a.length(); i++) {
			got.add(employeeOf(c.store, a.getJSONObject(i).opt("userId")));
		}
		for (JSONObject f : d == null ? new ArrayList<JSONObject>() : forwards(c.store, d.opt("documentId"), null, "employeeId")) {
			if (f.optInt("recalled", 0) == 0) {
				got.add(String.valueOf(f.opt("employeeId")));
			}
		}
		JSONArray in = c.params.optJSONArray("listStaff");
		JSONArray out = new JSONArray();
		for (int i = 0; in != null && i < in.length(); i++) {
			Object id = in.getJSONObject(i).opt("employeeId");
			if (got.contains(String.valueOf(id)) && c.store.findBy("employees", "employeeId", id) != null) {
				out.put(staffRow(c.store, id));
			}
		}
		return Action.Reply.ok(out);
	}

	/**
	 * Sends the document on from the user to the staff (listStaffReceiver userId), units
	 * (lstGroup sysOrgId) and personal groups (lstGroupId groupId) with the comment and the SMS
	 * flag; refuses a send to nobody.
	 */
	static Action.Reply sendDocument(Action.Call c) throws Exception {
		JSONObject d = doc(c, "docId");
		if (d == null) {
			return Action.Reply.error(404, "");
		}
		String me = employeeOf(c.store, c.session.userId);
		String[][] lists = {{"listStaffReceiver", "userId", "employeeId"}, {"lstGroup", "sysOrgId", "orgId"}, {"lstGroupId", "groupId", "cvGroupId"}};
		int sent = 0;
		for (String[] l : lists) {
			JSONArray a = arrayParam(c, l[0]);
			for (int i = 0; i < a.length(); i++) {
				JSONObject x = a.getJSONObject(i);
				c.store.list("documentForwards").put(new JSONObject().put("documentId", d.opt("documentId")).put("fromEmployeeId", me)
						.put(l[2], x.opt(l[1])).put("sendType", x.optInt("sendType", 1)).put("comment", c.params.optString("comment", ""))
						.put("sendSMS", c.params.optInt("sendSMS", 0)).put("revcDate", "today"));
				sent++;
			}
		}
		if (sent == 0) {
			return Action.Reply.error(400, "");
		}
		return Action.Reply.ok(new JSONObject().put("sendResult", "1").put("countStaffNotSend", 0).put("lstStaffNotSend", new JSONArray()));
	}

	/**
	 * Sends a signed text (textId), enacted or not, on as sendDocument sends a document: to the
	 * text's document, made from the text (from its drafter, with its files) when the store has none.
	 */
	static Action.Reply transferText(Action.Call c) throws Exception {
		JSONObject t = SignActions.text(c);
		if (t == null) {
			return Action.Reply.error(404, "");
		}
		if (c.store.findBy("documents", "documentId", t.opt("documentId")) == null) {
			t.put("documentId", SignActions.documentId(c.store, t));
			c.store.list("documents").put(new JSONObject().put("documentId", t.opt("documentId")).put("code", t.optString("code"))
					.put("title", t.optString("title")).put("senderEmployeeId", t.opt("creatorEmployeeId")).put("priorityId", 1)
					.put("sendType", 1).put("attachments", t.optJSONArray("files")).put("receivers", new JSONArray()));
		}
		c.params.put("docId", String.valueOf(t.opt("documentId")));
		return sendDocument(c);
	}

	/** The personal groups the user owns or that are public, with their members, paged. */
	static Action.Reply cvGroups(Action.Call c) throws Exception {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject g : Lists.all(c.store, "cvGroups")) {
			if (g.optInt("cvGroupIsPublic", 0) != 1 && !Store.same(g.opt("ownerUserId"), c.session.userId)) {
				continue;
			}
			JSONArray members = new JSONArray();
			JSONArray ids = g.optJSONArray("memberIds");
			for (int i = 0; ids != null && i < ids.length(); i++) {
				members.put(staffRow(c.store, ids.opt(i)));
			}
			rows.add(new JSONObject().put("groupId", String.valueOf(g.opt("cvGroupId"))).put("name", g.optString("cvGroupName"))
					.put("description", "").put("isPublic", String.valueOf(g.optInt("cvGroupIsPublic", 0)))
					.put("groupType", g.optInt("cvGroupIsPublic", 0) == 1 ? "1" : "2").put("lstUserSignEntity", members.toString()));
		}
		return Action.Reply.ok(Lists.page(rows, c.params));
	}

	/**
	 * The active staff of the units in lstGroupId (and below them; none given or blank: all) whose
	 * name, e-mail or code holds keyword, paged by startRecord/pageSize.
	 */
	static Action.Reply usersOfGroups(Action.Call c) throws Exception {
		JSONArray groups = arrayParam(c, "lstGroupId");
		java.util.Set<String> orgs = new java.util.HashSet<String>();
		for (int i = 0; i < groups.length(); i++) {
			orgs.addAll(Lists.subtree(c.store, groups.getJSONObject(i).optString("groupId", "").trim()));
		}
		String keyword = c.params.optString("keyword", "");
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject e : Lists.all(c.store, "employees")) {
			if (e.optInt("isActive", 1) == 1 && (orgs.isEmpty() || orgs.contains(String.valueOf(e.opt("orgId"))))
					&& Lists.matches(keyword, e.optString("fullName"), e.optString("email"), e.optString("employeeCode"))) {
				JSONObject user = c.store.findBy("users", "employeeId", e.opt("employeeId"));
				rows.add(staffRow(c.store, e.opt("employeeId")).put("employeeId", e.optInt("employeeId")).put("position", e.optString("jobTitle"))
						.put("loginname", user == null ? "" : user.optString("loginName")).put("sex", e.optString("sex"))
						.put("birthDay", e.optString("birthDay")).put("employeeCode", e.optString("employeeCode")));
			}
		}
		return Action.Reply.ok(Lists.page(rows, c.params));
	}

	/** The tasks made from the document (sourceId documentId). */
	static Action.Reply tasksFromDocument(Action.Call c) throws Exception {
		JSONArray out = new JSONArray();
		for (JSONObject t : c.store.where("tasks", "sourceId", c.params.optString("documentId", "").trim())) {
			out.put(new JSONObject().put("taskId", String.valueOf(t.opt("taskId"))).put("taskName", t.optString("taskName"))
					.put("commanderId", String.valueOf(t.opt("commanderEmployeeId")))
					.put("commanderName", Lists.employeeName(c.store, t.opt("commanderEmployeeId")))
					.put("enforcementId", String.valueOf(t.opt("enforcementEmployeeId")))
					.put("enforcementName", Lists.employeeName(c.store, t.opt("enforcementEmployeeId")))
					.put("startTime", Lists.day(Lists.date(t.optString("startTime")))).put("endTime", Lists.day(Lists.date(t.optString("endTime"))))
					.put("completedPercent", t.optInt("completedPercent")).put("isMajor", t.optInt("isMajor")).put("status", t.optInt("status")));
		}
		return Action.Reply.ok(out);
	}


	/** Drops the user's comment draft on a file (fileCommentDraffId): the file shows as sent. */
	static Action.Reply resetFileCommentDraft(Action.Call c) throws Exception {
		JSONArray all = c.store.list("fileCommentDrafts");
		for (int i = 0; i < all.length(); i++) {
			JSONObject d = all.getJSONObject(i);
			if (Store.same(d.opt("draftId"), c.params.optString("fileCommentDraffId", "").trim()) && Store.same(d.opt("userId"), c.session.userId)) {
				all.remove(i);
				return Action.Reply.ok("1");
			}
		}
		return Action.Reply.ok("0");
	}
}
