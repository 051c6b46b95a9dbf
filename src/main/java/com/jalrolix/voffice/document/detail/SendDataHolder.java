/*
 * Mutable holder of five raw lists, each starting as its own empty ArrayList. Setters store the
 * given reference and getters return the live list, so the holder and the caller share one list. A
 * null passed to a setter comes back from its getter.
 */
package com.jalrolix.voffice.document.detail;

import java.util.ArrayList;
import java.util.List;

/**
 * What a document was forwarded to, as shown by ProcessedDetailPopup: personal receivers
 * (RecipientItem), departments (Recipient), personal groups (Group), assigned missions (WorkItem)
 * and assigned tasks (WorkPersonalItem). A section that is never set stays empty.
 */
public class SendDataHolder {
	/**
	 * Raw List: no element type is checked here.
	 */
	List personalList = new ArrayList();
	List groupList = new ArrayList();
	List cvGroupList = new ArrayList();
	List missionList = new ArrayList();
	List taskList = new ArrayList();

	public List getPersonalList() {
		return personalList;
	}

	public void setPersonalList(List personalList) {
		this.personalList = personalList;
	}

	public List getGroupList() {
		return groupList;
	}

	public void setGroupList(List groupList) {
		this.groupList = groupList;
	}

	public List getCvGroupList() {
		return cvGroupList;
	}

	public void setCvGroupList(List cvGroupList) {
		this.cvGroupList = cvGroupList;
	}

	public List getMissionList() {
		return missionList;
	}

	public void setMissionList(List missionList) {
		this.missionList = missionList;
	}

	public List getTaskList() {
		return taskList;
	}

	public void setTaskList(List taskList) {
		this.taskList = taskList;
	}
}
