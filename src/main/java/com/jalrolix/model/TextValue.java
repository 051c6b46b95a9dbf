package com.jalrolix.model;

import java.io.Serializable;

/**
 * Holds a single string value; it starts empty rather than null.
 */
public class TextValue implements Serializable {
	
	String value;
	
	public TextValue() {
		value = "";
	}
	
	public String getValue() {
		return value;
	}
	
	public void setValue(String value) {
		this.value = value;
	}

	/*
	 * A combining unit's permission to update a mission's progress.
	 */
	public String getUpdate() {
		return value;
	}

	public void setUpdate(String update) {
		this.value = update;
	}
}
