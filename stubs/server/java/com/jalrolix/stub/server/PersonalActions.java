// Stand-in for the real backend: the personal-work tab's tasks (taskAction.*, TaskService.*, staffAction.*).
package com.jalrolix.stub.server;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Personal tasks (seed "tasks"): a commander gives a task to the employee performing it
 * (enforcementEmployeeId), others may follow it; status 1 in progress, 2 completed.
 */
final class PersonalActions {
	private PersonalActions() {
	}

	static void register(Map<String, Action> t) {
		t.put("taskAction.getListTask", PersonalActions::getListTask);
		t.put("taskAction.getTaskDetail", PersonalActions::getTaskDetail);
		t.put("taskAction.getUpdateTaskHistory", c -> byTask(c, "taskProcesses", PersonalActions::process));
		t.put("taskAction.getFileAttachmentTask", c -> byTask(c, "taskFiles", PersonalActions::file));
		t.put("taskAction.getSourceTask", PersonalActions::sources);
		t.put("taskAction.getTaskReceiverHistory", c -> byTask(c, "taskReceivers", PersonalActions::receiver));
		t.put("taskAction.getRequestList", c -> byTask(c, "requests", (s, r) -> new JSONObject(r.toString())
				.put("createdDate", Lists.day(Lists.date(r.optString("effectiveDate")))).put("expiredDate", Lists.day(Lists.date(r.optString("expiredDate"))))));
		t.put("taskAction.receiveTaskStatus", PersonalActions::receiveTaskStatus);
		t.put("taskAction.updateTaskProcess", PersonalActions::updateTaskProcess);
		t.put("taskAction.approveOrRejectTaskProcess", PersonalActions::approveOrReject);
		t.put("taskAction.closeTask", PersonalActions::closeTask);
		t.put("taskAction.deleteTask", PersonalActions::deleteTask);
		t.put("taskAction.getListRatioConfig", PersonalActions::ratioConfig);
		t.put("taskAction.getListRatioConfigByOrg", PersonalActions::ratioConfig);
		t.put("taskAction.GetEmployeeListToAssign", PersonalActions::employeesOfPeriod);
		t.put("taskAction.GetEmployeeListToAssess", PersonalActions::employeesOfPeriod);
		t.put("taskAction.getListTaskToAssign", PersonalActions::periodState);
		t.put("taskAction.getListTaskToAssess", PersonalActions::periodState);
		t.put("taskAction.GetTaskListToAssignByEmployee", PersonalActions::employeeCard);
		t.put("taskAction.GetTaskListToAssessByEmployee", PersonalActions::employeeCard);
		t.put("staffAction.getUserInfor", PersonalActions::userInfo);
		t.put("Meeting.getListField", c -> Action.Reply.ok(new JSONArray(Lists.all(c.store, "taskFields"))));
		t.put("TaskService.getTreeEnforcement", PersonalActions::treeEnforcement);
		t.put("TaskService.getListCommander", PersonalActions::treeEnforcement);
		t.put("TaskService.addTask", PersonalActions::addTask);
		t.put("taskAction.exportListTaskFile", PersonalActions::exportCards);
		t.put("taskAction.CancelSignedTaskFileByEmployee", PersonalActions::cancelSignedCard);
		// Sign.* belongs to the e-signing part; this plain stand-in signs the task cards exported here.
		t.put("Sign.SignByCASIM", PersonalActions::signCard);
		// missionAction.* belongs to the missions part; the specialised management tab counts by unit here.
		t.put("missionAction.getCountByOrgPerformSpecialized", PersonalActions::countBySpecializedUnit);
		// requestAction.* belongs to the missions part; the personal tab's sent list reads it here.
		t.put("requestAction.getListRequestAdvance", PersonalActions::sentRequests);
	}

