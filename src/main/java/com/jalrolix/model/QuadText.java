/*
 * Holds four text slots, first to fourth, as a serializable value. A second set of accessors reads
 * and writes the same slots under other names, so a value set through either name is seen through
 * both.
 */
package com.jalrolix.model;

import java.io.Serializable;

public class QuadText implements Serializable {
	
	String first;
	String second;
	String third;
	String fourth;
	
	/**
	 * Every slot starts as empty text, so getters return "" until a setter stores another value,
	 * null included.
	 */
	public QuadText() {
		first = "";
		second = "";
		third = "";
		fourth = "";
	}

	public String getFirst() {
		return first;
	}

	public void setFirst(String first) {
		this.first = first;
	}

	public String getSecond() {
		return second;
	}

	public void setSecond(String second) {
		this.second = second;
	}

	public String getThird() {
		return third;
	}

	public void setThird(String third) {
		this.third = third;
	}

	public String getFourth() {
		return fourth;
	}

	public void setFourth(String fourth) {
		this.fourth = fourth;
	}

	/*
	 * The performing unit's permissions on a mission: create task, reject, approve and update
	 * progress, in the four slots in that order.
	 */
	public String getCreateTask() {
		return first;
	}

	public void setCreateTask(String createTask) {
		this.first = createTask;
	}

	public String getReject() {
		return second;
	}

	public void setReject(String reject) {
		this.second = reject;
	}

	public String getApprove() {
		return third;
	}

	public void setApprove(String approve) {
		this.third = approve;
	}

	public String getUpdate() {
		return fourth;
	}

	public void setUpdate(String update) {
		this.fourth = update;
	}
}
