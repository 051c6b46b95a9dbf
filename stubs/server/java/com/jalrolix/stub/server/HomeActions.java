// Stand-in for the real backend: the actions the main screen calls when it opens.
package com.jalrolix.stub.server;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

final class HomeActions {
	private HomeActions() {
	}

	static void register(Map<String, Action> t) {
		t.put("textAction.getCountHome", HomeActions::getCountHome);
		t.put("commonAction.getSupportCustomerInfo", c -> Action.Reply.ok(c.store.object("support")));
		t.put("syncFavAction.syncEmployeeFav", HomeActions::syncEmployeeFav);
		t.put("syncFavAction.syncOrganizationFav", HomeActions::syncOrganizationFav);
		t.put("missionAction.getListOrgSpecialized", HomeActions::getListOrgSpecialized);
		t.put("CertManagementAction.getCertStateNow", HomeActions::getCertStateNow);
	}

	/**
	 * The badges: texts waiting for the user's signature (ordinary and financial apart), texts
	 * waiting for the user's review, and incoming documents the user has not finished.
	 */
	static Action.Reply getCountHome(Action.Call c) throws Exception {
		String userId = String.valueOf(c.session.userId);
		int sign = 0, signMoney = 0, review = 0, processing = 0;
		JSONArray texts = c.store.list("texts");
		for (int i = 0; i < texts.length(); i++) {
			JSONObject t = texts.getJSONObject(i);
			if ("waiting".equals(stateOf(t.optJSONArray("signers"), userId))) {
				if (t.optInt("isFinancial", 0) == 1) {
					signMoney++;
				} else {
					sign++;
				}
			}
			if ("waiting".equals(stateOf(t.optJSONArray("reviewers"), userId))) {
				review++;
			}
		}
		JSONArray docs = c.store.list("documents");
		for (int i = 0; i < docs.length(); i++) {
			String status = stateOf(docs.getJSONObject(i).optJSONArray("receivers"), userId);
			if (status != null && !status.equals("done")) {
				processing++;
			}
		}
		return Action.Reply.ok(new JSONObject().put("countTextWaitSign", String.valueOf(sign))
				.put("countTextWaitSignMoney", String.valueOf(signMoney)).put("docProcessing", String.valueOf(processing))
				.put("countTextSecretaryWaitSign", String.valueOf(review)));
	}

	/** The state of the user's entry in a list of {userId, state}, null when absent. */
	static String stateOf(JSONArray entries, String userId) {
		for (int i = 0; entries != null && i < entries.length(); i++) {
			JSONObject e = entries.optJSONObject(i);
			if (e != null && Store.same(e.opt("userId"), userId)) {
				return e.optString("state", e.optString("status", ""));
			}
		}
		return null;
	}

	static JSONArray idList(JSONObject params, String name) throws Exception {
		JSONArray a = params.optJSONArray(name);
		if (a == null && params.has(name)) {
			a = new JSONArray(params.optString(name));
		}
		return a == null ? new JSONArray() : a;
	}

	/** One entry per id asked for, in order; an id the store lacks comes back inactive. */
	static Action.Reply syncEmployeeFav(Action.Call c) throws Exception {
		JSONArray ids = idList(c.params, "listEmployeeIdSync");
		JSONArray out = new JSONArray();
		for (int i = 0; i < ids.length(); i++) {
			Object id = ids.opt(i);
			JSONObject e = c.store.findBy("employees", "employeeId", id);
			JSONObject r = new JSONObject().put("employeeId", String.valueOf(id));
			if (e == null) {
				r.put("isActive", "0");
			} else {
				JSONObject org = c.store.findBy("organizations", "orgId", e.opt("orgId"));
				JSONObject user = c.store.findBy("users", "employeeId", id);
				r.put("groupId", String.valueOf(e.opt("orgId"))).put("groupName", org == null ? "" : org.optString("orgName"))
						.put("email", e.optString("email")).put("fullName", e.optString("fullName"))
						.put("jobTitle", e.optString("jobTitle")).put("mobile", e.optString("mobile"))
						.put("staffid", user == null ? "" : String.valueOf(user.opt("userId")))
						.put("employeeCode", e.optString("employeeCode")).put("isActive", String.valueOf(e.optInt("isActive", 1)));
			}
			out.put(r);
		}
		return Action.Reply.ok(out);
	}

