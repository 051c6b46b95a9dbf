// Stand-in for the real backend: the contact tab's staff directory (solrSearch.getEmployeeList, DocumentService.getTreeDepartSign) and staff photos.
package com.jalrolix.stub.server;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

import org.json.JSONObject;

final class ContactActions {
	private ContactActions() {
	}

	/** The keyword the contact list sends for "no keyword". */
	static final String SEARCH_ALL = "SEARCHALLSEARCHALLSEARCHALLSEARCHALLSEARCHALL";

	/** Where the client fetches a staff photo: this, then the login name and an optional size. */
	static final String STAFF_IMAGE = StubServer.SERVICE_PREFIX + "Files/DownloadStaffImage/";

	static void register(Map<String, Action> t) {
		t.put("solrSearch.getEmployeeList", ContactActions::getEmployeeList);
		t.put("DocumentService.getTreeDepartSign", ContactActions::getTreeDepartSign);
	}

	/**
	 * Active employees of the parentId organization and those below it whose name, e-mail,
	 * mobile, title or code holds keyword, by name, paged by startRecord/pageSize.
	 */
	static Action.Reply getEmployeeList(Action.Call c) throws Exception {
		Set<String> orgs = Lists.subtree(c.store, c.params.optString("parentId", ""));
		String keyword = c.params.optString("keyword", "");
		if (keyword.equals(SEARCH_ALL)) {
			keyword = "";
		}
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject e : Lists.all(c.store, "employees")) {
			if (e.optInt("isActive", 1) != 1 || !orgs.contains(String.valueOf(e.opt("orgId")))
					|| !Lists.matches(keyword, e.optString("fullName"), e.optString("email"), e.optString("mobile"),
							e.optString("jobTitle"), e.optString("employeeCode"))) {
				continue;
			}
			JSONObject user = c.store.findBy("users", "employeeId", e.opt("employeeId"));
			rows.add(new JSONObject().put("staffId", e.optInt("employeeId")).put("fullName", e.optString("fullName"))
					.put("email", e.optString("email")).put("mobile", e.optString("mobile"))
					.put("position", e.optString("jobTitle")).put("sex", e.optString("sex", "null"))
					.put("birthDay", e.optString("birthDay", "null")).put("groupId", e.optInt("orgId"))
					.put("groupName", Lists.orgName(c.store, e.opt("orgId")))
					.put("loginName", user == null ? "null" : user.optString("loginName")));
		}
		rows.sort((a, b) -> Lists.fold(a.optString("fullName")).compareTo(Lists.fold(b.optString("fullName"))));
		return Action.Reply.ok(Lists.page(rows, c.params));
	}

	/** The active organizations directly below parentId (the picker loads one level at a time). */
	static Action.Reply getTreeDepartSign(Action.Call c) throws Exception {
		String parentId = c.params.optString("parentId", "");
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject o : Lists.all(c.store, "organizations")) {
			if (o.optInt("isActive", 1) == 1 && Store.same(o.opt("orgParentId"), parentId)) {
				rows.add(new JSONObject().put("orgId", String.valueOf(o.opt("orgId"))).put("orgName", o.optString("orgName"))
						.put("orgParentId", String.valueOf(o.opt("orgParentId"))).put("orgLevel", String.valueOf(o.opt("orgLevel"))));
			}
		}
		return Action.Reply.ok(Lists.page(rows, c.params));
	}

	/**
	 * The photo of the staff signing in as the login name the path starts with: a PNG portrait
	 * (width by height from the size, "400x600", else 40x60) in a colour of their own. Null when
	 * no user has that login.
	 */
	static byte[] staffImage(Store store, String path) throws Exception {
		String[] parts = path.split("/");
		JSONObject user = store.findBy("users", "loginName", parts[0]);
		if (parts[0].isEmpty() || user == null) {
			return null;
		}
		String[] size = (parts.length > 1 ? parts[1] : "40x60").split("x");
		BufferedImage image = new BufferedImage(Integer.parseInt(size[0]), Integer.parseInt(size[1]), BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(new Color(String.valueOf(user.opt("employeeId")).hashCode() & 0xFFFFFF));
		g.fillRect(0, 0, image.getWidth(), image.getHeight());
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}
}
