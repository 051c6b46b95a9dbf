/*
 * Serializable record for a note placed on a page: its ids, page, title, text, position, size,
 * time and two flags, read and written through plain getters and setters.
 */
package com.artifex.mupdfdemo;

import java.io.Serializable;

public class DrawNoteObject implements Serializable {
	long textNoteId;
	long attachId;
	int page;
	String title;
	String content;
	float xCoordi;
	float yCoordi;
	String noteTime;
	float width;
	float height;
	boolean isNew;
	boolean isNoteWithDraw; // true: la note co gan voi vung ve
										// false: khong co gan voi vung ve
	
	public float getHeight() {
		return height;
	}
	public void setHeight(float height) {
		this.height = height;
	}
	public boolean isNew() {
		return isNew;
	}
	public void setNew(boolean isNew) {
		this.isNew = isNew;
	}
	/**
	 * Every field gets an explicit default, so a new note starts on page zero at the origin with
	 * empty strings, zero size and both flags false.
	 */
	public DrawNoteObject() {
		textNoteId = 0;
		attachId = 0;
		page = 0;
		title = "";
		content = "";
		xCoordi = 0;
		yCoordi = 0;
		noteTime = "";
		width = 0;
		isNew = false;
		height = 0;
		isNoteWithDraw = false;
				
	}
	
	public boolean isNoteWithDraw() {
		return isNoteWithDraw;
	}
	public void setNoteWithDraw(boolean isNoteWithDraw) {
		this.isNoteWithDraw = isNoteWithDraw;
	}
	public float getWidth() {
		return width;
	}
	public void setWidth(float width) {
		this.width = width;
	}
	
	/**
	 * Calls the no-argument constructor first so every other field keeps those defaults; only the
	 * id and position come from the arguments.
	 */
	public DrawNoteObject(long textNoteId, float xCoordi, float yCoordi) {
		this();
		this.textNoteId = textNoteId;
		this.xCoordi = xCoordi;
		this.yCoordi = yCoordi;
	}
	public long getAttachId() {
		return attachId;
	}
	public void setAttachId(long attachId) {
		this.attachId = attachId;
	}
	public int getPage() {
		return page;
	}
	public void setPage(int page) {
		this.page = page;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	/**
	 * The accessor names keep the field's lower-case x, so getxCoordi and setxCoordi must be used,
	 * not getXCoordi or setXCoordi.
	 */
	public float getxCoordi() {
		return xCoordi;
	}
	public void setxCoordi(float xCoordi) {
		this.xCoordi = xCoordi;
	}
	public float getyCoordi() {
		return yCoordi;
	}
	public void setyCoordi(float yCoordi) {
		this.yCoordi = yCoordi;
	}
	public String getNoteTime() {
		return noteTime;
	}
	public void setNoteTime(String noteTime) {
		this.noteTime = noteTime;
	}
	public long getTextNoteId() {
		return textNoteId;
	}
	public void setTextNoteId(long textNoteId) {
		this.textNoteId = textNoteId;
	}
}
