// Stand-in for the real backend: the Authenticate.* actions (sign-in, session, password, favourites).
package com.jalrolix.stub.server;

import java.security.KeyPairGenerator;
import java.util.Base64;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

final class AuthenticateActions {
	private AuthenticateActions() {
	}

	private static String rsaPublicKey;

	static void register(Map<String, Action> t) {
		t.put("Authenticate.login", AuthenticateActions::login);
		t.put("Authenticate.logOut", AuthenticateActions::logOut);
		t.put("Authenticate.changePass", AuthenticateActions::changePass);
		t.put("Authenticate.getRsaKeyPublic", AuthenticateActions::getRsaKeyPublic);
		t.put("Authenticate.checkLockAccountSSO", AuthenticateActions::checkLockAccountSSO);
		t.put("Authenticate.CheckServerStatus", c -> Action.Reply.ok("1"));
		t.put("Authenticate.SyncFavouriteList", AuthenticateActions::syncFavouriteList);
	}

	/**
	 * loginName and password checked against the seeded users; a match opens a session whose
	 * keys go back with the user's profile, anything else is refused with 201.
	 */
	static Action.Reply login(Action.Call c) throws Exception {
		JSONObject user = c.store.findBy("users", "loginName", c.params.optString("loginName", "").trim());
		if (user == null || !user.optString("password").equals(c.params.optString("password"))) {
			return Action.Reply.error(201, "Tên đăng nhập hoặc mật khẩu không đúng");
		}
		if (user.optBoolean("locked", false)) {
			return Action.Reply.error(202, "Tài khoản đã bị khóa");
		}
		long userId = user.getLong("userId");
		Session s = c.server.newSession(userId);
		s.language = c.params.optString("language", "vi");
		JSONObject employee = c.store.findBy("employees", "employeeId", user.opt("employeeId"));
		JSONObject org = employee == null ? null : c.store.findBy("organizations", "orgId", employee.opt("orgId"));

		JSONObject r = new JSONObject();
		r.put("userId", String.valueOf(userId));
		r.put("sessionId", s.sessionId);
		r.put("sessionId20", s.cookie);
		r.put("strKeyAes", s.key);
		r.put("strKeyViAes", s.iv);
		r.put("strPublicKeyRsa", rsaPublicKey());
		JSONArray groups = new JSONArray();
		if (org != null) {
			for (JSONObject o : HomeActions.ancestors(c.store, org)) {
				groups.put(String.valueOf(o.opt("orgId")));
			}
		}
		r.put("lstGroupId", groups);
		r.put("isChangePass", user.optInt("isChangePass", 0));
		r.put("identification", user.optString("identification", "0"));
		r.put("passwordBlacklist", user.optString("passwordBlacklist", ""));
		r.put("isLoginSSO", user.optString("isLoginSSO", "0"));
		r.put("loginName", user.optString("loginName"));
		r.put("roleId", user.optString("roleId", ""));
		r.put("fullName", employee == null ? user.optString("loginName") : employee.optString("fullName"));
		r.put("jobTitle", employee == null ? "" : employee.optString("jobTitle"));
		r.put("groupId", org == null ? 0 : org.optInt("orgId"));
		r.put("groupName", org == null ? "" : org.optString("orgName"));
		r.put("listManagementVhrOrg", orgRefs(c.store, user.optJSONArray("managementOrgIds")));
		r.put("listAssistantVhrOrg", orgRefs(c.store, user.optJSONArray("assistantOrgIds")));
		return Action.Reply.ok(r);
	}

	private static JSONArray orgRefs(Store store, JSONArray ids) throws Exception {
		JSONArray out = new JSONArray();
		for (int i = 0; ids != null && i < ids.length(); i++) {
			JSONObject org = store.findBy("organizations", "orgId", ids.opt(i));
			if (org != null) {
				out.put(new JSONObject().put("name", org.optString("orgName")).put("sysOrganizationId", String.valueOf(org.opt("orgId"))));
			}
		}
		return out;
	}

	/** Ends the caller's session; later calls with it get 801. */
	static Action.Reply logOut(Action.Call c) throws Exception {
		c.server.endSession(c.session);
		return Action.Reply.ok(new JSONObject().put("result", 1));
	}

