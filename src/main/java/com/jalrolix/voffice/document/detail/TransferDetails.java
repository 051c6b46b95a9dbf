/*
 * Carries five lists, named to, cc, group, user and send, between callers through plain getters
 * and setters with no checks.
 */
package com.jalrolix.voffice.document.detail;

import java.util.ArrayList;

public class TransferDetails {
	/**
	 * Each list is null until set, and getters return the stored reference, so callers share and
	 * can change the same list.
	 */
	ArrayList toList;
	ArrayList ccList;
	ArrayList groupList;
	ArrayList userList;
	ArrayList sendList;
	public ArrayList getToList() {
		return toList;
	}

	public void setToList(ArrayList toList) {
		this.toList = toList;
	}

	public ArrayList getCcList() {
		return ccList;
	}

	public void setCcList(ArrayList ccList) {
		this.ccList = ccList;
	}

	public ArrayList getGroupList() {
		return groupList;
	}

	public void setGroupList(ArrayList groupList) {
		this.groupList = groupList;
	}

	public ArrayList getUserList() {
		return userList;
	}

	public void setUserList(ArrayList userList) {
		this.userList = userList;
	}

	public ArrayList getSendList() {
		return sendList;
	}

	public void setSendList(ArrayList sendList) {
		this.sendList = sendList;
	}
}