	/**
	 * The requests the user sent (seed "requests"), with the keyword on title and content,
	 * listStatus ([{status}], none for all) and a deadline within startDate..endDate;
	 * newest first, paged; each row carries the total as totalRows.
	 */
	static Action.Reply sentRequests(Action.Call c) throws Exception {
		JSONObject p = c.params;
		JSONArray statuses = p.optJSONArray("listStatus");
		LocalDate from = Lists.date(p.optString("startDate"));
		LocalDate to = Lists.date(p.optString("endDate"));
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject r : c.store.where("requests", "createdByEmployeeId", me(c))) {
			boolean inStatus = statuses == null || statuses.length() == 0;
			for (int i = 0; !inStatus && i < statuses.length(); i++) {
				inStatus = Store.same(statuses.getJSONObject(i).opt("status"), r.opt("status"));
			}
			LocalDate effective = Lists.date(r.optString("effectiveDate"));
			LocalDate expires = Lists.date(r.optString("expiredDate"));
			if (!inStatus || !Lists.matches(p.optString("keyword", ""), r.optString("title"), r.optString("content"))
					|| ((from != null || to != null) && !Lists.within(expires, from, to))) {
				continue;
			}
			JSONObject creator = c.store.findBy("employees", "employeeId", r.opt("createdByEmployeeId"));
			JSONObject recipient = c.store.findBy("employees", "employeeId", r.opt("recipientEmployeeId"));
			long solved = c.store.where("tasks", "taskId", r.opt("taskId")).stream().filter(t -> t.optInt("status", 1) == 2).count();
			rows.add(new JSONObject().put("requestId", String.valueOf(r.opt("requestId"))).put("title", r.optString("title"))
					.put("content", r.optString("content")).put("effectiveDate", Lists.day(effective))
					.put("expiredDate", Lists.day(expires)).put("requestLevel", String.valueOf(r.opt("requestLevel")))
					.put("status", String.valueOf(r.opt("status"))).put("createdBy", String.valueOf(r.opt("createdByEmployeeId")))
					.put("cFullname", creator.optString("fullName")).put("cEmail", creator.optString("email"))
					.put("cEmployeeCode", creator.optString("employeeCode")).put("cOrgName", Lists.orgName(c.store, creator.opt("orgId")))
					.put("curRecipientId", String.valueOf(r.opt("recipientEmployeeId"))).put("curRecipientFullname", recipient.optString("fullName"))
					.put("curRecipientEmail", recipient.optString("email")).put("curRecipientCode", recipient.optString("employeeCode"))
					.put("numSolved", String.valueOf(solved)));
		}
		rows.sort(Comparator.comparing((JSONObject r) -> Lists.date(r.optString("effectiveDate")),
				Comparator.nullsFirst(Comparator.<LocalDate>naturalOrder())).reversed());
		for (JSONObject r : rows) {
			r.put("totalRows", String.valueOf(rows.size()));
		}
		return Action.Reply.ok(Lists.page(rows, p));
	}

	/**
	 * The missions of each specialised unit (type, as missionAction.getListOrgSpecialized offers
	 * them): performed by it (objectType 2: assigned by it), with the status (blank: all) and a
	 * start within startDate..completeDate.
	 */
	static Action.Reply countBySpecializedUnit(Action.Call c) throws Exception {
		JSONObject p = c.params;
		String status = p.optString("status", "").trim();
		String side = Lists.intParam(p, "objectType", 1) == 2 ? "orgAssignId" : "orgPerformId";
		LocalDate from = Lists.date(p.optString("startDate"));
		LocalDate to = Lists.date(p.optString("completeDate"));
		JSONArray out = new JSONArray();
		for (JSONObject org : Lists.all(c.store, "organizations")) {
			if (!Store.contains(org.optJSONArray("specializedTypes"), p.optString("type", "3"))) {
				continue;
			}
			int count = 0;
			for (JSONObject m : c.store.where("missions", side, org.opt("orgId"))) {
				int s = WorkActions.status(c.store, m);
				JSONObject wanted = c.store.findBy("missionStatuses", "value", status);
				boolean inStatus = status.isEmpty() || status.equals(String.valueOf(s))
						|| (wanted != null && Store.contains(wanted.optJSONArray("includes"), s));
				LocalDate start = Lists.date(m.optString("dateStart"));
				if (inStatus && ((from == null && to == null) || Lists.within(start, from, to))) {
					count++;
				}
			}
			out.put(new JSONObject().put("orgId", String.valueOf(org.opt("orgId"))).put("countMission", String.valueOf(count)));
		}
		return Action.Reply.ok(out);
	}

	/** The card of an employee for a period, created when missing. */
	private static JSONObject cardOf(Store store, Object employeeId, String period, int type) throws Exception {
		JSONObject card = card(store, employeeId, period, type);
		if (card == null) {
			card = new JSONObject().put("employeeId", Long.parseLong(String.valueOf(employeeId))).put("period", period).put("type", type)
					.put("isSigned", 0);
			store.list("taskCards").put(card);
		}
		return card;
	}

	/**
	 * Writes the task card file (type 1 approval, 2 rating) of each employee in listEmployee for
	 * the period; the file waits for the signature.
	 */
	static Action.Reply exportCards(Action.Call c) throws Exception {
		String period = period(c);
		JSONArray employees = c.params.optJSONArray("listEmployee");
		JSONArray out = new JSONArray();
		for (int i = 0; employees != null && i < employees.length(); i++) {
			JSONObject e = employees.getJSONObject(i);
			JSONObject staff = c.store.findBy("employees", "employeeId", e.opt("employeeId"));
			if (staff == null) {
				continue;
			}
			int type = Lists.intParam(c.params, "type", 1);
			JSONObject card = cardOf(c.store, staff.opt("employeeId"), period, type);
			String name = (type == 2 ? "danh-gia-" : "the-cong-viec-") + staff.optString("employeeCode") + "-" + period + ".pdf";
			card.put("exportedFile", name).put("exportedPath", "/cards/" + type + "/" + staff.opt("employeeId") + "/" + period + ".pdf");
			out.put(new JSONObject().put("employeeId", String.valueOf(staff.opt("employeeId"))).put("fullName", staff.optString("fullName"))
					.put("taskFileName", name).put("taskFilePath", card.optString("exportedPath")).put("storage", "1"));
		}
		return Action.Reply.ok(out);
	}

	/**
	 * Stand-in for the SIM/CA signing service: signs the exported card whose path is sent under
	 * status for the employee (enforcementId), records the approvals or the ratings of its tasks
	 * (listTask) and answers "1"; an unknown file is refused with 1002.
	 */
	static Action.Reply signCard(Action.Call c) throws Exception {
		String path = c.params.optString("status");
		for (JSONObject card : c.store.where("taskCards", "employeeId", c.params.opt("enforcementId"))) {
			if (path.equals(card.optString("exportedPath"))) {
				JSONArray approvals = c.params.optJSONArray("listTask");
				for (int i = 0; approvals != null && i < approvals.length(); i++) {
					JSONObject a = approvals.getJSONObject(i);
					JSONObject t = c.store.findBy("tasks", "taskId", a.opt("taskId"));
					if (t != null && card.optInt("type", 1) == 2) {
						for (String key : new String[] {"ratingPoint", "ratingQuality", "completedStatus"}) {
							t.putOpt(key, a.opt(key));
						}
						t.put("ratingComment", a.optString("approvalComment"));
					} else if (t != null) {
						t.put("approvalState", a.optInt("approvalState", 1)).put("approvalComment", a.optString("approvalComment"));
					}
				}
				card.put("isSigned", 1).put("fileAttachmentId", nextId(c.store, "taskCards", "fileAttachmentId"))
						.put("fileName", card.optString("exportedFile")).put("filePath", path).put("signComment", c.params.optString("missionId"));
				return Action.Reply.ok("1");
			}
		}
		return Action.Reply.error(1002, "");
	}

	/** Takes the signature off the employee's card (type) of the current period. */
	static Action.Reply cancelSignedCard(Action.Call c) throws Exception {
		JSONObject card = card(c.store, c.params.opt("enforcementId"), currentPeriod(), Lists.intParam(c.params, "type", 1));
		if (card == null || card.optInt("isSigned") != 1) {
			return Action.Reply.ok("0");
		}
		card.put("isSigned", 0).remove("fileName");
		return Action.Reply.ok("1");
	}

	/** The period asked for ("yyyyMM"), the current month when blank. */
	private static String period(Action.Call c) {
		String p = c.params.optString("period", "").trim();
		return p.matches("\\d{6}") ? p : currentPeriod();
	}

	private static String currentPeriod() {
		return LocalDate.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyyMM"));
	}

	/** An employee's tasks running in the period (yyyyMM). */
	private static List<JSONObject> tasksInPeriod(Store store, Object employeeId, String period) {
		LocalDate first = LocalDate.of(Integer.parseInt(period.substring(0, 4)), Integer.parseInt(period.substring(4)), 1);
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject t : Lists.all(store, "tasks")) {
			LocalDate start = Lists.date(t.optString("startTime"));
			LocalDate end = Lists.date(t.optString("endTime"));
			if (Store.same(t.opt("enforcementEmployeeId"), employeeId) && start != null && end != null
					&& !start.isAfter(first.plusMonths(1).minusDays(1)) && !end.isBefore(first)) {
				out.add(t);
			}
		}
		return out;
	}

	/**
	 * An employee's task card of a period (seed "taskCards", period "current" for this month): type
	 * 1 the tasks approved (the default), 2 the tasks rated; whether it is signed, its file.
	 */
	private static JSONObject card(Store store, Object employeeId, String period, int type) {
		for (JSONObject card : store.where("taskCards", "employeeId", employeeId)) {
			if (card.optInt("type", 1) == type
					&& (card.optString("period").equals(period) || (card.optString("period").equals("current") && period.equals(currentPeriod())))) {
				return card;
			}
		}
		return null;
	}

	/** The employees of a unit (orgId, with the units below it) with their task count and card state in the period. */
	static Action.Reply employeesOfPeriod(Action.Call c) throws Exception {
		Set<String> orgs = Lists.subtree(c.store, c.params.opt("orgId"));
		String period = period(c);
		int type = c.action.endsWith("Assess") ? 2 : 1;
		JSONArray out = new JSONArray();
		for (JSONObject e : Lists.all(c.store, "employees")) {
			if (!orgs.contains(String.valueOf(e.opt("orgId"))) || Store.same(e.opt("employeeId"), me(c))) {
				continue;
			}
			JSONObject card = card(c.store, e.opt("employeeId"), period, type);
			out.put(new JSONObject().put("employeeId", String.valueOf(e.opt("employeeId"))).put("fullName", e.optString("fullName"))
					.put("employeeCode", e.optString("employeeCode")).put("mobilePhone", e.optString("mobile"))
					.put("email", e.optString("email")).put("labourContractTypeId", "1").put("position", e.optString("jobTitle"))
					.put("isSigned", card != null && card.optInt("isSigned") == 1 ? "1" : "0")
					.put("totalTask", String.valueOf(tasksInPeriod(c.store, e.opt("employeeId"), period).size())));
		}
		return Action.Reply.ok(out);
	}

	/** The unit's assessment period: the current month, assessed from the 1st to the 5th of the next. */
	static Action.Reply periodState(Action.Call c) throws Exception {
		return Action.Reply.ok(new JSONObject().put("isAssessPeriod", 1).put("period", period(c)).put("assessTime", "1-5").put("assessTime1", "1-5"));
	}

	/**
	 * One employee's (enforcementId) tasks of the period with their approval and rating, whether
	 * the card of the kind (1 approval, 2 rating) is signed, and its file.
	 */
	static Action.Reply employeeCard(Action.Call c) throws Exception {
		String period = period(c);
		Object employeeId = c.params.opt("enforcementId");
		int type = c.action.contains("Assess") ? 2 : 1;
		JSONArray tasks = new JSONArray();
		for (JSONObject t : tasksInPeriod(c.store, employeeId, period)) {
			JSONObject r = new JSONObject().put("taskId", String.valueOf(t.opt("taskId"))).put("taskName", t.optString("taskName"))
					.put("content", t.optString("content")).put("taskType", "1")
					.put("startTime", Lists.day(Lists.date(t.optString("startTime")))).put("endTime", Lists.day(Lists.date(t.optString("endTime"))))
					.put("completedPercent", String.valueOf(t.optInt("completedPercent", 0))).put("approvalComment", t.optString("approvalComment"));
			for (String key : new String[] {"approvalState", "ratingPoint", "ratingQuality", "completedStatus", "ratingComment"}) {
				if (t.has(key)) {
					r.put(key, String.valueOf(t.opt(key)));
				}
			}
			person(c.store, r, "commander", t.opt("commanderEmployeeId"));
			tasks.put(person(c.store, r, "enforcement", t.opt("enforcementEmployeeId")));
		}
		JSONObject card = card(c.store, employeeId, period, type);
		JSONObject out = new JSONObject().put("isSigned", card != null && card.optInt("isSigned") == 1 ? "1" : "0");
		if (card != null && card.has("fileName")) {
			out.put("file", new JSONObject().put("fileAttachmentId", String.valueOf(card.opt("fileAttachmentId")))
					.put("fileName", card.optString("fileName")).put("filePath", card.optString("filePath")).put("fileSize", "1").toString());
		}
		JSONObject reply = new JSONObject().put("isAssignPeriod", 1).put("isAssessPeriod", 1)
				.put("isCurrentPeriod", period.equals(currentPeriod()) ? 1 : 0).put("period", period);
		if (type == 2) {
			return Action.Reply.ok(reply.put("isSigned", out.opt("isSigned")).putOpt("file", out.opt("file"))
					.put("listRegistrationTask", tasks).put("listAdditionalTask", new JSONArray()));
		}
		return Action.Reply.ok(reply.put("listEmployee", new JSONArray().put(out.put("listPerformTask", tasks)).toString()));
	}

	/** The signed-in staff member, who assigns the tasks created. */
	static Action.Reply userInfo(Action.Call c) throws Exception {
		JSONObject e = Lists.employee(c);
		return Action.Reply.ok(new JSONObject().put("userId", String.valueOf(e.opt("employeeId"))).put("fullName", e.optString("fullName"))
				.put("adOrgId", String.valueOf(e.opt("orgId"))));
	}

	/**
	 * The units (type 1: listOrg below orgParentId, or the user's units) or the people (type 2, and
	 * getListCommander: listCommander of the units in listParent, or of the user's units) tasks can
	 * be given to, filtered by keyword and paged.
	 */
	static Action.Reply treeEnforcement(Action.Call c) throws Exception {
		JSONObject p = c.params;
		String keyword = p.isNull("keyword") ? "" : p.optString("keyword");
		Set<String> units = new java.util.LinkedHashSet<String>();
		JSONArray parents = p.optJSONArray("listParent");
		for (int i = 0; parents != null && i < parents.length(); i++) {
			units.addAll(Lists.subtree(c.store, parents.getJSONObject(i).opt("parentId")));
		}
		if (units.isEmpty()) {
			units.addAll(Lists.userOrgs(c));
		}
		List<JSONObject> rows = new ArrayList<JSONObject>();
		if (Lists.intParam(p, "type", 2) == 1 && !c.action.endsWith("getListCommander")) {
			String parent = p.optString("orgParentId", "");
			for (JSONObject o : Lists.all(c.store, "organizations")) {
				boolean under = parent.isEmpty() ? units.contains(String.valueOf(o.opt("orgId"))) : Store.same(o.opt("orgParentId"), parent);
				if (under && Lists.matches(keyword, o.optString("orgName"))) {
					boolean leaf = c.store.where("organizations", "orgParentId", o.opt("orgId")).isEmpty();
					rows.add(new JSONObject().put("orgId", String.valueOf(o.opt("orgId"))).put("orgCode", o.optString("groupIdVof1"))
							.put("orgName", o.optString("orgName")).put("orgLevel", String.valueOf(o.opt("orgLevel")))
							.put("orgParentId", String.valueOf(o.opt("orgParentId"))).put("isLeaf", leaf ? "1" : "0")
							.put("isRoot", parent.isEmpty() ? "1" : "0").put("path", "/" + o.opt("orgId")));
				}
			}
			return Action.Reply.ok(new JSONObject().put("listOrg", Lists.page(rows, p)));
		}
		for (JSONObject e : Lists.all(c.store, "employees")) {
			if (units.contains(String.valueOf(e.opt("orgId"))) && Lists.matches(keyword, e.optString("fullName"))) {
				rows.add(new JSONObject().put("employeeId", String.valueOf(e.opt("employeeId"))).put("displayName", e.optString("fullName"))
						.put("email", e.optString("email")).put("position", e.optString("jobTitle"))
						.put("sysOrganizationId", String.valueOf(e.opt("orgId"))));
			}
		}
		JSONObject e = Lists.employee(c);
		return Action.Reply.ok(new JSONObject().put("listCommander", Lists.page(rows, p)).put("curOrgId", String.valueOf(e.opt("orgId")))
				.put("curOrgName", Lists.orgName(c.store, e.opt("orgId"))));
	}

	/** "dd/MM/yyyy[ HH:mm]" as a day. */
	private static LocalDate taskDay(String text) {
		String d = text == null ? "" : text.trim().split(" ")[0];
		String[] parts = d.split("/");
		return parts.length == 3 ? Lists.date(String.format("%02d/%02d/%s", Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), parts[2])) : null;
	}

	/**
	 * Creates a task for each performer in listEnforcement (taskId blank), or edits the task
	 * taskId: name, content, dates, field, progress. The commander is the signed-in user.
	 */
	static Action.Reply addTask(Action.Call c) throws Exception {
		JSONObject p = c.params;
		LocalDate start = taskDay(p.optString("startTime"));
		LocalDate end = taskDay(p.optString("endTime"));
		if (p.optString("taskName").trim().isEmpty() || start == null || end == null || end.isBefore(start)) {
			return Action.Reply.error(806, "");
		}
		JSONObject edited = task(c);
		List<JSONObject> targets = new ArrayList<JSONObject>();
		if (edited != null) {
			targets.add(edited);
		} else {
			JSONArray performers = p.optJSONArray("listEnforcement");
			for (int i = 0; performers != null && i < performers.length(); i++) {
				JSONObject t = new JSONObject().put("taskId", nextId(c.store, "tasks", "taskId")).put("commanderEmployeeId", me(c))
						.put("enforcementEmployeeId", Long.parseLong(performers.getJSONObject(i).optString("enforcementId")))
						.put("followerEmployeeIds", new JSONArray()).put("status", 1).put("receiveStatus", 0)
						.put("isMajor", Lists.intParam(performers.getJSONObject(i), "isMajor", 0));
				c.store.list("tasks").put(t);
				targets.add(t);
			}
			if (targets.isEmpty()) {
				return Action.Reply.error(806, "");
			}
		}
		for (JSONObject t : targets) {
			t.put("taskName", p.optString("taskName").trim()).put("content", p.optString("content"))
					.put("startTime", Lists.day(start)).put("endTime", Lists.day(end))
					.put("fieldId", Lists.intParam(p, "fieldId", 0)).put("completedPercent", Lists.intParam(p, "completedPercent", 0));
			if (edited == null) {
				addProcess(c, t, 0, 1, "", null);
			}
		}
		return Action.Reply.ok("1");
	}

	/** The signed-in user's employee id. */
	private static Object me(Action.Call c) {
		JSONObject e = Lists.employee(c);
		return e == null ? null : e.opt("employeeId");
	}

	private static JSONObject task(Action.Call c) {
		return c.store.findBy("tasks", "taskId", c.params.optString("taskId"));
	}

	private static String today() {
		return Lists.day(LocalDate.now());
	}

	/** Adds an employee's name, phone and email under the given prefix (commander, enforcement). */
	private static JSONObject person(Store store, JSONObject r, String prefix, Object employeeId) throws Exception {
		JSONObject e = store.findBy("employees", "employeeId", employeeId);
		if (e != null) {
			r.put(prefix + "Id", String.valueOf(e.opt("employeeId"))).put(prefix + "Name", e.optString("fullName"))
					.put(prefix + "MobilePhone", e.optString("mobile")).put(prefix + "Email", e.optString("email"));
		}
		return r;
	}

	/**
	 * One task with what the user may do on it: the commander edits, deletes, closes and approves
	 * or rejects a completed task; the performer receives or refuses it, then updates its progress.
	 * Detail status: 1 not started, 2 in progress, 3 completed; task type 1 assigned, 2 self-created
	 * (its commander performs it); commanderOrgName the commander's unit, orgName the performer's.
	 */
	static Action.Reply getTaskDetail(Action.Call c) throws Exception {
		JSONObject t = task(c);
		if (t == null) {
			return Action.Reply.error(806, "");
		}
		Object myId = me(c);
		boolean byMe = Store.same(t.opt("commanderEmployeeId"), myId);
		boolean toMe = Store.same(t.opt("enforcementEmployeeId"), myId);
		boolean done = t.optInt("status", 1) == 2;
		boolean closed = t.optInt("isClosed", 0) == 1;
		int received = t.optInt("receiveStatus", 1);
		boolean approvable = byMe && done && !closed && t.optInt("approvalState", 0) != 1;
		JSONObject permissions = new JSONObject().put("delete", byMe ? "1" : "0").put("edit", byMe && !closed ? "1" : "0")
				.put("receiveTask", toMe && received == 0 ? "1" : "0").put("rejectReceive", toMe && received == 0 ? "1" : "0")
				.put("reAssign", "0").put("close", byMe && !closed ? "1" : "0")
				.put("update", toMe && received == 1 && !done && !closed ? "1" : "0")
				.put("approve", approvable ? "1" : "0").put("rejectApprove", approvable ? "1" : "0");
		JSONObject field = c.store.findBy("taskFields", "fieldId", t.opt("fieldId"));
		JSONObject performer = c.store.findBy("employees", "employeeId", t.opt("enforcementEmployeeId"));
		JSONObject r = new JSONObject().put("taskName", t.optString("taskName")).put("content", t.optString("content"))
				.put("taskResult", t.optString("taskResult"))
				.put("taskType", Store.same(t.opt("commanderEmployeeId"), t.opt("enforcementEmployeeId")) ? "2" : "1").put("receiver", "1")
				.put("fieldId", String.valueOf(t.opt("fieldId"))).put("fieldName", field == null ? "" : field.optString("fieldName"))
				.put("startTime", Lists.day(Lists.date(t.optString("startTime"))))
				.put("endTime", Lists.day(Lists.date(t.optString("endTime"))))
				.put("status", done ? "3" : t.optInt("completedPercent", 0) > 0 ? "2" : "1")
				.put("completedPercent", String.valueOf(t.optInt("completedPercent", 0)))
				.put("isMajor", String.valueOf(t.optInt("isMajor", 0))).put("isClosed", closed ? "1" : "0")
				.put("isCompleted", done ? "1" : "0").put("permissionsForTask", permissions)
				.put("taskPath", t.has("parentTaskId") ? "/" + t.opt("parentTaskId") + "/" + t.opt("taskId") : "/" + t.opt("taskId"));
		if (t.has("approvalState")) {
			r.put("approvalState", String.valueOf(t.opt("approvalState"))).put("approvalComment", t.optString("approvalComment"));
		}
		if (t.has("ratingPoint")) {
			r.put("ratingPoint", String.valueOf(t.opt("ratingPoint")));
		}
		if (performer != null) {
			r.put("orgId", String.valueOf(performer.opt("orgId"))).put("orgName", Lists.orgName(c.store, performer.opt("orgId")));
		}
		JSONObject commander = c.store.findBy("employees", "employeeId", t.opt("commanderEmployeeId"));
		if (commander != null) {
			r.put("commanderOrgName", Lists.orgName(c.store, commander.opt("orgId")));
		}
		person(c.store, r, "commander", t.opt("commanderEmployeeId"));
		return Action.Reply.ok(person(c.store, r, "enforcement", t.opt("enforcementEmployeeId")));
	}

	interface Row {
		JSONObject of(Store store, JSONObject record) throws Exception;
	}

	/** A task's records of a collection, newest first where they are dated. */
	private static Action.Reply byTask(Action.Call c, String name, Row row) throws Exception {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject r : c.store.where(name, "taskId", c.params.optString("taskId"))) {
			rows.add(row.of(c.store, r));
		}
		if (!rows.isEmpty() && rows.get(0).has("createdDate")) {
			rows.sort(Comparator.comparing((JSONObject r) -> Lists.date(r.optString("createdDate")),
					Comparator.nullsFirst(Comparator.<LocalDate>naturalOrder())).reversed());
		}
		return Action.Reply.ok(new JSONArray(rows));
	}

	private static JSONObject process(Store store, JSONObject p) throws Exception {
		JSONObject r = person(store, new JSONObject(), "enforcement", p.opt("createdByEmployeeId"));
		return r.put("taskProcessId", String.valueOf(p.opt("taskProcessId"))).put("status", String.valueOf(p.opt("status")))
				.put("completedPercent", String.valueOf(p.opt("completedPercent"))).put("taskResult", p.optString("taskResult"))
				.put("createdBy", Lists.employeeName(store, p.opt("createdByEmployeeId")))
				.put("createdDate", Lists.day(Lists.date(p.optString("createdDate"))))
				.put("processType", String.valueOf(p.opt("processType"))).put("isCompleted", p.optInt("status") == 3 ? "1" : "0")
				.put("lstFileAttachment", new JSONArray()).putOpt("ratingPoint", p.opt("ratingPoint"));
	}

	/** A task's file or an employee's card file at path, as FileActions downloads it: {file name, task or employee}, or null. */
	static String[] taskFile(Store store, String path) {
		for (JSONObject f : store.where("taskFiles", "filePath", path)) {
			JSONObject task = store.findBy("tasks", "taskId", f.opt("taskId"));
			return new String[] {f.optString("fileName"), task == null ? "" : task.optString("taskName")};
		}
		for (JSONObject card : store.where("taskCards", "filePath", path)) {
			return new String[] {card.optString("fileName"), Lists.employeeName(store, card.opt("employeeId"))};
		}
		return null;
	}

	private static JSONObject file(Store store, JSONObject f) throws Exception {
		return new JSONObject().put("fileAttachmentId", String.valueOf(f.opt("fileAttachmentId"))).put("fileName", f.optString("fileName"))
				.put("filePath", f.optString("filePath")).put("storage", f.optString("storage"));
	}

	/** A task's sources (seed "taskSources"), with the one a task created from a document names itself (sourceType, sourceId). */
	static Action.Reply sources(Action.Call c) throws Exception {
		JSONArray out = (JSONArray) byTask(c, "taskSources", PersonalActions::source).data;
		JSONObject t = task(c);
		if (t != null && t.has("sourceType") && t.has("sourceId")) {
			out.put(source(c.store, new JSONObject().put("sourceMapId", "").put("sourceType", t.opt("sourceType"))
					.put("sourceId", t.opt("sourceId")).put("objectType", 1)));
		}
		return Action.Reply.ok(out);
	}

	/** A source: another task (3), a document (4), a request (7) or a mission (8), named from its record. */
	private static JSONObject source(Store store, JSONObject s) throws Exception {
		int type = s.optInt("sourceType");
		Object id = s.opt("sourceId");
		JSONObject src = type == 3 ? store.findBy("tasks", "taskId", id) : type == 4 ? store.findBy("documents", "documentId", id)
				: type == 7 ? store.findBy("requests", "requestId", id) : type == 8 ? store.findBy("missions", "missionId", id) : null;
		String name = src == null ? "" : src.optString(type == 3 ? "taskName" : type == 8 ? "missionName" : "title");
		return new JSONObject().put("sourceMapId", String.valueOf(s.opt("sourceMapId"))).put("sourceName", name)
				.put("sourceId", String.valueOf(id)).put("sourceType", String.valueOf(type)).put("objectId", String.valueOf(id))
				.put("objectType", String.valueOf(s.opt("objectType")));
	}

	private static JSONObject receiver(Store store, JSONObject h) throws Exception {
		return new JSONObject().put("commanderId", String.valueOf(h.opt("commanderEmployeeId")))
				.put("commanderName", Lists.employeeName(store, h.opt("commanderEmployeeId")))
				.put("createdBy", String.valueOf(h.opt("createdByEmployeeId")))
				.put("createdName", Lists.employeeName(store, h.opt("createdByEmployeeId")))
				.put("createdDate", Lists.day(Lists.date(h.optString("createdDate"))))
				.put("receiverComment", h.optString("receiverComment")).put("status", String.valueOf(h.opt("status")));
	}

	private static long nextId(Store store, String name, String field) {
		long max = 0;
		for (JSONObject r : Lists.all(store, name)) {
			max = Math.max(max, r.optLong(field));
		}
		return max + 1;
	}

	/** Adds a progress record to a task's history. */
	private static void addProcess(Action.Call c, JSONObject t, int type, int status, String result, Object rating) throws Exception {
		JSONObject p = new JSONObject().put("taskProcessId", nextId(c.store, "taskProcesses", "taskProcessId")).put("taskId", t.opt("taskId"))
				.put("createdByEmployeeId", me(c)).put("createdDate", today()).put("processType", type).put("status", status)
				.put("completedPercent", t.optInt("completedPercent", 0)).put("taskResult", result);
		if (rating != null && !String.valueOf(rating).isEmpty()) {
			p.put("ratingPoint", rating);
		}
		c.store.list("taskProcesses").put(p);
	}

	/** The performer receives (receiverType 2) or refuses (3) the task, with a comment. */
	static Action.Reply receiveTaskStatus(Action.Call c) throws Exception {
		JSONObject t = task(c);
		String type = c.params.optString("receiverType");
		if (t == null || !Store.same(t.opt("enforcementEmployeeId"), me(c)) || !(type.equals("2") || type.equals("3"))) {
			return Action.Reply.ok("false");
		}
		t.put("receiveStatus", type.equals("2") ? 1 : 2);
		c.store.list("taskReceivers").put(new JSONObject().put("taskId", t.opt("taskId")).put("commanderEmployeeId", t.opt("commanderEmployeeId"))
				.put("createdByEmployeeId", me(c)).put("createdDate", today())
				.put("receiverComment", c.params.optString("receiverComment")).put("status", type.equals("2") ? 1 : 3));
		return Action.Reply.ok("true");
	}

	/** The performer reports progress; status 3 (or 100%) completes the task. */
	static Action.Reply updateTaskProcess(Action.Call c) throws Exception {
		JSONObject t = task(c);
		if (t == null || !Store.same(t.opt("enforcementEmployeeId"), me(c))) {
			return Action.Reply.ok("0");
		}
		int percent = Math.max(0, Math.min(100, Lists.intParam(c.params, "completedPercent", t.optInt("completedPercent", 0))));
		boolean done = percent == 100 || c.params.optString("status").equals("3");
		t.put("completedPercent", done ? 100 : percent).put("taskResult", c.params.optString("taskResult"));
		if (done) {
			t.put("status", 2).put("completedDate", today()).remove("approvalState");
		}
		addProcess(c, t, done ? 3 : 2, done ? 3 : 2, c.params.optString("taskResult"), c.params.opt("ratingPoint"));
		return Action.Reply.ok("1");
	}

	/** The commander approves (isApprove 1, with a rating) or rejects a completed task; a rejected task goes back in progress. */
	static Action.Reply approveOrReject(Action.Call c) throws Exception {
		JSONObject t = task(c);
		if (t == null || !Store.same(t.opt("commanderEmployeeId"), me(c)) || t.optInt("status", 1) != 2) {
			return Action.Reply.ok("0");
		}
		boolean approve = c.params.optString("isApprove").equals("1");
		t.put("approvalState", approve ? 1 : 2).put("approvalComment", c.params.optString("taskResult"));
		if (approve) {
			t.put("ratingPoint", c.params.opt("ratingPoint"));
		} else {
			t.put("status", 1).remove("completedDate");
		}
		addProcess(c, t, approve ? 4 : 5, approve ? 3 : 2, c.params.optString("taskResult"), approve ? c.params.opt("ratingPoint") : null);
		return Action.Reply.ok("1");
	}

	static Action.Reply closeTask(Action.Call c) throws Exception {
		JSONObject t = task(c);
		if (t == null || !Store.same(t.opt("commanderEmployeeId"), me(c))) {
			return Action.Reply.ok("0");
		}
		t.put("isClosed", 1);
		addProcess(c, t, 6, t.optInt("status", 1) == 2 ? 3 : 2, "", null);
		return Action.Reply.ok("1");
	}

	/** The commander deletes a task with its history, files and sources. */
	static Action.Reply deleteTask(Action.Call c) throws Exception {
		JSONObject t = task(c);
		if (t == null || !Store.same(t.opt("commanderEmployeeId"), me(c))) {
			return Action.Reply.error(806, "");
		}
		for (String name : new String[] {"tasks", "taskProcesses", "taskFiles", "taskSources", "taskReceivers"}) {
			JSONArray a = c.store.list(name);
			for (int i = a.length() - 1; i >= 0; i--) {
				if (Store.same(a.optJSONObject(i).opt("taskId"), t.opt("taskId"))) {
					a.remove(i);
				}
			}
		}
		return Action.Reply.ok("1");
	}

	/** The rating scale of a unit (orgId), or of the unit performing a task (taskId). */
	static Action.Reply ratioConfig(Action.Call c) throws Exception {
		Object org = c.params.opt("orgId");
		JSONObject t = task(c);
		if (t != null) {
			JSONObject e = c.store.findBy("employees", "employeeId", t.opt("enforcementEmployeeId"));
			org = e == null ? null : e.opt("orgId");
		}
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject r : c.store.where("ratioConfigs", "orgId", org)) {
			rows.add(new JSONObject(r.toString()));
		}
		return Action.Reply.ok(new JSONArray(rows));
	}

	/** Days past endTime (until completedDate once completed), -1 when not late. */
	private static long delay(JSONObject task) {
		LocalDate end = Lists.date(task.optString("endTime"));
		LocalDate until = task.optInt("status", 1) == 2 ? Lists.date(task.optString("completedDate")) : LocalDate.now();
		long days = end == null || until == null ? 0 : ChronoUnit.DAYS.between(end, until);
		return days > 0 ? days : -1;
	}

	/**
	 * The user's tasks: type 1 given to the user, 2 given by the user, 3 followed by the user,
	 * 0 any of these; only those performed by enforcementId when sent. status (0 all) as the tab's filter offers it
	 * per type: types 0 and 1 by progress (1 in progress, 2 completed, 3 in progress and late),
	 * type 2 by rating (1 not rated, 2 rated), type 3 by approval (1 awaiting, 2 approved, 3 rejected). keyword on the name, startDateFrom/startDateTo (dd/MM/yyyy) on the
	 * start; by start, newest first, paged by startRecord/pageSize. isCount 1 gives the number.
	 */
	static Action.Reply getListTask(Action.Call c) throws Exception {
		JSONObject p = c.params;
		JSONObject me = Lists.employee(c);
		Object myId = me == null ? null : me.opt("employeeId");
		int type = Lists.intParam(p, "type", 0);
		int status = Lists.intParam(p, "status", 0);
		String performer = p.optString("enforcementId", "").trim();
		LocalDate from = Lists.date(p.optString("startDateFrom"));
		LocalDate to = Lists.date(p.optString("startDateTo"));
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject t : Lists.all(c.store, "tasks")) {
			boolean toMe = Store.same(t.opt("enforcementEmployeeId"), myId);
			boolean byMe = Store.same(t.opt("commanderEmployeeId"), myId);
			boolean following = Store.contains(t.optJSONArray("followerEmployeeIds"), myId);
			boolean mine = type == 1 ? toMe : type == 2 ? byMe : type == 3 ? following : (toMe || byMe || following);
			if (!performer.isEmpty()) {
				mine &= Store.same(t.opt("enforcementEmployeeId"), performer);
			}
			int s = t.optInt("status", 1);
			long late = delay(t);
			int approval = t.optInt("approvalState", 0);
			boolean inStatus = status == 0 || (type == 2 ? (approval == 1) == (status == 2)
					: type == 3 ? (status == 1 ? s == 2 && approval == 0 : approval == status - 1)
					: (status == 3 ? s == 1 && late > 0 : s == status));
			LocalDate start = Lists.date(t.optString("startTime"));
			if (!mine || !inStatus || !Lists.matches(p.optString("keyword", ""), t.optString("taskName"))
					|| ((from != null || to != null) && !Lists.within(start, from, to))) {
				continue;
			}
			JSONObject commander = c.store.findBy("employees", "employeeId", t.opt("commanderEmployeeId"));
			JSONObject performerRec = c.store.findBy("employees", "employeeId", t.opt("enforcementEmployeeId"));
			JSONObject r = new JSONObject().put("taskId", String.valueOf(t.opt("taskId"))).put("taskName", t.optString("taskName"))
					.put("startTime", Lists.day(start)).put("endTime", Lists.day(Lists.date(t.optString("endTime"))))
					.put("completedPercent", t.optInt("completedPercent", 0)).put("isMajor", t.optInt("isMajor", 0))
					.put("status", s).put("delayTime", String.valueOf(late));
			if (commander != null) {
				r.put("commanderId", String.valueOf(commander.opt("employeeId"))).put("commanderName", commander.optString("fullName"))
						.put("commanderMobilePhone", commander.optString("mobile")).put("commanderEmail", commander.optString("email"));
			}
			if (performerRec != null) {
				r.put("enforcementId", String.valueOf(performerRec.opt("employeeId"))).put("enforcementName", performerRec.optString("fullName"))
						.put("enforcementEmail", performerRec.optString("email"));
			}
			rows.add(r);
		}
		if (Lists.intParam(p, "isCount", 0) == 1) {
			return Action.Reply.ok(String.valueOf(rows.size()));
		}
		rows.sort(Comparator.comparing((JSONObject r) -> Lists.date(r.optString("startTime")),
				Comparator.nullsFirst(Comparator.<LocalDate>naturalOrder())).reversed());
		return Action.Reply.ok(Lists.page(rows, p));
	}
}
