// Stand-in for the real backend: the text lists of the sign and review tabs (textAction.searchText, countTextSignAll),
// the sign detail and its actions (textAction.*, textMarkSyncAction.*, Sign.*: the SIM/CA signing service answers
// from the user's seeded certificate).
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
 * signer. The list state code: 0 waiting for the user, 1, 3 or 4 handled by the user, 2 rejected by
 * the user, 7 signed by the user and then rejected by a later signer; of the texts the user drew
 * up: 5 still being signed, 45 signed by all, 25 rejected by a signer; anything else every text
 * of the user's.
 */
final class SignActions {
	private SignActions() {
	}

	static void register(Map<String, Action> t) {
		t.put("textAction.searchText", SignActions::searchText);
		t.put("textAction.countTextSignAll", SignActions::countTextSignAll);
		t.put("textAction.getTextDetail", SignActions::getTextDetail);
		t.put("textMarkSyncAction.getTextMarkSync", SignActions::getTextMarkSync);
		t.put("textMarkSyncAction.addTextMarkSync", SignActions::addTextMarkSync);
		t.put("Sign.SignTextByCASIM", SignActions::signTextByCASIM);
		t.put("textAction.rejectSignDocByVTAction", c -> reject(c, "rejected"));
		t.put("textAction.rejectSignDocument", c -> reject(c, "returned"));
		t.put("textAction.transferToPreSigner", SignActions::transferToPreSigner);
		t.put("textAction.cancelDocumentPublish", SignActions::cancelDocumentPublish);
		t.put("DocumentService.getListFields", c -> Action.Reply.ok(c.store.object("enactFields")));
		t.put("textAction.getListRegisterNumber", SignActions::getListRegisterNumber);
		t.put("textAction.documentPromulgate", SignActions::documentPromulgate);
		t.put("textAction.getVotingList", SignActions::getVotingList);
		t.put("Brief.getListBriefInfo", SignActions::getListBriefInfo);
		t.put("TextReportAction.getLstDeatilDocRejectedByUserLogin", c -> rejectedTexts(c, String.valueOf(c.session.userId)));
		t.put("TextReportAction.getLstDetailDocRejectedOfStaff", c -> rejectedTexts(c, c.params.optString("staffIdVof1")));
		t.put("TextReportAction.getListStaffByRejectSign", SignActions::getListStaffByRejectSign);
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
		return state.equals("rejected") || state.equals("returned") ? "2" : "1";
	}

	private static boolean inState(JSONObject t, JSONObject entry, String state) throws Exception {
		String k = kind(entry.optString("state"));
		switch (state) {
			case "0":
				return k.equals("0");
			case "1":
			case "3":
			case "4":
				return k.equals("1");
			case "2":
				return k.equals("2");
			case "5":
			case "45":
			case "25":
				return drafted(t).equals(state);
			case "7":
				JSONArray signers = t.optJSONArray("signers");
				boolean after = false, rejected = false;
				for (int i = 0; k.equals("1") && signers != null && i < signers.length(); i++) {
					rejected |= after && kind(signers.getJSONObject(i).optString("state")).equals("2");
					after |= signers.get(i) == entry;
				}
				return rejected;
			default:
				return true;
		}
	}

	/** The state of a text for its drafter: 25 rejected by a signer, 45 signed by all, 5 still being signed. */
	private static String drafted(JSONObject t) throws Exception {
		boolean anyRejected = false, allSigned = true;
		JSONArray signers = t.optJSONArray("signers");
		for (int i = 0; signers != null && i < signers.length(); i++) {
			String k = kind(signers.getJSONObject(i).optString("state"));
			anyRejected |= k.equals("2");
			allSigned &= k.equals("1");
		}
		return anyRejected ? "25" : allSigned ? "45" : "5";
	}

