// Stand-in for the real backend: the missions tab's lists (missionAction.findMissionByCondition, getListMissionStatus, unit pickers).
package com.jalrolix.stub.server;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Missions (seed "missions") go from an assigning unit (orgAssignId) to a performing one
 * (orgPerformId) and hold a status from "missionStatuses"; a mission not yet completed whose
 * dateComplete has passed counts as overdue. A status that "includes" others (such as "not
 * completed") matches any of them.
 */
final class WorkActions {
	private WorkActions() {
	}

	static void register(Map<String, Action> t) {
		t.put("missionAction.findMissionByCondition", WorkActions::findMissionByCondition);
		t.put("missionAction.getListMissionStatus", WorkActions::getListMissionStatus);
		t.put("Meeting.getListOrgPerformInAdvanceSearch", WorkActions::userUnits);
		t.put("Meeting.getListOrganizationsAssign", WorkActions::userUnits);
		t.put("missionAction.getMissionDetail", WorkActions::getMissionDetail);
		t.put("missionAction.getListFileAttachment", WorkActions::getListFileAttachment);
		t.put("missionAction.getMissionProcessHistory", WorkActions::getMissionProcessHistory);
		t.put("missionAction.getLastMissionProcessOfSubMissions", WorkActions::getSubMissions);
		t.put("missionAction.getListCombinationOrg", WorkActions::getListCombinationOrg);
		t.put("missionAction.getListTransferredMission", WorkActions::getListTransferredMission);
		t.put("taskAction.getListTaskFromMission", WorkActions::getListTaskFromMission);
		t.put("Files.FileSize", WorkActions::fileSize);
		t.put("missionAction.updateProcess", WorkActions::updateProcess);
		t.put("missionAction.approveOrRejectProcess", WorkActions::approveOrRejectProcess);
		t.put("missionAction.updateContentOrResultOfCombinationOrg", WorkActions::updateCombination);
		t.put("Meeting.forwardMission", WorkActions::forwardMission);
		t.put("missionAction.deleteMission", WorkActions::deleteMission);
		t.put("Meeting.getListMeetingMinutes", WorkActions::getListMeetingMinutes);
		t.put("Meeting.countListMeetingMinutes", WorkActions::getListMeetingMinutes);
		t.put("Meeting.getMissionByMeetingId", WorkActions::getMissionByMeetingId);
		t.put("Meeting.getListFileAttachment", WorkActions::getMinutesFiles);
		t.put("Meeting.GetListSource", WorkActions::getListSource);
		t.put("Meeting.getSourceMapMission", WorkActions::getSourceMapMission);
		t.put("Meeting.requestForSigningMeetingMinutes", WorkActions::requestForSigning);
		t.put("Meeting.getListOrganizationAssign", WorkActions::getListOrganizationAssign);
		t.put("Meeting.getListOrganizationByUser", WorkActions::getListOrganizationByUser);
		t.put("missionAction.updateMission", WorkActions::updateMission);
		t.put("Meeting.addMission", WorkActions::addMission);
		t.put("requestAction.getRequestDetail", WorkActions::getRequestDetail);
		t.put("requestAction.getRoleRequest", WorkActions::getRoleRequest);
		t.put("requestAction.addRequest", WorkActions::addRequest);
		t.put("requestAction.confirmSolutionRequest", WorkActions::requestStep);
		t.put("requestAction.assignRequest", WorkActions::requestStep);
		t.put("requestAction.closeRequest", WorkActions::requestStep);
		t.put("requestAction.addResolve", WorkActions::requestStep);
		t.put("requestAction.forwardLevel", WorkActions::requestStep);
		t.put("taskAction.updateCommentRequest", WorkActions::requestStep);
		t.put("requestAction.deleteRequest", WorkActions::deleteRequest);
		t.put("TaskService.getListPropose", WorkActions::getListPropose);
		t.put("TaskService.forwardRequest", WorkActions::forwardRequest);
	}

	/** The status the mission has today: an open one past its dateComplete is overdue. */
	static int status(Store store, JSONObject m) {
		int s = m.optInt("status", 1);
		JSONObject overdue = null;
		for (JSONObject st : Lists.all(store, "missionStatuses")) {
			if (st.optBoolean("overdue", false)) {
				overdue = st;
			}
		}
		LocalDate end = Lists.date(m.optString("dateComplete"));
		JSONObject current = store.findBy("missionStatuses", "value", s);
		if (overdue != null && current != null && current.optBoolean("open", false) && end != null && end.isBefore(LocalDate.now())) {
			return overdue.optInt("value");
		}
		return s;
	}

	private static boolean statusMatches(Store store, int missionStatus, JSONArray wanted) {
		if (wanted == null || wanted.length() == 0) {
			return true;
		}
		for (int i = 0; i < wanted.length(); i++) {
			String w = String.valueOf(wanted.opt(i));
			JSONObject st = store.findBy("missionStatuses", "value", w);
			if (w.equals(String.valueOf(missionStatus)) || (st != null && Store.contains(st.optJSONArray("includes"), missionStatus))) {
				return true;
			}
		}
		return false;
	}

	/**
	 * type 1 (department work): missions performed by orgPerformId, else by the user's units or
	 * with one of them as a combination unit;
	 * type 5: missions assigned by orgAssignId, else by the user's units; types 6 and 7: performed
	 * by orgPerformId when given; others: missions touching the user's units. Then keyword on the
	 * name, listStatus, and dateStartFrom/dateStartTo (dd/MM/yyyy) on dateStart; by start date,
	 * newest first, paged by startRecord/pageSize. isCount 1 gives only the number.
	 */
	static Action.Reply findMissionByCondition(Action.Call c) throws Exception {
		JSONObject p = c.params;
		int type = Lists.intParam(p, "type", 0);
		Set<String> mine = Lists.userOrgs(c);
		String perform = p.optString("orgPerformId", "").trim();
		String assign = p.optString("orgAssignId", "").trim();
		JSONArray listStatus = HomeActions.idList(p, "listStatus");
		LocalDate from = Lists.date(p.optString("dateStartFrom"));
		LocalDate to = Lists.date(p.optString("dateStartTo"));
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject m : Lists.all(c.store, "missions")) {
			String mPerform = String.valueOf(m.opt("orgPerformId"));
			String mAssign = String.valueOf(m.opt("orgAssignId"));
			boolean unit;
			if (type == 1) {
				unit = perform.isEmpty() ? mine.contains(mPerform) || "4".equals(side(mine, m)) : perform.equals(mPerform);
			} else if (type == 5) {
				unit = assign.isEmpty() ? mine.contains(mAssign) : assign.equals(mAssign);
			} else if (type == 6 || type == 7) {
				unit = perform.isEmpty() || perform.equals(mPerform);
			} else {
				unit = mine.contains(mPerform) || mine.contains(mAssign);
			}
			LocalDate start = Lists.date(m.optString("dateStart"));
			if (!unit || !Lists.matches(p.optString("keyword", ""), m.optString("missionName"))
					|| !statusMatches(c.store, status(c.store, m), listStatus)
					|| ((from != null || to != null) && !Lists.within(start, from, to))) {
				continue;
			}
			rows.add(new JSONObject().put("missionId", String.valueOf(m.opt("missionId"))).put("missionName", m.optString("missionName"))
					.put("dateStart", Lists.day(start)).put("dateComplete", Lists.day(Lists.date(m.optString("dateComplete"))))
					.put("orgAssignId", mAssign).put("ORG_ASSIGN_NAME", Lists.orgName(c.store, mAssign))
					.put("orgPerformId", mPerform).put("ORG_PERFORM_NAME", Lists.orgName(c.store, mPerform))
					.put("orgType", side(type == 5 ? null : mine, m)).put("status", String.valueOf(status(c.store, m))));
		}
		if (Lists.intParam(p, "isCount", 0) == 1) {
			return Action.Reply.ok(String.valueOf(rows.size()));
		}
		rows.sort(Comparator.comparing((JSONObject r) -> Lists.date(r.optString("dateStart")),
				Comparator.nullsFirst(Comparator.<LocalDate>naturalOrder())).reversed());
		return Action.Reply.ok(Lists.page(rows, p));
	}

	/** The mission statuses, named in locale ("en", else Vietnamese). */
	static Action.Reply getListMissionStatus(Action.Call c) throws Exception {
		boolean en = c.params.optString("locale", "vi").equalsIgnoreCase("en");
		JSONArray out = new JSONArray();
		for (JSONObject st : Lists.all(c.store, "missionStatuses")) {
			out.put(new JSONObject().put("value", st.optInt("value")).put("name", st.optString(en ? "nameEn" : "name")));
		}
		return Action.Reply.ok(out);
	}

	/** The units the user may filter missions by: the user's own, managed and assisted units. */
	static Action.Reply userUnits(Action.Call c) throws Exception {
		JSONArray out = new JSONArray();
		for (String id : Lists.userOrgs(c)) {
			out.put(new JSONObject().put("sysOrganizationId", Integer.parseInt(id)).put("name", Lists.orgName(c.store, id)));
		}
		return Action.Reply.ok(out);
	}

	/**
	 * The user's side on a mission as the detail's taskType: "3" performing unit, "4" combination
	 * unit, else "1" assigning unit (mine null: the assigning side is asked for).
	 */
	static String side(Set<String> mine, JSONObject m) {
		if (mine != null && mine.contains(String.valueOf(m.opt("orgPerformId")))) {
			return "3";
		}
		JSONArray comb = m.optJSONArray("combinations");
		for (int i = 0; mine != null && comb != null && i < comb.length(); i++) {
			if (mine.contains(String.valueOf(comb.optJSONObject(i).opt("orgId")))) {
				return "4";
			}
		}
		return "1";
	}

	static JSONObject mission(Action.Call c) {
		return c.store.findBy("missions", "missionId", c.params.optString("missionId"));
	}

	private static JSONArray arr(JSONObject o, String name) throws Exception {
		JSONArray a = o.optJSONArray(name);
		if (a == null) {
			a = new JSONArray();
			o.put(name, a);
		}
		return a;
	}

	/** Whether the call is answered in English: the session's language (see Session.language). */
	static boolean en(Action.Call c) {
		return c.session != null && c.session.language.equalsIgnoreCase("en");
	}

	private static String statusName(Store store, int value, boolean en) {
		return name(store, "missionStatuses", value, en ? "nameEn" : "name");
	}

	/** The name (under key) of the record of the seed list whose value is given; "" when none is. */
	private static String name(Store store, String list, Object value, String key) {
		JSONObject st = store.findBy(list, "value", value);
		return st == null ? "" : st.optString(key);
	}

	/** "true" or "false" for a permission flag. */
	private static String flag(boolean b) {
		return b ? "true" : "false";
	}

	/**
	 * The mission by missionId with its people, dates, approval states and the user's rights: the
	 * assigning unit may create tasks, assign, approve, edit, delete and transfer; the performing
	 * unit may create tasks and update, and approve (accept) or reject it while not yet answered;
	 * a combination unit may update. An unknown id gives an empty object (the screen shows it as
	 * deleted).
	 */
	static Action.Reply getMissionDetail(Action.Call c) throws Exception {
		JSONObject m = mission(c);
		if (m == null) {
			return Action.Reply.ok(new JSONObject());
		}
		Set<String> mine = Lists.userOrgs(c);
		boolean en = c.params.optString("language", "vi").equalsIgnoreCase("en");
		int status = status(c.store, m);
		JSONObject assign = c.store.findBy("employees", "employeeId", m.opt("assignEmployeeId"));
		JSONObject perform = c.store.findBy("employees", "employeeId", m.opt("performEmployeeId"));
		JSONObject creator = c.store.findBy("employees", "employeeId", m.opt("createdByEmployeeId"));
		boolean assigner = mine.contains(String.valueOf(m.opt("orgAssignId")));
		boolean performer = mine.contains(String.valueOf(m.opt("orgPerformId")));
		boolean open = status != 3 && status != 6;
		JSONObject d = new JSONObject().put("missionId", String.valueOf(m.opt("missionId"))).put("missionName", m.optString("missionName"))
				.put("content", m.optString("content")).put("target", m.optString("target"))
				.put("startDate", Lists.day(Lists.date(m.optString("dateStart")))).put("endDate", Lists.day(Lists.date(m.optString("dateComplete"))))
				.put("createdDate", Lists.day(Lists.date(m.optString("createdDate", m.optString("dateStart")))))
				.put("orgAssignId", String.valueOf(m.opt("orgAssignId"))).put("orgAssignName", Lists.orgName(c.store, m.opt("orgAssignId")))
				.put("orgPerformId", String.valueOf(m.opt("orgPerformId"))).put("orgPerformName", Lists.orgName(c.store, m.opt("orgPerformId")))
				.put("status", String.valueOf(status)).put("statusName", statusName(c.store, status, en))
				.put("taskType", side(mine, m)).put("missionType", m.optString("missionType", ""))
				.put("missionResult", m.optString("result")).put("missionProcessStatus", m.optString("processStatus"))
				.put("missionProcessAction", m.optString("processAction"))
				.put("statusApprovedOrgAssign", m.optString("statusApprovedOrgAssign")).put("commentOrgAssign", m.optString("commentOrgAssign"))
				.put("statusApprovedOrgPerform", m.optString("statusApprovedOrgPerform")).put("commentOrgPerform", m.optString("commentOrgPerform"))
				.put("isTransferOrgPerform", m.optString("isTransferOrgPerform", "0"))
				.put("createdByName", creator == null ? "" : creator.optString("fullName"))
				.put("createdByEmail", creator == null ? "" : creator.optString("email"))
				.put("createdByMobilePhone", creator == null ? "" : creator.optString("mobile"))
				.put("assignName", assign == null ? "" : assign.optString("fullName"))
				.put("assignEmail", assign == null ? "" : assign.optString("email"))
				.put("assignMobilePhone", assign == null ? "" : assign.optString("mobile"))
				.put("performName", perform == null ? "" : perform.optString("fullName"))
				.put("performUserId", perform == null ? "" : String.valueOf(perform.opt("employeeId")))
				.put("performEmail", perform == null ? "" : perform.optString("email"))
				.put("performMobile", perform == null ? "" : perform.optString("mobile"))
				.put("listSource", m.optJSONArray("sources") == null ? new JSONArray() : m.optJSONArray("sources"));
		d.put("permissionOfAssignOrg", new JSONObject().put("created", flag(assigner && open)).put("deliver", flag(assigner && open))
				.put("guide", flag(assigner && open)).put("edit", flag(assigner && open)).put("delete", flag(assigner))
				.put("transfer", flag(assigner && open)));
		boolean unanswered = m.optString("statusApprovedOrgPerform").isEmpty();
		d.put("permissionOfPerformOrg", new JSONObject().put("create", flag(performer && open)).put("update", flag(performer && open))
				.put("approve", flag(performer && open && unanswered)).put("reject", flag(performer && open && unanswered)));
		d.put("permissionOfCombinationOrg", new JSONObject().put("update", flag(open && "4".equals(side(mine, m)))));
		return Action.Reply.ok(d);
	}

	/** The mission's files, paged. */
	static Action.Reply getListFileAttachment(Action.Call c) throws Exception {
		JSONObject m = mission(c);
		return Action.Reply.ok(Lists.page(m == null ? new ArrayList<JSONObject>() : objects(m.optJSONArray("files")), c.params));
	}

	private static List<JSONObject> objects(JSONArray a) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (int i = 0; a != null && i < a.length(); i++) {
			out.add(a.optJSONObject(i));
		}
		return out;
	}

	/** The progress reports and approvals written on the mission, newest first, paged, statuses named in the session's language. */
	static Action.Reply getMissionProcessHistory(Action.Call c) throws Exception {
		JSONObject m = mission(c);
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject h : objects(m == null ? null : m.optJSONArray("history"))) {
			JSONObject r = new JSONObject(h.toString());
			r.put("updateUser", Lists.employeeName(c.store, h.opt("employeeId")));
			r.put("processDate", Lists.day(Lists.date(h.optString("processDate"))));
			r.put("processStatusName", statusName(c.store, h.optInt("status", 0), en(c)));
			rows.add(0, r);
		}
		return Action.Reply.ok(Lists.page(rows, c.params));
	}

	/** The missions split from this one (missionParentId) with their last progress report. */
	static Action.Reply getSubMissions(Action.Call c) throws Exception {
		JSONArray out = new JSONArray();
		for (JSONObject s : c.store.where("missions", "missionParentId", c.params.optString("missionId"))) {
			JSONArray h = s.optJSONArray("history");
			JSONObject last = h == null || h.length() == 0 ? new JSONObject() : h.optJSONObject(h.length() - 1);
			out.put(new JSONObject().put("missionId", String.valueOf(s.opt("missionId"))).put("missionName", s.optString("missionName"))
					.put("startDate", Lists.day(Lists.date(s.optString("dateStart")))).put("endDate", Lists.day(Lists.date(s.optString("dateComplete"))))
					.put("performName", Lists.orgName(c.store, s.opt("orgPerformId"))).put("status", String.valueOf(status(c.store, s)))
					.put("actionContent", last.optString("actionContent")).put("progress", last.optString("progressValue", "0"))
					.put("result", last.optString("result")).put("content", s.optString("content")));
		}
		return Action.Reply.ok(out);
	}

	/** The units working with the performer on the mission, with what they wrote. */
	static Action.Reply getListCombinationOrg(Action.Call c) throws Exception {
		JSONObject m = mission(c);
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject o : objects(m == null ? null : m.optJSONArray("combinations"))) {
			rows.add(new JSONObject().put("orgId", String.valueOf(o.opt("orgId"))).put("orgName", Lists.orgName(c.store, o.opt("orgId")))
					.put("combinationContent", o.optString("combinationContent")).put("actionContent", o.optString("actionContent")));
		}
		return Action.Reply.ok(Lists.page(rows, c.params));
	}

	/** The units the mission was handed on to (Meeting.forwardMission). */
	static Action.Reply getListTransferredMission(Action.Call c) throws Exception {
		JSONObject m = mission(c);
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject t : objects(m == null ? null : m.optJSONArray("transfers"))) {
			rows.add(new JSONObject().put("missionId", String.valueOf(m.opt("missionId"))).put("missionName", m.optString("missionName"))
					.put("orgPerformName", Lists.orgName(c.store, t.opt("orgPerformId"))).put("performName", Lists.employeeName(c.store, t.opt("performEmployeeId")))
					.put("assignName", Lists.employeeName(c.store, t.opt("assignEmployeeId"))).put("content", m.optString("content"))
					.put("status", String.valueOf(t.optInt("status", 1))).put("transferNote", t.optString("transferNote")));
		}
		return Action.Reply.ok(Lists.page(rows, c.params));
	}

	/** The personal tasks made from the mission (tasks whose missionId is it). */
	static Action.Reply getListTaskFromMission(Action.Call c) throws Exception {
		JSONArray out = new JSONArray();
		for (JSONObject t : c.store.where("tasks", "missionId", c.params.optString("missionId"))) {
			out.put(new JSONObject().put("taskId", String.valueOf(t.opt("taskId"))).put("taskName", t.optString("taskName"))
					.put("startTime", Lists.day(Lists.date(t.optString("startTime")))).put("endTime", Lists.day(Lists.date(t.optString("endTime"))))
					.put("completedPercent", t.optInt("completedPercent", 0)).put("status", t.optInt("status", 1))
					.put("commanderId", String.valueOf(t.opt("commanderEmployeeId"))).put("commanderName", Lists.employeeName(c.store, t.opt("commanderEmployeeId")))
					.put("enforcementId", String.valueOf(t.opt("enforcementEmployeeId"))).put("enforcementName", Lists.employeeName(c.store, t.opt("enforcementEmployeeId"))));
		}
		return Action.Reply.ok(out);
	}

	/** The size of a mission or meeting-minutes file, found by its path or id (attachId). */
	static Action.Reply fileSize(Action.Call c) throws Exception {
		String id = c.params.optString("attachId");
		for (String coll : new String[] {"missions", "meetingMinutes"}) {
			for (JSONObject o : Lists.all(c.store, coll)) {
				for (JSONObject f : objects(o.optJSONArray("files"))) {
					if (id.equals(f.optString("filePath")) || id.equals(String.valueOf(f.opt("fileAttachmentId")))) {
						return Action.Reply.ok(new JSONObject().put("fileSize", String.valueOf(f.optLong("fileSize"))));
					}
				}
			}
		}
		return Action.Reply.error(404, "file not found");
	}

	/**
	 * The performing unit reports progress: status ("2" in progress, "3" completed, "5" close
	 * requested), what was done (action), the difficulty and a proposal. "2" and "3" become the
	 * mission's status; each report adds a history row whose action is what was done, or the
	 * status's name when nothing was written (a close request asks for difficulty and proposal only),
	 * its result what was done and its note the proposal. Data "1".
	 */
	static Action.Reply updateProcess(Action.Call c) throws Exception {
		JSONObject m = mission(c);
		if (m == null) {
			return Action.Reply.error(806, "mission not found");
		}
		String action = c.params.optString("action").trim();
		int st = Lists.intParam(c.params, "status", 2);
		if (st == 2 || st == 3) {
			m.put("status", st);
		}
		m.put("processStatus", String.valueOf(st)).put("processAction", action).put("result", action);
		JSONObject me = Lists.employee(c);
		arr(m, "history").put(new JSONObject().put("status", String.valueOf(st))
				.put("actionContent", action.isEmpty() ? statusName(c.store, st, en(c)) : action).put("result", action)
				.put("difficult", c.params.optString("difficult")).put("note", c.params.optString("propose"))
				.put("employeeId", me == null ? null : me.opt("employeeId")).put("processDate", Lists.day(LocalDate.now())));
		return Action.Reply.ok("1");
	}

	/**
	 * The assigning (isOrgAssign "1", "6" or "7") or performing unit approves (isApprove 1) or
	 * rejects (0, with a comment) the mission: its approval state becomes "1" or "3". Data "1".
	 */
	static Action.Reply approveOrRejectProcess(Action.Call c) throws Exception {
		JSONObject m = mission(c);
		if (m == null) {
			return Action.Reply.error(806, "mission not found");
		}
		boolean approve = Lists.intParam(c.params, "isApprove", 0) == 1;
		String comment = c.params.optString("comment").trim();
		if (!approve && comment.isEmpty()) {
			return Action.Reply.error(806, "a rejection needs a reason");
		}
		String side = c.params.optString("isOrgAssign");
		String key = side.equals("1") || side.equals("6") || side.equals("7") ? "OrgAssign" : "OrgPerform";
		m.put("statusApproved" + key, approve ? "1" : "3").put("comment" + key, comment);
		if (approve && key.equals("OrgPerform") && m.optInt("status", 1) == 1) {
			m.put("status", 2);
		}
		JSONObject me = Lists.employee(c);
		arr(m, "history").put(new JSONObject().put("status", String.valueOf(status(c.store, m))).put("actionContent", comment)
				.put("statusApproved" + key, approve ? "1" : "3").put("comment" + key, comment)
				.put("employeeId", me == null ? null : me.opt("employeeId")).put("processDate", Lists.day(LocalDate.now())));
		return Action.Reply.ok("1");
	}

	/** A combination unit (orgCombinationId) writes what it did (action). Data "1". */
	static Action.Reply updateCombination(Action.Call c) throws Exception {
		JSONObject m = mission(c);
		for (JSONObject o : objects(m == null ? null : m.optJSONArray("combinations"))) {
			if (Store.same(o.opt("orgId"), c.params.optString("orgCombinationId"))) {
				o.put("actionContent", c.params.optString("action"));
				return Action.Reply.ok("1");
			}
		}
		return Action.Reply.ok("0");
	}

	/** Hands the mission on to the units of listPerform; each becomes a transfer row. Data "1". */
	static Action.Reply forwardMission(Action.Call c) throws Exception {
		JSONObject m = mission(c);
		JSONArray units = HomeActions.idList(c.params, "listPerform");
		if (m == null || units.length() == 0) {
			return Action.Reply.ok("0");
		}
		JSONObject me = Lists.employee(c);
		for (int i = 0; i < units.length(); i++) {
			arr(m, "transfers").put(new JSONObject().put("orgPerformId", units.opt(i)).put("status", 1)
					.put("assignEmployeeId", me == null ? null : me.opt("employeeId")));
		}
		m.put("isTransferOrgPerform", "1");
		return Action.Reply.ok("1");
	}

	/** Deletes the mission when the user's unit assigned it: data "true", else "false". */
	static Action.Reply deleteMission(Action.Call c) throws Exception {
		JSONObject m = mission(c);
		if (m == null || !Lists.userOrgs(c).contains(String.valueOf(m.opt("orgAssignId")))) {
			return Action.Reply.ok("false");
		}
		JSONArray all = c.store.list("missions");
		for (int i = 0; i < all.length(); i++) {
			if (all.optJSONObject(i) == m) {
				all.remove(i);
				break;
			}
		}
		return Action.Reply.ok("true");
	}

	/** A meeting-minutes (conclusion) record as the lists and the source map hand it out. */
	static JSONObject minutesRow(Store store, JSONObject mm) throws Exception {
		JSONObject who = store.findBy("employees", "employeeId", mm.opt("conclusionEmployeeId"));
		JSONObject org = store.findBy("organizations", "orgId", mm.opt("orgConclusionId"));
		return new JSONObject().put("meetingMinutesId", mm.optInt("meetingMinutesId")).put("title", mm.optString("title"))
				.put("code", mm.optString("code")).put("target", mm.optString("target"))
				.put("conclusionId", String.valueOf(mm.opt("conclusionEmployeeId")))
				.put("conclusionName", who == null ? "" : who.optString("fullName"))
				.put("conclusionEmployeeCode", who == null ? "" : who.optString("employeeCode"))
				.put("conclusionEmail", who == null ? "" : who.optString("email"))
				.put("conclusionPhoneNumber", who == null ? "" : who.optString("mobile"))
				.put("orgConclusionId", String.valueOf(mm.opt("orgConclusionId"))).put("orgConclusionName", org == null ? "" : org.optString("orgName"))
				.put("orgConclusionPathName", org == null ? "" : org.optString("orgName")).put("orgConclusionCode", org == null ? "" : String.valueOf(org.opt("orgId")))
				.put("conclusionDate", Lists.day(Lists.date(mm.optString("conclusionDate"))))
				.put("typeOfRecordId", String.valueOf(mm.opt("typeOfRecordId"))).put("status", mm.optInt("status", 1))
				.put("createdBy", String.valueOf(mm.opt("createdByEmployeeId"))).put("createdName", Lists.employeeName(store, mm.opt("createdByEmployeeId")))
				.put("createdDate", Lists.day(Lists.date(mm.optString("createdDate")))).put("delFlag", 0)
				.put("sourceMapId", mm.optString("sourceMapId")).put("objectId", String.valueOf(mm.opt("meetingMinutesId")))
				.put("sourceType", mm.optString("sourceType")).put("sourceName", mm.optString("sourceName")).put("sourceId", mm.optString("sourceId"))
				.put("textState", mm.optString("textState")).put("textId", String.valueOf(mm.opt("meetingMinutesId")));
	}

	/**
	 * The conclusions whose title or code holds strSearch, newest first, paged by
	 * startRecord/pageSize; Meeting.countListMeetingMinutes answers their number.
	 */
	static Action.Reply getListMeetingMinutes(Action.Call c) throws Exception {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject mm : Lists.all(c.store, "meetingMinutes")) {
			if (Lists.matches(c.params.optString("strSearch", ""), mm.optString("title"), mm.optString("code"))) {
				rows.add(minutesRow(c.store, mm));
			}
		}
		if (c.action.startsWith("Meeting.count")) {
			return Action.Reply.ok(String.valueOf(rows.size()));
		}
		rows.sort(Comparator.comparing((JSONObject r) -> Lists.date(r.optString("createdDate")),
				Comparator.nullsFirst(Comparator.<LocalDate>naturalOrder())).reversed());
		return Action.Reply.ok(Lists.page(rows, c.params));
	}

	/** The missions made from a source (sourceId: a conclusion's meetingMinutesId or a document), paged. */
	static Action.Reply getMissionByMeetingId(Action.Call c) throws Exception {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		String source = c.params.optString("sourceId", "").trim();
		for (JSONObject m : Lists.all(c.store, "missions")) {
			if (!Store.same(m.opt("meetingMinutesId"), source) && !Store.same(m.opt("sourceId"), source)) {
				continue;
			}
			int st = status(c.store, m);
			rows.add(new JSONObject().put("missionId", String.valueOf(m.opt("missionId"))).put("missionName", m.optString("missionName"))
					.put("orgAssignId", String.valueOf(m.opt("orgAssignId"))).put("orgAssignName", Lists.orgName(c.store, m.opt("orgAssignId")))
					.put("orgPerformId", String.valueOf(m.opt("orgPerformId"))).put("orgPerformName", Lists.orgName(c.store, m.opt("orgPerformId")))
					.put("orgType", String.valueOf(m.opt("orgType")))
					.put("dateStart", Lists.day(Lists.date(m.optString("dateStart")))).put("dateComplete", Lists.day(Lists.date(m.optString("dateComplete"))))
					.put("percent", String.valueOf(m.optInt("progress", 0))).put("mission_result", m.optString("result"))
					.put("status", String.valueOf(st)).put("isCompleted", st == 3 ? "1" : "0"));
		}
		return Action.Reply.ok(Lists.page(rows, c.params));
	}

	/** A conclusion's files (objectId = its meetingMinutesId), paged, with their sizes. */
	static Action.Reply getMinutesFiles(Action.Call c) throws Exception {
		JSONObject mm = c.store.findBy("meetingMinutes", "meetingMinutesId", c.params.optString("objectId"));
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject f : objects(mm == null ? null : mm.optJSONArray("files"))) {
			rows.add(new JSONObject(f.toString()).put("lFileSize", String.valueOf(f.optLong("fileSize"))).put("lFilePage", "1"));
		}
		return Action.Reply.ok(Lists.page(rows, c.params));
	}

	/** The documents a conclusion was drawn from: code (source map id), name (source type), value, description (id). */
	static Action.Reply getListSource(Action.Call c) throws Exception {
		JSONObject mm = c.store.findBy("meetingMinutes", "meetingMinutesId", c.params.optString("meetingMinutesId"));
		return Action.Reply.ok(mm == null || mm.optJSONArray("sources") == null ? new JSONArray() : mm.optJSONArray("sources"));
	}

	/**
	 * What a source points at, by sourceType: 2 a document (objectId = documentId) with its
	 * attachments; 3 a conclusion (objectId = meetingMinutesId) as meetingItem; others a directive
	 * named by the source map (sourceItem).
	 */
	static Action.Reply getSourceMapMission(Action.Call c) throws Exception {
		String type = c.params.optString("sourceType");
		String id = c.params.optString("objectId");
		if (type.equals("3")) {
			JSONObject mm = c.store.findBy("meetingMinutes", "meetingMinutesId", id);
			return mm == null ? Action.Reply.error(806, "no such conclusion") : Action.Reply.ok(new JSONObject().put("meetingItem", minutesRow(c.store, mm)));
		}
		if (type.equals("2") || type.isEmpty()) {
			JSONObject d = c.store.findBy("documents", "documentId", id);
			if (d == null) {
				return Action.Reply.error(806, "no such document");
			}
			JSONArray files = new JSONArray();
			for (JSONObject f : objects(d.optJSONArray("attachments"))) {
				files.put(new JSONObject().put("name", f.optString("fileName")).put("fileAttachmentId", String.valueOf(f.opt("fileAttachmentId")))
						.put("attachment", f.optString("filePath")).put("storage", f.optString("storage")));
			}
			return Action.Reply.ok(new JSONObject().put("listAttachment", files).put("documentItem", new JSONObject()
					.put("registerNumber", d.optString("code")).put("code", d.optString("code")).put("title", d.optString("title"))
					.put("signer", d.optString("signer")).put("content", d.optString("title")).put("stypeId", 1)));
		}
		JSONObject mm = null;
		for (JSONObject o : Lists.all(c.store, "meetingMinutes")) {
			if (o.optString("sourceMapId").equals(c.params.optString("sourceMapId"))) {
				mm = o;
			}
		}
		JSONObject who = mm == null ? null : c.store.findBy("employees", "employeeId", mm.opt("createdByEmployeeId"));
		JSONObject item = new JSONObject().put("orientedId", id).put("content", mm == null ? "" : mm.optString("sourceName"))
				.put("objectName", mm == null ? "" : mm.optString("sourceName")).put("level", "1")
				.put("createdDate", mm == null ? "" : Lists.day(Lists.date(mm.optString("createdDate"))))
				.put("createdUserName", who == null ? "" : who.optString("fullName")).put("employeeCode", who == null ? "" : who.optString("employeeCode"))
				.put("phone", who == null ? "" : who.optString("mobile")).put("position", who == null ? "" : who.optString("jobTitle"))
				.put("department", who == null ? "" : Lists.orgName(c.store, who.opt("orgId")));
		return Action.Reply.ok(new JSONObject().put("sourceItem", item).put("fileAttachment", new JSONArray()).put("sources", new JSONArray()));
	}

	/** Sends a conclusion for signing: its state becomes "1" (waiting for signature). Data "1". */
	static Action.Reply requestForSigning(Action.Call c) throws Exception {
		JSONObject mm = c.store.findBy("meetingMinutes", "meetingMinutesId", c.params.optString("meetingMinutesId"));
		if (mm == null) {
			return Action.Reply.ok("0");
		}
		mm.put("textState", "1");
		return Action.Reply.ok("1");
	}

	private static JSONObject request(Action.Call c) {
		return c.store.findBy("requests", "requestId", c.params.optString("requestId"));
	}

	private static Object myEmployeeId(Action.Call c) {
		JSONObject me = Lists.employee(c);
		return me == null ? null : me.opt("employeeId");
	}

	/** A request as the lists hand it out: requester (c*) and current recipient (curRecipient*). */
	private static JSONObject requestRow(Store store, JSONObject r) throws Exception {
		JSONObject from = store.findBy("employees", "employeeId", r.opt("createdByEmployeeId"));
		JSONObject to = store.findBy("employees", "employeeId", r.opt("recipientEmployeeId"));
		return new JSONObject().put("requestId", String.valueOf(r.opt("requestId"))).put("code", r.optString("code"))
				.put("title", r.optString("title")).put("reason", r.optString("reason")).put("content", r.optString("content"))
				.put("effectiveDate", Lists.day(Lists.date(r.optString("effectiveDate")))).put("expiredDate", Lists.day(Lists.date(r.optString("expiredDate"))))
				.put("requestLevel", r.optString("requestLevel", "1")).put("status", String.valueOf(r.optInt("status", 1)))
				.put("createdBy", String.valueOf(r.opt("createdByEmployeeId")))
				.put("cFullname", from == null ? "" : from.optString("fullName")).put("cEmail", from == null ? "" : from.optString("email"))
				.put("cEmployeeCode", from == null ? "" : from.optString("employeeCode"))
				.put("curRecipientId", String.valueOf(r.opt("recipientEmployeeId")))
				.put("curRecipientFullname", to == null ? "" : to.optString("fullName")).put("curRecipientEmail", to == null ? "" : to.optString("email"))
				.put("curRecipientCode", to == null ? "" : to.optString("employeeCode"));
	}


	/**
	 * The request by requestId: detail{}, its process steps (newest first, each with the names of
	 * its action and of the status it left the request in, in the session's language) and its files.
	 */
	static Action.Reply getRequestDetail(Action.Call c) throws Exception {
		JSONObject r = request(c);
		if (r == null) {
			return Action.Reply.error(806, "no such request");
		}
		JSONObject row = requestRow(c.store, r);
		JSONObject from = c.store.findBy("employees", "employeeId", r.opt("createdByEmployeeId"));
		JSONObject to = c.store.findBy("employees", "employeeId", r.opt("recipientEmployeeId"));
		JSONObject detail = new JSONObject(row.toString()).put("requesterName", row.optString("cFullname")).put("requesterEmail", row.optString("cEmail"))
				.put("requesterMobile", from == null ? "" : from.optString("mobile")).put("requesterUnit", from == null ? "" : Lists.orgName(c.store, from.opt("orgId")))
				.put("recipientId", row.optString("curRecipientId")).put("recipientFullName", row.optString("curRecipientFullname"))
				.put("recipientEmail", row.optString("curRecipientEmail")).put("recipientMobile", to == null ? "" : to.optString("mobile"))
				.put("orgId", to == null ? "" : String.valueOf(to.opt("orgId"))).put("orgName", to == null ? "" : Lists.orgName(c.store, to.opt("orgId")))
				.put("levelCount", r.optString("requestLevel", "1"));
		List<JSONObject> process = new ArrayList<JSONObject>();
		int i = 0;
		for (JSONObject step : objects(r.optJSONArray("process"))) {
			process.add(0, new JSONObject().put("processId", String.valueOf(++i)).put("actionType", step.optString("actionType"))
					.put("actionName", name(c.store, "requestActions", step.opt("actionType"), en(c) ? "nameEn" : "name"))
					.put("statusName", name(c.store, "requestStatuses", step.opt("status"), en(c) ? "nameEn" : "name"))
					.put("content", step.optString("content")).put("performerName", Lists.employeeName(c.store, step.opt("employeeId")))
					.put("processDate", Lists.day(Lists.date(step.optString("processDate")))));
		}
		return Action.Reply.ok(new JSONObject().put("detail", detail).put("process", new JSONArray(process))
				.put("fileAttachment", r.optJSONArray("files") == null ? new JSONArray() : r.optJSONArray("files")));
	}

	/**
	 * What the user may do on the request: the requester sends, edits and deletes a draft, deletes
	 * and closes a sent one and accepts or rejects a resolved one; the recipient of an open one
	 * resolves it, makes a task or missions from it and forwards it.
	 */
	static Action.Reply getRoleRequest(Action.Call c) throws Exception {
		JSONObject r = request(c);
		Object me = myEmployeeId(c);
		boolean requester = r != null && Store.same(r.opt("createdByEmployeeId"), me);
		boolean recipient = r != null && Store.same(r.opt("recipientEmployeeId"), me);
		int st = r == null ? 0 : r.optInt("status", 1);
		boolean open = st == 2 || st == 3;
		String yes = "1";
		String no = "0";
		return Action.Reply.ok(new JSONObject().put("sendRole", requester && st == 1 ? yes : no).put("editRole", requester && st <= 2 ? yes : no)
				.put("deleteRole", requester && st <= 2 ? yes : no).put("closeRole", requester && (open || st == 4) ? yes : no)
				.put("approveRole", requester && st == 4 ? yes : no).put("handleRole", recipient && open ? yes : no)
				.put("assignSubordinateRole", recipient && open ? yes : no).put("assignServiceRole", recipient && open ? yes : no)
				.put("forwardRole", recipient && open ? yes : no));
	}

	/**
	 * Saves (type "0", a draft) or sends (type "1") a new request, or the one named by
	 * requestId; data is its id, "0" when the recipient is unknown.
	 */
	static Action.Reply addRequest(Action.Call c) throws Exception {
		JSONObject p = c.params;
		if (c.store.findBy("employees", "employeeId", p.optString("recipientId")) == null) {
			return Action.Reply.ok("0");
		}
		JSONObject r = request(c);
		if (r == null) {
			int id = 8100;
			for (JSONObject o : Lists.all(c.store, "requests")) {
				id = Math.max(id, o.optInt("requestId"));
			}
			r = new JSONObject().put("requestId", id + 1).put("code", "YC-" + (id + 1)).put("createdByEmployeeId", myEmployeeId(c))
					.put("effectiveDate", Lists.day(LocalDate.now())).put("requestLevel", "1");
			c.store.list("requests").put(r);
		}
		boolean send = p.optString("type").equals("1");
		r.put("title", p.optString("title")).put("reason", p.optString("reason")).put("content", p.optString("content"))
				.put("expiredDate", p.optString("expiredDate")).put("recipientEmployeeId", Integer.parseInt(p.optString("recipientId")))
				.put("status", send ? 2 : 1);
		if (send) {
			step(c, r, "1", "Gửi yêu cầu");
		}
		return Action.Reply.ok(String.valueOf(r.opt("requestId")));
	}

	private static void step(Action.Call c, JSONObject r, String actionType, String content) throws Exception {
		arr(r, "process").put(new JSONObject().put("actionType", actionType).put("status", r.optInt("status", 1)).put("content", content)
				.put("employeeId", myEmployeeId(c)).put("processDate", Lists.day(LocalDate.now())));
	}

	/**
	 * One step on a request, by action: confirmSolutionRequest accepts the solution (no
	 * solution: resolved, status 4) or rejects it with the solution as reason (processing again,
	 * 3); assignRequest marks it taken into work (3); addResolve resolves it (4); forwardLevel
	 * raises its level; closeRequest closes it (5); taskAction.updateCommentRequest adds a
	 * comment. Each adds a process step with the text sent. Data "1" ("true" for a comment).
	 */
	static Action.Reply requestStep(Action.Call c) throws Exception {
		JSONObject r = request(c);
		if (r == null) {
			return Action.Reply.ok("0");
		}
		String text = c.params.optString("solution").trim();
		String a = c.action.substring(c.action.indexOf('.') + 1);
		if (a.equals("confirmSolutionRequest")) {
			r.put("status", text.isEmpty() ? 4 : 3);
			step(c, r, text.isEmpty() ? "9" : "5", text.isEmpty() ? "Đồng ý kết quả" : text);
		} else if (a.equals("assignRequest")) {
			r.put("status", 3);
			step(c, r, "3", "Giao xử lý");
		} else if (a.equals("addResolve")) {
			r.put("status", 4);
			step(c, r, "4", text);
		} else if (a.equals("forwardLevel")) {
			r.put("requestLevel", String.valueOf(Lists.intParam(r, "requestLevel", 1) + 1));
			step(c, r, "7", text);
		} else if (a.equals("closeRequest")) {
			r.put("status", 5);
			step(c, r, "6", text);
		} else {
			step(c, r, "2", text);
			return Action.Reply.ok("true");
		}
		return Action.Reply.ok("1");
	}

	/** Deletes a request the user sent that is not yet taken into work. Data "1", else "0". */
	static Action.Reply deleteRequest(Action.Call c) throws Exception {
		JSONObject r = request(c);
		if (r == null || !Store.same(r.opt("createdByEmployeeId"), myEmployeeId(c)) || r.optInt("status", 1) > 2) {
			return Action.Reply.ok("0");
		}
		JSONArray all = c.store.list("requests");
		for (int i = 0; i < all.length(); i++) {
			if (all.optJSONObject(i) == r) {
				all.remove(i);
				break;
			}
		}
		return Action.Reply.ok("1");
	}

	/** The people a request may go to: the active employees other than the user. */
	static Action.Reply getListPropose(Action.Call c) throws Exception {
		JSONArray out = new JSONArray();
		Object me = myEmployeeId(c);
		for (JSONObject e : Lists.all(c.store, "employees")) {
			if (e.optInt("isActive", 1) == 1 && !Store.same(e.opt("employeeId"), me)) {
				out.put(new JSONObject().put("employeeId", String.valueOf(e.opt("employeeId"))).put("displayName", e.optString("fullName"))
						.put("sysOrganizationId", String.valueOf(e.opt("orgId"))).put("position", e.optString("jobTitle")));
			}
		}
		return Action.Reply.ok(out);
	}

	/** Hands the request on to another recipient (recipitentId) with its new text and dates. Data "1". */
	static Action.Reply forwardRequest(Action.Call c) throws Exception {
		JSONObject r = request(c);
		JSONObject p = c.params;
		if (r == null || c.store.findBy("employees", "employeeId", p.optString("recipitentId")) == null) {
			return Action.Reply.ok("0");
		}
		r.put("recipientEmployeeId", Integer.parseInt(p.optString("recipitentId"))).put("title", p.optString("title", r.optString("title")))
				.put("content", p.optString("content", r.optString("content"))).put("expiredDate", p.optString("expiredDate", r.optString("expiredDate")).split(" ")[0])
				.put("requestLevel", p.optString("requestLevel", r.optString("requestLevel")));
		step(c, r, "8", "Chuyển tiếp cho " + Lists.employeeName(c.store, r.opt("recipientEmployeeId")));
		return Action.Reply.ok("1");
	}

	/**
	 * The units a mission may go to: with no parentId the whole tree (the picker roots it at the
	 * top level), else the units right under parentId.
	 */
	static Action.Reply getListOrganizationAssign(Action.Call c) throws Exception {
		String parent = c.params.optString("parentId", "").trim();
		JSONArray out = new JSONArray();
		for (JSONObject o : Lists.all(c.store, "organizations")) {
			if (!parent.isEmpty() && !Store.same(o.opt("orgParentId"), parent)) {
				continue;
			}
			boolean leaf = c.store.where("organizations", "orgParentId", o.opt("orgId")).isEmpty();
			out.put(new JSONObject().put("orgId", String.valueOf(o.opt("orgId"))).put("orgCode", String.valueOf(o.opt("orgId")))
					.put("orgName", o.optString("orgName")).put("path", o.optString("orgName"))
					.put("orgParentId", String.valueOf(o.opt("orgParentId"))).put("type", "1")
					.put("orgLevel", String.valueOf(o.optInt("orgLevel", 1))).put("isRoot", o.optInt("orgParentId", 0) == 0 ? "1" : "0")
					.put("isLeaf", leaf ? "1" : "0"));
		}
		return Action.Reply.ok(out);
	}

	/** The units the user assigns missions for, one row per active employee there who may assign. */
	static Action.Reply getListOrganizationByUser(Action.Call c) throws Exception {
		JSONArray out = new JSONArray();
		for (String org : Lists.userOrgs(c)) {
			for (JSONObject e : c.store.where("employees", "orgId", org)) {
				if (e.optInt("isActive", 1) == 1) {
					out.put(new JSONObject().put("sysOrganizationId", org).put("pathName", Lists.orgName(c.store, org))
							.put("employeeId", String.valueOf(e.opt("employeeId"))).put("displayName", e.optString("fullName"))
							.put("position", e.optString("jobTitle")));
				}
			}
		}
		return Action.Reply.ok(out);
	}



	/**
	 * Changes the mission's name, content, target, dates (startDate/completeDate), assigning unit
	 * and person, field and report frequency, and its combination units (addOrgCombinationIds,
	 * removeOrgCombinationIds). Data "1".
	 */
	static Action.Reply updateMission(Action.Call c) throws Exception {
		JSONObject m = mission(c);
		JSONObject p = c.params;
		if (m == null || p.optString("missionName").trim().isEmpty()) {
			return Action.Reply.ok("0");
		}
		m.put("missionName", p.optString("missionName").trim()).put("content", p.optString("content")).put("target", p.optString("target"));
		for (String[] k : new String[][] {{"startDate", "dateStart"}, {"completeDate", "dateComplete"}, {"orgAssignId", "orgAssignId"},
				{"assignId", "assignEmployeeId"}, {"fieldId", "fieldId"}, {"frequenceUpdate", "frequenceUpdate"}}) {
			String v = p.optString(k[0], "").trim();
			if (!v.isEmpty()) {
				m.put(k[1], k[1].equals("dateStart") || k[1].equals("dateComplete") ? v.split(" ")[0] : v);
			}
		}
		JSONArray comb = arr(m, "combinations");
		for (JSONObject gone : objects(HomeActions.idList(p, "removeOrgCombinationIds"))) {
			for (int i = comb.length() - 1; i >= 0; i--) {
				if (gone != null && Store.same(comb.optJSONObject(i).opt("orgId"), gone.opt("orgId"))) {
					comb.remove(i);
				}
			}
		}
		for (String key : new String[] {"editOrgCombinationIds", "addOrgCombinationIds"}) {
			for (JSONObject o : objects(HomeActions.idList(p, key))) {
				JSONObject row = null;
				for (JSONObject r : objects(comb)) {
					row = o != null && Store.same(r.opt("orgId"), o.opt("orgId")) ? r : row;
				}
				if (o != null && row == null) {
					row = new JSONObject().put("orgId", o.opt("orgId")).put("actionContent", "");
					comb.put(row);
				}
				if (row != null) {
					row.put("combinationContent", o.optString("content"));
				}
			}
		}
		return Action.Reply.ok("1");
	}

	/**
	 * Makes the missions of listMission, one per performing unit (listPerform), assigned by
	 * orgAssignId/assignId, with their combination units; a conclusion source (sourceType "3")
	 * ties them to the conclusion (sourceId). Data "1", "0" when a mission names no unit.
	 */
	static Action.Reply addMission(Action.Call c) throws Exception {
		JSONObject p = c.params;
		JSONArray list = HomeActions.idList(p, "listMission");
		int id = 3000;
		for (JSONObject m : Lists.all(c.store, "missions")) {
			id = Math.max(id, m.optInt("missionId"));
		}
		List<JSONObject> made = new ArrayList<JSONObject>();
		for (JSONObject draft : objects(list)) {
			JSONArray units = HomeActions.idList(draft, "listPerform");
			if (units.length() == 0) {
				return Action.Reply.ok("0");
			}
			JSONArray comb = new JSONArray();
			for (JSONObject o : objects(HomeActions.idList(draft, "listCombination"))) {
				comb.put(new JSONObject().put("orgId", o.opt("orgCombinationId")).put("combinationContent", o.optString("content")).put("actionContent", ""));
			}
			for (int i = 0; i < units.length(); i++) {
				JSONObject m = new JSONObject().put("missionId", ++id).put("missionName", draft.optString("missionName"))
						.put("content", draft.optString("content")).put("target", draft.optString("target"))
						.put("dateStart", draft.optString("startDate").split(" ")[0]).put("dateComplete", draft.optString("completeDate").split(" ")[0])
						.put("createdDate", Lists.day(LocalDate.now())).put("orgAssignId", Lists.intParam(p, "orgAssignId", 0))
						.put("orgPerformId", Integer.parseInt(String.valueOf(units.opt(i)))).put("assignEmployeeId", p.optString("assignId"))
						.put("createdByEmployeeId", myEmployeeId(c)).put("fieldId", p.optString("fieldId")).put("status", 1)
						.put("combinations", new JSONArray(comb.toString()));
				if (p.optString("sourceType").equals("3")) {
					m.put("meetingMinutesId", Lists.intParam(p, "sourceId", 0));
				}
				made.add(m);
			}
		}
		for (JSONObject m : made) {
			c.store.list("missions").put(m);
		}
		return Action.Reply.ok(made.isEmpty() ? "0" : "1");
	}
}
