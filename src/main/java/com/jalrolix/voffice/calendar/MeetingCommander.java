/*
 * Holds one commander entry as strings and builds lists of them from JSON. parseFromArray reads a
 * given JSONArray, while parseFromObject first pulls out the array under "lstMMMeetingComander".
 * Both copy the same seven keys through the setters and leave a field null when its key is absent.
 * The adapters filter these entries by groupLevel and show their staffName.
 */
package com.jalrolix.voffice.calendar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MeetingCommander implements Serializable {
    String staffId;
    String fromDate;
    String groupLevel;
    String meetingCommanderId;
    String staffName;
    String toDate;
    String groupCommanderId;

	public String getStaffId() {
		return staffId;
	}

	/**
	 * Builds a fresh object per element and never reads this instance's fields; a null array
	 * returns null and an empty one returns an empty list.
	 */
	public List parseFromArray(JSONArray array) throws JSONException {
		List list = new ArrayList();
		if (array == null) return null;
		int consult = array.length();

		for (int i = 0; i < consult; i++) {
			// getJSONObject throws JSONException when an element is not an object, which aborts
			// the whole parse.
			JSONObject json = array.getJSONObject(i);

			MeetingCommander obj = new MeetingCommander();

			if (json.has("staffId")) {
				// Both ternary branches store the same text, so the field ends up holding the raw
				// string.
				obj.setStaffId(json.getString("staffId").equals("") ? "" : json.getString("staffId"));
			}
			if (json.has("fromDate")) {
				obj.setFromDate(json.getString("fromDate").equals("") ? "" : json.getString("fromDate"));
			}
			if (json.has("groupLevel")) {
				obj.setGroupLevel(json.getString("groupLevel").equals("") ? "" : json.getString("groupLevel"));
			}
			// The JSON key is spelled "mmMeetingComanderId" and lands in meetingCommanderId; both
			// spellings must stay as they are.
			if (json.has("mmMeetingComanderId")) {
				obj.setMeetingCommanderId(json.getString("mmMeetingComanderId").equals("") ? "" : json.getString("mmMeetingComanderId"));
			}
			if (json.has("staffName")) {
				obj.setStaffName(json.getString("staffName").equals("") ? "" : json.getString("staffName"));
			}
			if (json.has("toDate")) {
				obj.setToDate(json.getString("toDate").equals("") ? "" : json.getString("toDate"));
			}
            // Likewise, "groupComanderId" fills groupCommanderId.
            if (json.has("groupComanderId")) {
                obj.setGroupCommanderId(json.getString("groupComanderId").equals("") ? "" : json.getString("groupComanderId"));
            }

			list.add(obj);
		}

		return list;
	}

	public List parseFromObject(JSONObject json) throws JSONException {
		List list = new ArrayList();
		if (json == null) return null;

		// isNull is true for a missing key or a JSON null, so both cases return null rather than
		// an empty list.
		if (json.isNull("lstMMMeetingComander")) return null;

		// getJSONArray throws JSONException if the value is not an array.
		JSONArray array = json.getJSONArray("lstMMMeetingComander");
		int consult = array.length();

		for (int i = 0; i < consult; i++) {
			JSONObject child = array.getJSONObject(i);

			MeetingCommander obj = new MeetingCommander();

			if (child.has("staffId")) {
				obj.setStaffId(child.getString("staffId").equals("") ? "" : child.getString("staffId"));
			}
			if (child.has("fromDate")) {
				obj.setFromDate(child.getString("fromDate").equals("") ? "" : child.getString("fromDate"));
			}
			if (child.has("groupLevel")) {
				obj.setGroupLevel(child.getString("groupLevel").equals("") ? "" : child.getString("groupLevel"));
			}
			if (child.has("mmMeetingComanderId")) {
				obj.setMeetingCommanderId(child.getString("mmMeetingComanderId").equals("") ? "" : child.getString("mmMeetingComanderId"));
			}
			if (child.has("staffName")) {
				obj.setStaffName(child.getString("staffName").equals("") ? "" : child.getString("staffName"));
			}
			if (child.has("toDate")) {
				obj.setToDate(child.getString("toDate").equals("") ? "" : child.getString("toDate"));
			}
            if (child.has("groupComanderId")) {
                obj.setGroupCommanderId(child.getString("groupComanderId").equals("") ? "" : child.getString("groupComanderId"));
            }

			list.add(obj);
		}

		return list;
	}

	public void setStaffId(String staffId) {
		this.staffId = staffId;
	}

	public String getFromDate() {
		return fromDate;
	}

	public void setFromDate(String fromDate) {
		this.fromDate = fromDate;
	}

	/**
	 * This is null when the JSON lacked "groupLevel"; the adapters check for null before comparing
	 * it with "0".
	 */
	public String getGroupLevel() {
		return groupLevel;
	}

	public void setGroupLevel(String groupLevel) {
		this.groupLevel = groupLevel;
	}

	public String getMeetingCommanderId() {
		return meetingCommanderId;
	}

	public void setMeetingCommanderId(String meetingCommanderId) {
		this.meetingCommanderId = meetingCommanderId;
	}

	public String getStaffName() {
		return staffName;
	}

	public void setStaffName(String staffName) {
		this.staffName = staffName;
	}

	public String getToDate() {
		return toDate;
	}

	public void setToDate(String toDate) {
		this.toDate = toDate;
	}

    public String getGroupCommanderId() {
        return groupCommanderId;
    }

    public void setGroupCommanderId(String groupCommanderId) {
        this.groupCommanderId = groupCommanderId;
    }
}
