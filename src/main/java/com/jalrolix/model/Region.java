/*
 * Plain data holder for one region, with string fields that start empty and three Boolean flags
 * that start false. Setters store what they are given and getters return it unchanged; no method
 * derives one field from another.
 */
package com.jalrolix.model;

public class Region {

	String regionLevel = "";
	String regionCode = "";
	String regionType = "";
	String name = "";
	String shortName = "";
	String ownerId = "";
	/**
	 * Boxed flags: a caller that stores null gets null back, and unboxing it in a condition throws
	 * NullPointerException.
	 */
	Boolean selected = false;
	Boolean expanded = false;
	Boolean leaf = false;
	String note = "";
	/**
	 * Has no initialiser, so it starts at 0.
	 */
	int depth;
	
	
	
	public Boolean getLeaf() {
		return leaf;
	}

	public void setDepth(int depth){
		this.depth = depth;
	}
	public void setLeaf(Boolean leaf) {
		this.leaf = leaf;
	}

	public void setRegionLevel(String regionLevel) {
		this.regionLevel = regionLevel;
	}

	public Boolean getExpanded() {
		return expanded;
	}

	public void setExpanded(Boolean expanded) {
		this.expanded = expanded;
	}

	public void setRegionCode(String regionCode) {
		this.regionCode = regionCode;
	}

	public Boolean getSelected() {
		return selected;
	}

	public void setSelected(Boolean selected) {
		this.selected = selected;
	}

	public void setRegionType(String regionType) {
		this.regionType = regionType;
	}

	public String getRegionLevel() {
		return regionLevel;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getRegionCode() {
		return regionCode;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

	public String getRegionType() {
		return regionType;
	}

	public void setOwnerId(String ownerId) {
		this.ownerId = ownerId;
	}

	public String getName() {
		return name;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getShortName() {
		return shortName;
	}

	public String getOwnerId() {
		return ownerId;
	}
	
	public int getDepth(){
		return depth;
	}

	public String getNote() {
		return note;
	}

}
