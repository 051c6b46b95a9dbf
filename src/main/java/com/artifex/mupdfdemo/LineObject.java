/*
 * Holds one drawn stroke: its type, Paint, page number and list of points, all public and also
 * reachable through getters and setters.
 */
package com.artifex.mupdfdemo;

import android.graphics.Paint;

import java.util.ArrayList;

public class LineObject {
	//path vẽ được lưu trữ dạng line objcet
	public int type=1;
	public Paint paint;
	public int page;
	public ArrayList arrPoint;
	
	/**
	 * The arguments are kept by reference, so later changes to the passed Paint or point list show
	 * up in this object.
	 */
	public LineObject(int type, Paint paint, int page, ArrayList arrPoint) {
		super();
		this.type = type;
		this.paint = paint;
		this.page = page;
		this.arrPoint = arrPoint;
	}
	
	public ArrayList getArrPoint() {
		return arrPoint;
	}
	public void setArrPoint(ArrayList arrPoint) {
		this.arrPoint = arrPoint;
	}
	
	public int getPage() {
		return page;
	}
	public void setPage(int page) {
		this.page = page;
	}
	
	public Paint getPaint() {
		return paint;
	}
	public void setPaint(Paint paint) {
		this.paint = paint;
	}
	
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
}