	/**
	 * oldPassWord must be the current password, newPass equal to renewPass (when sent), differ
	 * from the old one and not be blacklisted; then the stored password changes. id/result 1 on
	 * success, 0 otherwise.
	 */
	static Action.Reply changePass(Action.Call c) throws Exception {
		JSONObject user = c.user();
		String oldPass = c.params.optString("oldPassWord", c.params.optString("oldPassword", ""));
		String newPass = c.params.optString("newPass", c.params.optString("newPassword", ""));
		String renew = c.params.optString("renewPass", newPass);
		boolean ok = user != null && user.optString("password").equals(oldPass) && newPass.length() > 0
				&& newPass.equals(renew) && !newPass.equals(oldPass)
				&& !("," + user.optString("passwordBlacklist", "") + ",").contains("," + newPass + ",");
		if (ok) {
			user.put("password", newPass);
			user.put("isChangePass", 0);
		}
		return Action.Reply.ok(new JSONObject().put("id", ok ? "1" : "0").put("result", ok ? 1 : 0));
	}

	/** The server's RSA public key (made once per run), Base64 X.509. */
	static Action.Reply getRsaKeyPublic(Action.Call c) throws Exception {
		return Action.Reply.ok(rsaPublicKey());
	}

	private static synchronized String rsaPublicKey() throws Exception {
		if (rsaPublicKey == null) {
			KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
			g.initialize(2048);
			rsaPublicKey = Base64.getEncoder().encodeToString(g.generateKeyPair().getPublic().getEncoded());
		}
		return rsaPublicKey;
	}

	/** "1" when the named account is locked, "0" when not. */
	static Action.Reply checkLockAccountSSO(Action.Call c) throws Exception {
		JSONObject user = c.store.findBy("users", "loginName", c.params.optString("loginName", ""));
		if (user == null) {
			return Action.Reply.error(201, "Unknown account");
		}
		return Action.Reply.ok(user.optBoolean("locked", false) ? "1" : "0");
	}

	/**
	 * Merges additionalFavouriteList ({functionType, count, employeeId | orgId | cvGroupId}) into
	 * the user's favourites (a new count replaces the old one) and returns all of them with the
	 * employee, organization or group details.
	 */
	static Action.Reply syncFavouriteList(Action.Call c) throws Exception {
		String userId = String.valueOf(c.session.userId);
		JSONArray favs = c.store.list("favourites");
		JSONArray add = c.params.optJSONArray("additionalFavouriteList");
		if (add == null && c.params.has("additionalFavouriteList")) {
			add = new JSONArray(c.params.optString("additionalFavouriteList"));
		}
		for (int i = 0; add != null && i < add.length(); i++) {
			JSONObject item = add.getJSONObject(i);
			String keyField = item.has("employeeId") ? "employeeId" : item.has("cvGroupId") ? "cvGroupId" : "orgId";
			JSONObject found = null;
			for (int j = 0; j < favs.length(); j++) {
				JSONObject f = favs.getJSONObject(j);
				if (Store.same(f.opt("userId"), userId) && Store.same(f.opt("functionType"), item.opt("functionType"))
						&& f.has(keyField) && Store.same(f.opt(keyField), item.opt(keyField))) {
					found = f;
				}
			}
			if (found == null) {
				found = new JSONObject().put("userId", userId).put("functionType", item.opt("functionType")).put(keyField, item.opt(keyField));
				favs.put(found);
			}
			found.put("count", item.optInt("count", 0));
		}

		JSONArray out = new JSONArray();
		for (JSONObject f : c.store.where("favourites", "userId", userId)) {
			JSONObject r = new JSONObject().put("functionType", f.opt("functionType")).put("count", f.optInt("count", 0));
			if (f.has("employeeId")) {
				JSONObject e = c.store.findBy("employees", "employeeId", f.opt("employeeId"));
				r.put("employeeId", f.opt("employeeId"));
				if (e != null) {
					r.put("employeeFullName", e.optString("fullName")).put("employeeCode", e.optString("employeeCode"))
							.put("employeeMobilePhone", e.optString("mobile")).put("employeeEmail", e.optString("email"))
							.put("employeePositionName", e.optString("jobTitle"));
					putOrg(c.store, r, e.opt("orgId"));
				}
			} else if (f.has("cvGroupId")) {
				JSONObject g = c.store.findBy("cvGroups", "cvGroupId", f.opt("cvGroupId"));
				r.put("cvGroupId", String.valueOf(f.opt("cvGroupId")));
				if (g != null) {
					r.put("cvGroupName", g.optString("cvGroupName")).put("cvGroupIsPublic", String.valueOf(g.opt("cvGroupIsPublic")));
				}
			} else {
				putOrg(c.store, r, f.opt("orgId"));
			}
			out.put(r);
		}
		return Action.Reply.ok(out);
	}

	private static void putOrg(Store store, JSONObject r, Object orgId) throws Exception {
		JSONObject org = store.findBy("organizations", "orgId", orgId);
		r.put("orgId", String.valueOf(orgId));
		if (org != null) {
			r.put("orgPathName", HomeActions.pathName(store, org)).put("orgLevel", String.valueOf(org.opt("orgLevel")));
		}
	}
}
