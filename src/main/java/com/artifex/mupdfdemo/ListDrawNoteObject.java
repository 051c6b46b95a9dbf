/*
 * Serializable holder that pairs a page number with an untyped list; the no-argument constructor
 * starts at page zero with an empty list rather than null.
 */
package com.artifex.mupdfdemo;

import java.io.Serializable;
import java.util.ArrayList;

public class ListDrawNoteObject implements Serializable {

	int page;
	ArrayList arrayListDrawNote;
	
	public int getPage() {
		return page;
	}
	public void setPage(int page) {
		this.page = page;
	}
	public ListDrawNoteObject() {
		page = 0;
		arrayListDrawNote = new ArrayList();
	}
	public ArrayList getArrayListDrawNote() {
		return arrayListDrawNote;
	}
	public void setArrayListDrawNote(ArrayList arrayListDrawNote) {
		this.arrayListDrawNote = arrayListDrawNote;
	}
}