	/**
	 * The user's texts for the role (for the drafter's states 5, 45 and 25: the texts the user drew
	 * up) that pass keyword, isFinancial and folderId.
	 */
	private static List<JSONObject> texts(Action.Call c, String role, String state) {
		JSONObject p = c.params;
		String keyword = p.has("keyword") ? p.optString("keyword") : p.optString("keyWord");
		String financial = p.optString("isFinancial", "").trim();
		String folder = p.optString("folderId", "").trim();
		JSONObject me = Lists.employee(c);
		boolean drawnUp = state.equals("5") || state.equals("45") || state.equals("25");
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject t : Lists.all(c.store, "texts")) {
			if ((drawnUp ? me == null || !Store.same(t.opt("creatorEmployeeId"), me.opt("employeeId")) : entry(t, role, c.session.userId) == null)
					|| !Lists.matches(keyword, t.optString("title"), t.optString("code"))) {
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
		List<JSONObject> rows = rows(c, c.params.optString("state", "").trim());
		if (c.params.optString("isCount", "0").trim().equals("1")) {
			return Action.Reply.ok(String.valueOf(rows.size()));
		}
		rows.sort(Comparator.comparing((JSONObject r) -> {
			LocalDate d = Lists.date(r.optString("receiveDate"));
			return d == null ? LocalDate.MIN : d;
		}).reversed());
		return Action.Reply.ok(Lists.page(rows, c.params));
	}

	/** The rows of the user's texts in the list state, as searchText lists them. */
	private static List<JSONObject> rows(Action.Call c, String state) throws Exception {
		String role = role(c.params);
		List<JSONObject> rows = new ArrayList<JSONObject>();
		if (c.params.optString("type").equals("4")) {
			// The enact list: texts of the user's units in the asked text state (3 to enact, 4 enacted, 27 cancelled).
			java.util.Set<String> orgs = Lists.userOrgs(c);
			for (JSONObject t : Lists.all(c.store, "texts")) {
				JSONObject creator = c.store.findBy("employees", "employeeId", t.opt("creatorEmployeeId"));
				if (creator != null && orgs.contains(String.valueOf(creator.opt("orgId"))) && state.equals(String.valueOf(t.optInt("status")))
						&& Lists.matches(c.params.optString("keyword"), t.optString("title"), t.optString("code"))) {
					rows.add(row(c.store, t, new JSONObject().put("receivedDate", t.optString("createdDate"))));
				}
			}
		}
		for (JSONObject t : c.params.optString("type").equals("4") ? new ArrayList<JSONObject>() : texts(c, role, state)) {
			JSONObject e = entry(t, role, c.session.userId);
			// A text the user drew up but is not on: listed as received when it was made.
			e = e != null ? e : new JSONObject().put("receivedDate", t.optString("createdDate"));
			// The review tab asks its rejected list as state 1 (its approved list as 3).
			if (inState(t, e, role.equals("reviewers") && state.equals("1") ? "2" : state)) {
				rows.add(row(c.store, t, e));
			}
		}
		return rows;
	}

	private static JSONObject row(Store store, JSONObject t, JSONObject e) throws Exception {
		JSONObject creatorUser = store.findBy("users", "employeeId", t.opt("creatorEmployeeId"));
		return new JSONObject().put("textId", String.valueOf(t.opt("textId"))).put("fullName", t.optString("title"))
				.put("code", t.optString("code", ""))
				.put("name", "3").put("position", kind(e.optString("state")))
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
					.put("storage", f.optString("storage", "1")).put("documentId", String.valueOf(t.opt("textId")))
					.put("lFilePage", f.optString("pages", "1")).put("lFileSize", String.valueOf(f.optLong("size", 102400))));
		}
		return out;
	}

	/**
	 * The tab counts for the user's texts passing keyword (and isFinancial), each the number of rows
	 * searchText lists for its state: as reviewer (type 2) countTextSecretaryAll/WaitSign/Signed/Reject;
	 * as signer countTextAll/WaitSign/Signed/rejectd/SignRejectByLeader, and for the texts the user
	 * drew up countTextWaitingInitial (still being signed), countTextSignedInitial (signed by all)
	 * and countTextRejectInitial (rejected by someone).
	 */
	static Action.Reply countTextSignAll(Action.Call c) throws Exception {
		String[] keys = role(c.params).equals("reviewers")
				? new String[] {"countTextSecretaryAll", "-1", "countTextSecretaryWaitSign", "0", "countTextSecretarySigned", "3", "countTextSecretaryReject", "1"}
				: new String[] {"countTextAll", "-3", "countTextWaitSign", "0", "countTextSigned", "4", "countTextrejectd", "2",
						"countTextSignRejectByLeader", "7", "countTextWaitingInitial", "5", "countTextSignedInitial", "45", "countTextRejectInitial", "25"};
		JSONObject r = new JSONObject();
		for (int i = 0; i < keys.length; i += 2) {
			r.put(keys[i], rows(c, keys[i + 1]).size());
		}
		return Action.Reply.ok(r);
	}

	static JSONObject text(Action.Call c) {
		return c.store.findBy("texts", "textId", c.params.optString("textId").trim());
	}

	/** A signer or reviewer entry as the detail lists it: name, unit, stateUserSign 3 waiting, 4 signed, 2 refused. */
	private static JSONArray people(Store store, JSONArray a) throws Exception {
		JSONArray out = new JSONArray();
		for (int i = 0; a != null && i < a.length(); i++) {
			JSONObject e = a.getJSONObject(i);
			JSONObject u = store.findBy("users", "userId", e.opt("userId"));
			JSONObject emp = store.findBy("employees", "employeeId", u == null ? e.opt("employeeId") : u.opt("employeeId"));
			String k = kind(e.optString("state"));
			out.put(new JSONObject().put("chiefName", emp == null ? "" : emp.optString("fullName"))
					.put("chiefId", String.valueOf(e.opt("userId"))).put("textProcessId", String.valueOf(i + 1))
					.put("departmentName", emp == null ? "" : Lists.orgName(store, emp.opt("orgId")))
					.put("stateUserSign", k.equals("0") ? "3" : k.equals("1") ? "4" : "2")
					.put("signDate", e.optString("signDate", "")).put("note", e.optString("comment", ""))
					.put("email", emp == null ? "" : emp.optString("email")).put("mobile", emp == null ? "" : emp.optString("mobile")));
		}
		return out;
	}

	/** The text by textId with its fields, files, signers, reviewers and earlier rejections. */
	static Action.Reply getTextDetail(Action.Call c) throws Exception {
		JSONObject t = text(c);
		if (t == null) {
			return Action.Reply.error(404, "No such text");
		}
		JSONObject creator = c.store.findBy("employees", "employeeId", t.opt("creatorEmployeeId"));
		String name = creator == null ? "" : creator.optString("fullName");
		JSONObject d = new JSONObject().put("state", String.valueOf(t.optInt("status", 1)))
				.put("textId", String.valueOf(t.opt("textId"))).put("title", t.optString("title"))
				.put("code", t.optString("code")).put("typeName", t.optString("typeName", ""))
				.put("content", t.optString("content", "")).put("creator", name)
				.put("createDate", Lists.day(Lists.date(t.optString("createdDate"))))
				.put("officeSender", creator == null ? "" : Lists.orgName(c.store, creator.opt("orgId")))
				.put("securityCode", t.optString("securityCode", "1")).put("urgencyName", t.optString("urgencyName", ""))
				.put("registerNumber", t.optString("registerNumber", "")).put("documentId", String.valueOf(t.opt("documentId")))
				.put("typeId", t.optString("typeId", "1")).put("cancelReason", t.optString("cancelReason", ""))
				.put("urgencyCode", t.optString("urgencyCode", "1")).put("areaId", t.optString("areaId", "1"))
				.put("officePublishedId", creator == null ? "" : String.valueOf(creator.opt("orgId")))
				.put("officePublishedName", creator == null ? "" : Lists.orgName(c.store, creator.opt("orgId")))
				.put("assignerName", name).put("assignerComment", t.optString("assignerComment", ""))
				.put("assignerEmail", creator == null ? "" : creator.optString("email"))
				.put("assignerMobile", creator == null ? "" : creator.optString("mobile"))
				.put("email", creator == null ? "" : creator.optString("email"))
				.put("phoneNumber", creator == null ? "" : creator.optString("mobile"))
				.put("fileMainSign", files(t, "files")).put("fileAttachFromSign", files(t, "otherFiles"))
				.put("fileAttachFromDoc", new JSONArray()).put("listSubmitter", people(c.store, t.optJSONArray("signers")))
				.put("listReviewer", people(c.store, t.optJSONArray("reviewers"))).put("listInnitialSigner", new JSONArray());
		JSONArray rejects = new JSONArray();
		JSONArray r = t.optJSONArray("rejects");
		for (int i = 0; r != null && i < r.length(); i++) {
			JSONObject e = r.getJSONObject(i);
			JSONObject u = c.store.findBy("users", "userId", e.opt("userId"));
			rejects.put(new JSONObject().put("textId", String.valueOf(t.opt("textId"))).put("title", t.optString("title"))
					.put("rejectSignDate", Lists.day(Lists.date(e.optString("date")))).put("noteReject", e.optString("note"))
					.put("userReject", u == null ? "" : Lists.employeeName(c.store, u.opt("employeeId"))));
		}
		return Action.Reply.ok(d.put("lstTextRejectBefor", rejects));
	}

	static Action.Reply getTextMarkSync(Action.Call c) throws Exception {
		JSONObject t = text(c);
		return t == null ? Action.Reply.error(404, "No such text")
				: Action.Reply.ok(new JSONObject().put("isTextMarkSyncCheck", false).put("isMark", t.optBoolean("marked")));
	}

	static Action.Reply addTextMarkSync(Action.Call c) throws Exception {
		JSONObject t = text(c);
		if (t == null) {
			return Action.Reply.error(404, "No such text");
		}
		t.put("marked", true);
		return Action.Reply.ok("1");
	}

	/** The signed-in user's entry on the text while it waits for them, else null. */
	private static JSONObject waitingEntry(Action.Call c, JSONObject t) {
		JSONObject e = t == null ? null : entry(t, "signers", c.session.userId);
		if (e == null && t != null) {
			e = entry(t, "reviewers", c.session.userId);
		}
		return e != null && e.optString("state").equals("waiting") ? e : null;
	}

	/**
	 * The SIM/CA signing service: the user's certificate (seed "certs") must be trusted and still
	 * valid (else 814 / 815). The entry is then signed; a text all its signers signed gets status 3.
	 */
	static Action.Reply signTextByCASIM(Action.Call c) throws Exception {
		JSONObject t = text(c);
		JSONObject e = waitingEntry(c, t);
		if (e == null) {
			return Action.Reply.ok("0");
		}
		JSONObject cert = c.store.findBy("certs", "userId", c.session.userId);
		if (cert == null || !cert.optString("crtTrusted").equals("1")) {
			return Action.Reply.ok("814");
		}
		LocalDate validTo = LocalDate.parse(cert.optString("validTo"));
		if (validTo.isBefore(LocalDate.now())) {
			return Action.Reply.ok("815");
		}
		e.put("state", "signed").put("signDate", Lists.day(LocalDate.now())).put("comment", c.params.optString("comment"));
		boolean all = true;
		JSONArray signers = t.optJSONArray("signers");
		for (int i = 0; signers != null && i < signers.length(); i++) {
			all &= signers.getJSONObject(i).optString("state").equals("signed");
		}
		if (all) {
			t.put("status", 3);
		}
		return Action.Reply.ok("1");
	}

	/** Reject (or return) with a comment: the user's entry takes the state and the text keeps the reason. */
	static Action.Reply reject(Action.Call c, String state) throws Exception {
		JSONObject t = text(c);
		JSONObject e = waitingEntry(c, t);
		String comment = c.params.optString("comment").trim();
		if (e == null || comment.isEmpty()) {
			return Action.Reply.ok("0");
		}
		e.put("state", state).put("comment", comment);
		JSONArray r = t.optJSONArray("rejects");
		if (r == null) {
			t.put("rejects", r = new JSONArray());
		}
		r.put(new JSONObject().put("userId", c.session.userId).put("date", Lists.day(LocalDate.now())).put("note", comment));
		return Action.Reply.ok("1");
	}

	/** Puts the picked employees (lstPreSigern, ";"-joined) on the text as signers before the user. */
	static Action.Reply transferToPreSigner(Action.Call c) throws Exception {
		JSONObject t = text(c);
		JSONObject e = waitingEntry(c, t);
		if (e == null) {
			return Action.Reply.ok("False");
		}
		JSONArray signers = t.getJSONArray("signers");
		List<Object> order = new ArrayList<Object>();
		for (String id : c.params.optString("lstPreSigern").split(";")) {
			JSONObject u = c.store.findBy("users", "employeeId", id.trim());
			if (c.store.findBy("employees", "employeeId", id.trim()) != null && (u == null || entry(t, "signers", u.optLong("userId")) == null)) {
				order.add(new JSONObject().put("userId", u == null ? -1 : u.optLong("userId")).put("employeeId", Long.parseLong(id.trim()))
						.put("state", "waiting").put("receivedDate", "today").put("comment", c.params.optString("comment")));
			}
		}
		if (order.isEmpty()) {
			return Action.Reply.ok("False");
		}
		for (int i = 0; i < signers.length(); i++) {
			if (signers.get(i) == e) {
				JSONArray out = new JSONArray();
				for (int j = 0; j < signers.length(); j++) {
					if (j == i) {
						for (Object o : order) {
							out.put(o);
						}
					}
					out.put(signers.get(j));
				}
				t.put("signers", out);
				break;
			}
		}
		return Action.Reply.ok("True");
	}

	/** entityText {textId, cancelReason}: the text's publishing is cancelled (state 27) with the reason. */
	static Action.Reply cancelDocumentPublish(Action.Call c) throws Exception {
		Object o = c.params.opt("entityText");
		JSONObject entity = o instanceof JSONObject ? (JSONObject) o : new JSONObject(String.valueOf(o));
		JSONObject t = c.store.findBy("texts", "textId", entity.optString("textId").trim());
		if (t == null || entity.optString("cancelReason").trim().isEmpty()) {
			return Action.Reply.ok("0");
		}
		t.put("status", 27).put("cancelReason", entity.optString("cancelReason").trim());
		return Action.Reply.ok("1");
	}

	/** For each security level (seed enactFields.listSecurity) the next free register number of the form typeId. */
	static Action.Reply getListRegisterNumber(Action.Call c) throws Exception {
		JSONArray levels = c.store.object("enactFields").optJSONArray("listSecurity");
		JSONArray out = new JSONArray();
		for (int i = 0; levels != null && i < levels.length(); i++) {
			String stype = levels.getJSONObject(i).optString("id");
			int n = 1;
			for (JSONObject t : Lists.all(c.store, "texts")) {
				n += t.optInt("status") == 4 && t.optString("typeId", "1").equals(c.params.optString("typeId"))
						&& t.optString("securityCode", "1").equals(stype) ? 1 : 0;
			}
			out.put(new JSONObject().put("stypeId", stype).put("registerNumber", String.valueOf(n)));
		}
		return Action.Reply.ok(out);
	}

	/**
	 * Enacts the text (state 4) with the entityDocument's fields and answers the new document's id;
	 * a register number another enacted text of the same form and level holds: 1001.
	 */
	static Action.Reply documentPromulgate(Action.Call c) throws Exception {
		JSONObject t = text(c);
		Object o = c.params.opt("entityDocument");
		JSONObject d = o instanceof JSONObject ? (JSONObject) o : new JSONObject(String.valueOf(o));
		if (t == null || t.optInt("status") != 3) {
			return Action.Reply.ok("0");
		}
		for (JSONObject other : Lists.all(c.store, "texts")) {
			if (other.optInt("status") == 4 && other.optString("registerNumber").equals(d.optString("registerNumber"))
					&& other.optString("typeId", "1").equals(d.optString("typeId")) && other.optString("securityCode", "1").equals(d.optString("stypeId"))) {
				return Action.Reply.error(1001, "Register number in use");
			}
		}
		long docId = documentId(c.store, t);
		t.put("status", 4).put("registerNumber", d.optString("registerNumber")).put("code", d.optString("code"))
				.put("title", d.optString("title")).put("typeId", d.optString("typeId")).put("securityCode", d.optString("stypeId"))
				.put("urgencyCode", d.optString("priorityId")).put("areaId", d.optString("areaId"))
				.put("enactDate", d.optString("promulgateDate")).put("documentId", docId);
		return Action.Reply.ok(String.valueOf(docId));
	}

	/** The id of the text's document: the one it has, else a new one. */
	static long documentId(Store store, JSONObject t) {
		return t.has("documentId") ? t.optLong("documentId") : 7000 + store.list("texts").length() + t.optLong("textId") % 1000;
	}

	/** The votes cast on the text (seed texts[].votes): one row per voter, with the text's brief and files. */
	static Action.Reply getVotingList(Action.Call c) throws Exception {
		JSONObject t = text(c);
		JSONArray out = new JSONArray();
		JSONArray votes = t == null ? null : t.optJSONArray("votes");
		for (int i = 0; votes != null && i < votes.length(); i++) {
			JSONObject v = votes.getJSONObject(i);
			JSONObject voter = people(c.store, new JSONArray().put(new JSONObject().put("userId", v.opt("userId")).put("state", "signed"))).getJSONObject(0);
			voter.put("voteResult", v.optString("voteResult")).put("note", v.optString("note"))
					.put("status", v.optString("note").isEmpty() ? "0" : "4");
			out.put(new JSONObject().put("textId", String.valueOf(t.opt("textId"))).put("title", t.optString("title"))
					.put("briefId", t.optString("briefId")).put("state", String.valueOf(t.optInt("status", 1)))
					.put("listSubmitter", new JSONArray().put(voter)).put("fileMainSign", files(t, "files")));
		}
		return Action.Reply.ok(out);
	}

	/** The documents of the brief (seed briefs[].documents) by briefId, paged; isCount 1: their number. */
	static Action.Reply getListBriefInfo(Action.Call c) throws Exception {
		JSONObject brief = c.store.findBy("briefs", "briefId", c.params.optString("briefId").trim());
		List<JSONObject> rows = new ArrayList<JSONObject>();
		JSONArray docs = brief == null ? null : brief.optJSONArray("documents");
		for (int i = 0; docs != null && i < docs.length(); i++) {
			rows.add(docs.getJSONObject(i));
		}
		if (c.params.optString("isCount").trim().equals("1")) {
			return Action.Reply.ok(String.valueOf(rows.size()));
		}
		return Action.Reply.ok(Lists.page(rows, c.params));
	}

	/** The rejections (seed texts[].rejects) made in the month getMonthYear ("M/yyyy"), each with its text. */
	private static List<JSONObject[]> rejections(Action.Call c) throws Exception {
		String[] my = c.params.optString("getMonthYear").trim().split("/");
		List<JSONObject[]> out = new ArrayList<JSONObject[]>();
		for (JSONObject t : Lists.all(c.store, "texts")) {
			JSONArray r = t.optJSONArray("rejects");
			for (int i = 0; r != null && i < r.length(); i++) {
				LocalDate d = Lists.date(r.getJSONObject(i).optString("date"));
				if (d != null && my.length == 2 && my[0].matches("\\d+") && d.getMonthValue() == Integer.parseInt(my[0])
						&& String.valueOf(d.getYear()).equals(my[1])) {
					out.add(new JSONObject[] {t, r.getJSONObject(i)});
				}
			}
		}
		return out;
	}

	/** The texts the user (userId) rejected in the month: sourceId, title, date, author (the text's drafter). */
	static Action.Reply rejectedTexts(Action.Call c, String userId) throws Exception {
		JSONArray out = new JSONArray();
		for (JSONObject[] tr : rejections(c)) {
			if (String.valueOf(tr[1].opt("userId")).equals(userId.trim())) {
				out.put(new JSONObject().put("sourceId", String.valueOf(tr[0].opt("textId"))).put("title", tr[0].optString("title"))
						.put("date", Lists.day(Lists.date(tr[1].optString("date"))))
						.put("author", Lists.employeeName(c.store, tr[0].opt("creatorEmployeeId"))));
			}
		}
		return Action.Reply.ok(out);
	}

	/** The staff who rejected texts in the month, once each: staffCode, staffName, staffTitle, departmentName, empId (their user id). */
	static Action.Reply getListStaffByRejectSign(Action.Call c) throws Exception {
		JSONArray out = new JSONArray();
		java.util.Set<String> seen = new java.util.HashSet<String>();
		for (JSONObject[] tr : rejections(c)) {
			JSONObject u = c.store.findBy("users", "userId", tr[1].opt("userId"));
			JSONObject e = u == null ? null : c.store.findBy("employees", "employeeId", u.opt("employeeId"));
			if (e != null && seen.add(String.valueOf(u.opt("userId")))) {
				out.put(new JSONObject().put("staffCode", e.optString("employeeCode")).put("staffName", e.optString("fullName"))
						.put("staffTitle", e.optString("jobTitle")).put("chiefId", String.valueOf(u.opt("userId")))
						.put("unitCode", String.valueOf(e.opt("orgId"))).put("departmentName", Lists.orgName(c.store, e.opt("orgId")))
						.put("role", "").put("empId", String.valueOf(u.opt("userId"))));
			}
		}
		return Action.Reply.ok(out);
	}
}
