package com.jalrolix.model;

import java.io.Serializable;

/**
 * Serializable code and name pair; both fields may be null.
 */
public class CodeName implements Serializable{
	public String code ;
	public String name ;
	
	public String getCode() {
		return code;
	}
	
	public void setCode(String code) {
		this.code = code;
	}
	
	public String getName() {
		return name;
	}
	
	public void setName(String name) {
		this.name = name;
	}

	/*
	 * An organisation (the user's managed and assisted units) is kept with its name in code and its
	 * id in name; the getters below read it by those meanings.
	 */

	public String getId() {
		return name;
	}

	public String getOrgId() {
		return name;
	}

	public String getGroupId() {
		return name;
	}

	public String getDepartmentId() {
		return name;
	}

	public String getDepartmentName() {
		return code;
	}
}