	/** One entry per organization id asked for, in order, with its path of ids from the top. */
	static Action.Reply syncOrganizationFav(Action.Call c) throws Exception {
		JSONArray ids = idList(c.params, "listGroupIdSync");
		JSONArray out = new JSONArray();
		for (int i = 0; i < ids.length(); i++) {
			Object id = ids.opt(i);
			JSONObject org = c.store.findBy("organizations", "orgId", id);
			JSONObject r = new JSONObject().put("orgId", String.valueOf(id));
			if (org == null) {
				r.put("isActive", "0");
			} else {
				r.put("path", path(c.store, org)).put("orgParentId", String.valueOf(org.opt("orgParentId")))
						.put("orgLevel", String.valueOf(org.opt("orgLevel"))).put("orgName", org.optString("orgName"))
						.put("groupIdVof1", org.optString("groupIdVof1")).put("isActive", String.valueOf(org.optInt("isActive", 1)))
						.put("orgLevelManage", String.valueOf(org.opt("orgLevelManage")));
			}
			out.put(r);
		}
		return Action.Reply.ok(out);
	}

	/** The organizations that handle the given specialized type. */
	static Action.Reply getListOrgSpecialized(Action.Call c) throws Exception {
		String type = c.params.optString("type", "");
		JSONArray orgs = c.store.list("organizations");
		JSONArray out = new JSONArray();
		for (int i = 0; i < orgs.length(); i++) {
			JSONObject org = orgs.getJSONObject(i);
			if (Store.contains(org.optJSONArray("specializedTypes"), type)) {
				out.put(new JSONObject().put("orgId", org.optInt("orgId")).put("orgName", org.optString("orgName")));
			}
		}
		return Action.Reply.ok(out);
	}

	/** The user's signing certificates, with the days left until each expires (validTo: a seed date or yyyy-MM-dd). */
	static Action.Reply getCertStateNow(Action.Call c) throws Exception {
		JSONArray out = new JSONArray();
		LocalDate today = LocalDate.now();
		for (JSONObject cert : c.store.where("certs", "userId", c.session.userId)) {
			LocalDate validTo = Lists.date(cert.getString("validTo"));
			if (validTo == null) {
				validTo = LocalDate.parse(cert.getString("validTo"));
			}
			out.put(new JSONObject().put("isCertInSim", cert.optInt("isCertInSim", 0))
					.put("crtTrusted", cert.optString("crtTrusted", "0"))
					.put("daysOfCertActive", ChronoUnit.DAYS.between(today, validTo))
					.put("mobile", cert.optString("mobile"))
					.put("validTo", Lists.day(validTo)));
		}
		return Action.Reply.ok(out);
	}

	// ------------------------------------------------------------------ organization tree

	/** The organization and its parents, from the top down. */
	static List<JSONObject> ancestors(Store store, JSONObject org) {
		List<JSONObject> chain = new ArrayList<JSONObject>();
		JSONObject o = org;
		while (o != null && chain.size() < 50) {
			chain.add(o);
			o = store.findBy("organizations", "orgId", o.opt("orgParentId"));
		}
		Collections.reverse(chain);
		return chain;
	}

	/** "/100/101/" style path of ids. */
	static String path(Store store, JSONObject org) {
		StringBuilder sb = new StringBuilder("/");
		for (JSONObject o : ancestors(store, org)) {
			sb.append(o.opt("orgId")).append('/');
		}
		return sb.toString();
	}

	/** "Top - Middle - Org" style path of names. */
	static String pathName(Store store, JSONObject org) {
		StringBuilder sb = new StringBuilder();
		for (JSONObject o : ancestors(store, org)) {
			if (sb.length() > 0) {
				sb.append(" - ");
			}
			sb.append(o.optString("orgName"));
		}
		return sb.toString();
	}
}
