/*
 * Holds one report row: text fields that start empty, Boolean flags that start false and a
 * position that starts at 0, each reached through a plain setter and getter. ReportData fills
 * indicatorCode, value, timeTitle, indicatorName, timeCode, year, unit, haveChild and filePath; it
 * sets none of position, parentCode, parentTitle, visible or code.
 */
package com.jalrolix.model;

public class ReportIndicator {

	String indicatorCode = "";
	/**
	 * As filled by ReportData, either empty or number text with space-grouped integer digits and a
	 * '.' fraction, such as "1 234.13" or "7.00".
	 */
	String value = "";
	String timeTitle = "";
	String indicatorName = "";
	String timeCode = "";
	String year = "";
	/**
	 * ReportData stores true only for a present child marker that is neither
	 * AppConstants2.NULL_VALUE nor AppConstants2.FALSE_VALUE.
	 */
	Boolean haveChild = false;
	String unit = "";
	/**
	 * Also used alone: ReportData adds path-only indicators whose other fields keep their
	 * defaults.
	 */
	String filePath = "";
	int position = 0;
	String parentCode = "";
	String parentTitle = "";
	Boolean visible = false;

	public Boolean getHaveChild() {
		return haveChild;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public void setHaveChild(Boolean haveChild) {
		this.haveChild = haveChild;
	}

	public void setParentTitle(String parentTitle) {
		this.parentTitle = parentTitle;
	}

	public String getParentTitle() {
		return parentTitle;
	}

	public void setVisible(Boolean visible) {
		this.visible = visible;
	}

	public void setParentCode(String parentCode) {
		this.parentCode = parentCode;
	}

	public String getParentCode() {
		return parentCode;
	}

	public void setIndicatorCode(String indicatorCode) {
		this.indicatorCode = indicatorCode;
	}

	public int getPosition() {
		return position;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public Boolean getVisible() {
		return visible;
	}

	public void setTimeTitle(String timeTitle) {
		this.timeTitle = timeTitle;
	}

	public String getIndicatorCode() {
		return indicatorCode;
	}

	public void setIndicatorName(String indicatorName) {
		this.indicatorName = indicatorName;
	}

	public String getValue() {
		return value;
	}

	public void setTimeCode(String timeCode) {
		this.timeCode = timeCode;
	}

	public String getTimeTitle() {
		return timeTitle;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public String getIndicatorName() {
		return indicatorName;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getTimeCode() {
		return timeCode;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public String getYear() {
		return year;
	}

	public String getUnit() {
		return unit;
	}

	public String getFilePath() {
		return filePath;
	}

	/**
	 * Code of the parameter row that shows this indicator (for example "CODE01"); child rows keep
	 * it as their parent code.
	 */
	String code = "";

	public void setCode(String code) {
		this.code = code;
	}

	public String getCode() {
		return code;
	}
}
