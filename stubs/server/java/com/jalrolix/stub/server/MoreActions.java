// Stand-in for the real backend: the "more" part's actions (the user's comment templates).
package com.jalrolix.stub.server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

final class MoreActions {
	private MoreActions() {
	}

	/** Templates a user may keep of one type. */
	static final int MAX_TEMPLATES = 20;

	static void register(Map<String, Action> t) {
		t.put("tempAction.getListTemplate", MoreActions::getListTemplate);
		t.put("tempAction.addTemplate", MoreActions::addTemplate);
		t.put("tempAction.editTemplate", MoreActions::editTemplate);
		t.put("tempAction.deleteListTemplate", MoreActions::deleteListTemplate);
		t.put("tempAction.updateIndexTemplate", MoreActions::updateIndexTemplate);
	}

	/** The user's templates of the request's tempType, in their order. */
	static List<JSONObject> templates(Action.Call c) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject t : c.store.where("commentTemplates", "userId", c.session.userId)) {
			if (Store.same(t.opt("tempType"), c.params.optString("tempType", "0"))) {
				out.add(t);
			}
		}
		out.sort(Comparator.comparingInt(t -> t.optInt("tempIndex")));
		return out;
	}

	static boolean nameTaken(List<JSONObject> list, String name, Object exceptId) {
		for (JSONObject t : list) {
			if (t.optString("tempName").trim().equalsIgnoreCase(name.trim()) && !Store.same(t.opt("tempId"), exceptId)) {
				return true;
			}
		}
		return false;
	}

	static void renumber(List<JSONObject> list) throws Exception {
		for (int i = 0; i < list.size(); i++) {
			list.get(i).put("tempIndex", i);
		}
	}

	static Action.Reply getListTemplate(Action.Call c) throws Exception {
		JSONArray out = new JSONArray();
		for (JSONObject t : templates(c)) {
			out.put(new JSONObject().put("tempId", String.valueOf(t.opt("tempId"))).put("tempName", t.optString("tempName"))
					.put("tempIndex", t.optInt("tempIndex")).put("createBy", t.optInt("userId")));
		}
		return Action.Reply.ok(out);
	}

	/** The new template's id; -2 when the name is taken, -3 when the user has the most allowed. */
	static Action.Reply addTemplate(Action.Call c) throws Exception {
		List<JSONObject> list = templates(c);
		String name = c.params.optString("tempName", "").trim();
		if (name.isEmpty()) {
			return Action.Reply.ok("-1");
		}
		if (nameTaken(list, name, null)) {
			return Action.Reply.ok("-2");
		}
		if (list.size() >= MAX_TEMPLATES) {
			return Action.Reply.ok("-3");
		}
		long id = 1;
		JSONArray all = c.store.list("commentTemplates");
		for (int i = 0; i < all.length(); i++) {
			id = Math.max(id, all.getJSONObject(i).optLong("tempId") + 1);
		}
		all.put(new JSONObject().put("tempId", id).put("userId", c.session.userId).put("tempType", c.params.optString("tempType", "0"))
				.put("tempName", name).put("tempIndex", list.size()));
		return Action.Reply.ok(String.valueOf(id));
	}

	/** Renames one of the user's templates; 700 when another one has the name. */
	static Action.Reply editTemplate(Action.Call c) throws Exception {
		List<JSONObject> list = templates(c);
		String name = c.params.optString("tempName", "").trim();
		if (nameTaken(list, name, c.params.opt("tempId"))) {
			return Action.Reply.error(700, "Template exists");
		}
		for (JSONObject t : list) {
			if (Store.same(t.opt("tempId"), c.params.opt("tempId")) && !name.isEmpty()) {
				t.put("tempName", name);
				return Action.Reply.ok("1");
			}
		}
		return Action.Reply.ok("0");
	}

	/** Removes the listed templates ([{tempId}]) of the user and closes up the order. */
	static Action.Reply deleteListTemplate(Action.Call c) throws Exception {
		JSONArray ids = HomeActions.idList(c.params, "listTemplate");
		JSONArray all = c.store.list("commentTemplates");
		for (int i = all.length() - 1; i >= 0; i--) {
			JSONObject t = all.getJSONObject(i);
			for (int j = 0; j < ids.length(); j++) {
				if (Store.same(t.opt("userId"), c.session.userId) && Store.same(t.opt("tempId"), ids.getJSONObject(j).opt("tempId"))) {
					all.remove(i);
					break;
				}
			}
		}
		renumber(templates(c));
		return Action.Reply.ok("1");
	}

	/** Moves tempId from tempCurIndex to tempNewIndex in the user's order. */
	static Action.Reply updateIndexTemplate(Action.Call c) throws Exception {
		List<JSONObject> list = templates(c);
		int from = Lists.intParam(c.params, "tempCurIndex", -1);
		int to = Lists.intParam(c.params, "tempNewIndex", -1);
		if (from < 0 || from >= list.size() || to < 0 || to >= list.size()
				|| !Store.same(list.get(from).opt("tempId"), c.params.opt("tempId"))) {
			return Action.Reply.ok("0");
		}
		list.add(to, list.remove(from));
		renumber(list);
		return Action.Reply.ok("1");
	}
}
