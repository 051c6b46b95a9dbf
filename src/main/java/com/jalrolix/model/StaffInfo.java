package com.jalrolix.model;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * A near copy of Staff, with an extra note. Its setters take int ids but store them as long. The
 * Bitmap avatar also blocks serialization when it is set.
 */
public class StaffInfo implements Serializable {
	long staffId;
	long organizationId;
	String loginName;
	String sex;
	String mobile;
	String birthDay;
	String address;
	String description;
	String groupTree;
	String label = "";
	String tag = "";
	String note = "";
	Boolean checked = false;
	Boolean expanded = false;
	Bitmap avatar = null;
	Boolean locked = false;
	Boolean hidden = false;
	Boolean deleted = false;
	boolean enabled = false;
	/**
	 * A boxed Boolean here, unlike the primitive enabled field, so callers that unbox it rely on
	 * it never being set to null.
	 */
	Boolean loaded = false;
	String position = "";
	Boolean active = false;
	String extraInfo = "";

	String orgName;
	String displayName;
	String email;

	public StaffInfo() {
	}

	public StaffInfo(String displayName, String email, String orgName) {
		this.displayName = displayName;
		this.email = email;
		this.orgName = orgName;
	}

	public void setStaffId(int staffId) {
		this.staffId = staffId;
	}

	public void setAvatar(Bitmap avatar) {
		this.avatar = avatar;
	}

	public void setExpanded(Boolean expanded) {
		this.expanded = expanded;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public String getTag() {
		return tag;
	}

	public void setOrganizationId(int organizationId) {
		this.organizationId = organizationId;
	}

	public void setChecked(Boolean checked) {
		this.checked = checked;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public Bitmap getAvatar() {
		return avatar;
	}

	public void setLocked(Boolean locked) {
		this.locked = locked;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public Boolean isExpanded() {
		return expanded;
	}

	public void setHidden(Boolean hidden) {
		this.hidden = hidden;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public Boolean isChecked() {
		return checked;
	}

	public void setDeleted(Boolean deleted) {
		this.deleted = deleted;
	}

	public void setBirthDay(String birthDay) {
		this.birthDay = birthDay;
	}

	public String getSex() {
		return sex;
	}

	public void setLoaded(Boolean loaded) {
		this.loaded = loaded;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setActive(Boolean active) {
		this.active = active;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getLabel() {
		return label;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public long getStaffId() {
		return staffId;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public long getOrganizationId() {
		return organizationId;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	public String getBirthDay() {
		return birthDay;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getAddress() {
		return address;
	}

	public void setGroupTree(String groupTree) {
		this.groupTree = groupTree;
	}

	public String getLoginName() {
		return loginName;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public String getEmail() {
		return email;
	}

	public void setExtraInfo(String extraInfo) {
		this.extraInfo = extraInfo;
	}

	public String getMobile() {
		return mobile;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getOrgName() {
		return orgName;
	}

	public String getDescription() {
		return description;
	}

	public String getGroupTree() {
		return groupTree;
	}

	public String getPosition() {
		return position;
	}

	public Boolean isLocked() {
		return locked;
	}

	public Boolean isHidden() {
		return hidden;
	}

	public Boolean isDeleted() {
		return deleted;
	}

	public Boolean isLoaded() {
		return loaded;
	}

	public Boolean isActive() {
		return active;
	}

	public String getExtraInfo() {
		return extraInfo;
	}

	public String getNote() {
		return note;
	}
}
