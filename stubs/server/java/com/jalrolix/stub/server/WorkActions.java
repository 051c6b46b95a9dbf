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
	 * type 1 (department work): missions performed by orgPerformId, else by the user's units;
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
				unit = perform.isEmpty() ? mine.contains(mPerform) : perform.equals(mPerform);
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
					.put("orgType", String.valueOf(m.optInt("orgType", 1))).put("status", String.valueOf(status(c.store, m))));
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
}
