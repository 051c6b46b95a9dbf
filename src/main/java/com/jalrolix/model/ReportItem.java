/*
 * Holds one node of a report tree as plain fields. ReportList fills the level, names, codes, order
 * and parent code from JSON, ReportComparator orders nodes by level and then reportOrder, and
 * ReportList.buildTree derives path and displayName from each node's parent.
 */
package com.jalrolix.model;

public class ReportItem {
	String name;
	String leaf;
	String code;
	/**
	 * Kept as text: ReportComparator parses it as an integer, and ReportList stores "0" when the
	 * JSON gives none.
	 */
	String level;
	int index;
	String listImageId;
	Boolean expanded = false;
	Boolean selected = false;
	Boolean visible = false;
	/**
	 * Starts empty rather than null, so buildTree gives a child of a top-level node a leading
	 * comma: a parent coded "A" with path "" gives the child ",A".
	 */
	String path = "";
	int reportType;
	/**
	 * Tie-break within one level: ReportComparator subtracts the two values.
	 */
	int reportOrder;
	String imageName;
	/**
	 * buildTree compares this by string equality with other items' code, so it must be non-null
	 * there.
	 */
	String reportCodeParent;
	/**
	 * Null until buildTree finds a parent, then "parent name -> own name".
	 */
	String displayName;

	public Boolean isVisible() {
		return visible;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setVisible(Boolean visible) {
		this.visible = visible;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setReportType(int reportType) {
		this.reportType = reportType;
	}

	public void setExpanded(Boolean expanded) {
		this.expanded = expanded;
	}

	public void setLeaf(String leaf) {
		this.leaf = leaf;
	}

	public String getLeaf() {
		return leaf;
	}

	public void setReportOrder(int reportOrder) {
		this.reportOrder = reportOrder;
	}

	public void setSelected(Boolean selected) {
		this.selected = selected;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getCode() {
		return code;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getLevel() {
		return level;
	}

	public void setListImageId(String listImageId) {
		this.listImageId = listImageId;
	}

	public Boolean isExpanded() {
		return expanded;
	}

	public void setReportCodeParent(String reportCodeParent) {
		this.reportCodeParent = reportCodeParent;
	}

	public Boolean isSelected() {
		return selected;
	}

	public void setImageName(String imageName) {
		this.imageName = imageName;
	}

	public int getIndex() {
		return index;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public int getReportType() {
		return reportType;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public int getReportOrder() {
		return reportOrder;
	}

	public String getListImageId() {
		return listImageId;
	}

	public String getReportCodeParent() {
		return reportCodeParent;
	}

	public String getImageName() {
		return imageName;
	}

	public String getPath() {
		return path;
	}

	public String getDisplayName() {
		return displayName;
	}
}
