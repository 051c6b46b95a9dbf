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
	
	
}
