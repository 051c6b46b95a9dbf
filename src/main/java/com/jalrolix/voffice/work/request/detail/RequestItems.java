/*
 * Serializable group of items under a code and a label; setItems keeps the given list itself, and
 * its elements must be Serializable for the whole object to serialize.
 */
package com.jalrolix.voffice.work.request.detail;

import java.io.Serializable;
import java.util.ArrayList;

public class RequestItems implements Serializable {

	private String code="";
	private String label="";
	private ArrayList items = new ArrayList();
	public String getLabel() {
		return label;
	}
	public void setLabel(String label) {
		this.label = label;
	}
	
	public void setItems(ArrayList items) {
		this.items = items;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public ArrayList getItems() {
		return items;
	}
	

}
