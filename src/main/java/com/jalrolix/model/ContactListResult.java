/*
 * Reads a JSON reply into a list of DepartNode2 contact units plus a count. It reads either a bare
 * array of org objects or an object that holds the related-departs array, and the loadFromResponse
 * overloads choose the reader by argument type. Each reader sets count to the new array's length
 * and appends to the contacts list, which is never cleared here. After two loads the list holds
 * both batches while count shows only the last one. A null argument leaves both unchanged.
 */
package com.jalrolix.model;

import com.jalrolix.constants.StaffConstants;
import com.jalrolix.voffice.utils.AppConstants2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContactListResult {
	/**
	 * Raw list of DepartNode2. getContacts and getList return this same object, so a caller that
	 * adds to it changes this result.
	 */
	List contacts = new ArrayList();
	int count = 0;

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	

	public void setContacts(List contacts) {
		this.contacts = contacts;
	}

	public void parseContactsArray(JSONArray arrContacts) throws JSONException {
		// Every key is optional in this format. If orgId, orgParentId or orgLevel is missing, that
		// field stays null and isLeaf stays false.
		if (arrContacts == null)
			return;

		setCount(arrContacts.length());
		for (int i = 0; i < getCount(); i++) {
			JSONObject objContact = arrContacts.getJSONObject(i);
			DepartNode2 contact = new DepartNode2();
			if (objContact.has("orgId")) {
				contact.setGroupId(objContact.getString("orgId"));
			}

			if (objContact.has("orgParentId")) {
				contact.setParentId(objContact.getString("orgParentId"));
			}

			if (objContact.has("orgLevel")) {
				contact.setLevelCode(objContact.getString("orgLevel"));
				// Only a level of "0" marks a leaf; any other level, such as "2", leaves isLeaf
				// false.
				if (objContact.getString("orgLevel").equals("0"))
					contact.setLeaf(true);
			}
			// The name becomes "" when orgName is missing or equals AppConstants2.NULL_MARKER.
			contact.setName(objContact.has("orgName") && !objContact.getString("orgName").equals(AppConstants2.NULL_MARKER) ? objContact
					.getString("orgName") : "");

			getContacts().add(contact);
		}

	}

	public void parseContactsFromObject(JSONObject objGroupInfor) throws JSONException {
		if (objGroupInfor == null)
			return;
		// org.json's isNull is true both when the key is absent and when it holds JSON null, so
		// either case returns with count and contacts unchanged.
		if (objGroupInfor.isNull(StaffConstants.KEY_RELATED_DEPARTS))
			return;

		JSONArray arrRelatedDeparts = objGroupInfor.getJSONArray(StaffConstants.KEY_RELATED_DEPARTS);
		setCount(arrRelatedDeparts.length());
		for (int i = 0; i < getCount(); i++) {
			JSONObject objContact = arrRelatedDeparts.getJSONObject(i);
			DepartNode2 contact = new DepartNode2();
			// Every key is required here. getString throws JSONException for a missing key, which
			// stops the loop and leaves the earlier nodes already in the list.
			contact.setGroupId(objContact.getString(StaffConstants.KEY_ID));
			contact.setParentId(objContact.getString(StaffConstants.KEY_PARENT_ID));
			contact.setLevelCode(objContact.getString(StaffConstants.KEY_LEVEL));
			if (objContact.getString(StaffConstants.KEY_LEVEL).equals("0"))
				contact.setLeaf(true);

			contact.setName(objContact.getString(StaffConstants.KEY_NAME).equals(AppConstants2.NULL_MARKER) ? ""
					: objContact.getString(StaffConstants.KEY_NAME));
			getContacts().add(contact);
		}
	}

	public List getContacts() {
		return contacts;
	}

	public List getList() {
		return getContacts();
	}

	public void loadFromResponse(JSONArray arrContacts) throws JSONException {
		parseContactsArray(arrContacts);
	}

	public void loadFromResponse(JSONObject objGroupInfor) throws JSONException {
		parseContactsFromObject(objGroupInfor);
	}
}
