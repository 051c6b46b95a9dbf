// Stand-in for the real backend: the personal-work tab's task list (taskAction.getListTask).
package com.jalrolix.stub.server;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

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
	}

	/** Days past endTime (until completedDate once completed), -1 when not late. */
	private static long delay(JSONObject task) {
		LocalDate end = Lists.date(task.optString("endTime"));
		LocalDate until = task.optInt("status", 1) == 2 ? Lists.date(task.optString("completedDate")) : LocalDate.now();
		long days = end == null || until == null ? 0 : ChronoUnit.DAYS.between(end, until);
		return days > 0 ? days : -1;
	}

	/**
	 * The user's tasks: type 1 given to the user, 2 given by the user (to enforcementId when
	 * sent), 3 followed by the user, 0 any of these. status 1 in progress, 2 completed, 3 in
	 * progress and late, 0 all. keyword on the name, startDateFrom/startDateTo (dd/MM/yyyy) on the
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
			if (type == 2 && !performer.isEmpty()) {
				mine &= Store.same(t.opt("enforcementEmployeeId"), performer);
			}
			int s = t.optInt("status", 1);
			long late = delay(t);
			boolean inStatus = status == 0 || (status == 3 ? s == 1 && late > 0 : s == status);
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
