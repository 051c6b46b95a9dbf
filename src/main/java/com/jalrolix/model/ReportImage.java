/*
 * Holds five text fields of one report image, with a getter and a setter each.
 */
package com.jalrolix.model;

public class ReportImage {
	
	String name;
	String path;
	String url;
	String imageName;
	String description;
	
	/**
	 * Assigns nothing, so every field stays null until set. ImageReportList's parsers set all
	 * five, using empty text for absent values.
	 */
	public ReportImage() {
		
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getImageName() {
		return imageName;
	}

	public void setImageName(String imageName) {
		this.imageName = imageName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

}
