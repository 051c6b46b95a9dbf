// Stand-in for the real backend: the calendar tab's week of meetings and commanders on duty (MettingWeek.*).
package com.jalrolix.stub.server;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

final class CalendarActions {
	private CalendarActions() {
	}

	static void register(Map<String, Action> t) {
		t.put("MettingWeek.getLstMeetingWeek", CalendarActions::getLstMeetingWeek);
		t.put("MettingWeek.getMeetingComanderResult", CalendarActions::getMeetingComanderResult);
		t.put("MettingWeek.getWorkMeetingDirector", CalendarActions::getWorkMeetingDirector);
	}

	/** Monday of the week weekAmount weeks away from the current one. */
	private static LocalDate monday(JSONObject params) {
		return LocalDate.now().with(DayOfWeek.MONDAY).plusWeeks(Lists.intParam(params, "weekAmount", 0));
	}

	/**
	 * The meetings of the week weekAmount weeks from now (Monday to Sunday), by day and start
	 * time. type 2 keeps those the user (userId) chairs, supports or attends; other types list
	 * every meeting of the week. "duration" is the time range ("08:00-09:30"): the client
	 * splits it on '-' for the begin and end times.
	 */
	static Action.Reply getLstMeetingWeek(Action.Call c) throws Exception {
		LocalDate from = monday(c.params);
		LocalDate to = from.plusDays(6);
		JSONObject user = c.store.findBy("users", "userId", c.params.optString("userId", String.valueOf(c.session.userId)));
		Object me = user == null ? null : user.opt("employeeId");
		boolean mine = c.params.optString("type", "").equals("2");
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject m : Lists.all(c.store, "meetings")) {
			LocalDate day = Lists.date(m.optString("startday"));
			if (!Lists.within(day, from, to)) {
				continue;
			}
			JSONArray participants = m.optJSONArray("participantEmployeeIds");
			if (mine && !(Store.same(m.opt("presidentEmployeeId"), me) || Store.same(m.opt("supporterEmployeeId"), me)
					|| Store.contains(participants, me))) {
				continue;
			}
			rows.add(row(c.store, m, day));
		}
		rows.sort(Comparator.comparing((JSONObject r) -> Lists.date(r.optString("startday")))
				.thenComparing(r -> r.optString("duration")));
		return Action.Reply.ok(new JSONArray(rows));
	}

	/**
	 * One meeting as the lists send it. Its times go in "duration"; startWorkTime and
	 * endtWorkTime stay blank, as the client fills them only for work items, not meetings.
	 */
	private static JSONObject row(Store store, JSONObject m, LocalDate day) throws Exception {
		JSONArray participants = m.optJSONArray("participantEmployeeIds");
		StringBuilder names = new StringBuilder();
		for (int i = 0; participants != null && i < participants.length(); i++) {
			names.append(names.length() > 0 ? ", " : "").append(Lists.employeeName(store, participants.opt(i)));
		}
		return new JSONObject().put("meetingId", m.optInt("meetingId")).put("subject", m.optString("subject"))
				.put("startday", Lists.day(day)).put("startWorkTime", "").put("endtWorkTime", "")
				.put("meetingTime", m.optString("startWorkTime") + " - " + m.optString("endWorkTime"))
				.put("roomName", m.optString("roomName")).put("president", Lists.employeeName(store, m.opt("presidentEmployeeId")))
				.put("supporter", Lists.employeeName(store, m.opt("supporterEmployeeId"))).put("participant", names.toString())
				.put("status", String.valueOf(m.optInt("status", 1))).put("meetingScope", m.optString("meetingScope", ""))
				.put("duration", m.optString("startWorkTime") + "-" + m.optString("endWorkTime")).put("mainMeeting", m.optString("mainMeeting", ""))
				.put("preMeetingTask", m.optString("preMeetingTask", ""))
				.put("userFullName", Lists.employeeName(store, m.opt("createdByEmployeeId")));
	}

	/**
	 * The directors' meetings (Monday to Sunday) of the week holding dateFrom ("dd/MM/yyyy"):
	 * those a director (a commander of level 1) chairs; authSupport "1" adds those a director
	 * attends. userFullName is the chairing director, by whom the client groups the list.
	 */
	static Action.Reply getWorkMeetingDirector(Action.Call c) throws Exception {
		LocalDate date = Lists.date(c.params.optString("dateFrom"));
		LocalDate from = (date == null ? LocalDate.now() : date).with(DayOfWeek.MONDAY);
		List<Object> directors = new ArrayList<Object>();
		for (JSONObject m : Lists.all(c.store, "meetingCommanders")) {
			if (m.optInt("groupLevel") == 1) {
				directors.add(m.opt("employeeId"));
			}
		}
		boolean attended = c.params.optString("authSupport").equals("1");
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject m : Lists.all(c.store, "meetings")) {
			LocalDate day = Lists.date(m.optString("startday"));
			boolean chairs = false;
			boolean attends = false;
			for (Object d : directors) {
				chairs |= Store.same(m.opt("presidentEmployeeId"), d);
				attends |= Store.contains(m.optJSONArray("participantEmployeeIds"), d);
			}
			if (Lists.within(day, from, from.plusDays(6)) && (chairs || attended && attends)) {
				rows.add(row(c.store, m, day).put("userFullName", Lists.employeeName(c.store, m.opt("presidentEmployeeId"))));
			}
		}
		rows.sort(Comparator.comparing((JSONObject r) -> Lists.date(r.optString("startday")))
				.thenComparing(r -> r.optString("duration")));
		return Action.Reply.ok(new JSONArray(rows));
	}

	/**
	 * The commanders on duty during that week for the unit commandType or a unit above it, with
	 * their duty dates.
	 */
	static Action.Reply getMeetingComanderResult(Action.Call c) throws Exception {
		LocalDate from = monday(c.params);
		LocalDate to = from.plusDays(6);
		JSONObject org = c.store.findBy("organizations", "orgId", c.params.optString("commandType", ""));
		List<String> units = new ArrayList<String>();
		for (JSONObject o : org == null ? new ArrayList<JSONObject>() : HomeActions.ancestors(c.store, org)) {
			units.add(String.valueOf(o.opt("orgId")));
		}
		JSONArray out = new JSONArray();
		for (JSONObject m : Lists.all(c.store, "meetingCommanders")) {
			LocalDate start = Lists.date(m.optString("fromDate"));
			LocalDate end = Lists.date(m.optString("toDate"));
			if (start == null || end == null || end.isBefore(from) || start.isAfter(to) || !units.contains(String.valueOf(m.opt("orgId")))) {
				continue;
			}
			out.put(new JSONObject().put("mmMeetingComanderId", String.valueOf(m.opt("mmMeetingComanderId")))
					.put("staffId", String.valueOf(m.opt("employeeId"))).put("staffName", Lists.employeeName(c.store, m.opt("employeeId")))
					.put("groupLevel", String.valueOf(m.opt("groupLevel"))).put("fromDate", Lists.day(start))
					.put("toDate", Lists.day(end)).put("groupComanderId", String.valueOf(m.opt("orgId"))));
		}
		return Action.Reply.ok(out);
	}
}
