/*
 * Plain model for a mission entry: five strings that start empty, two lists, a parent holder, an
 * enabled flag that starts true, and a position. The list setters copy the given elements into the
 * object's own lists, so those list instances never change. The getters hand out the live lists.
 * The form-named setters at the end only delegate to the generic ones.
 */
package com.jalrolix.voffice.work;

import java.util.ArrayList;

import com.jalrolix.adapter.ItemDataHolder;

public class Mission {

	private String code = "";
	private String name = "";
	private String state = "";
	private String group = "";
	private String category = "";
	private ArrayList items = new ArrayList();
	private ArrayList children = new ArrayList();
	private ItemDataHolder parent;
	private boolean enabled = true;
	private int position = 0;

	public void setPosition(int position) {
		this.position = position;
	}
	
	public void setParent(ItemDataHolder parent) {
		this.parent = parent;
	}

	public void setCode(String code) {
		this.code = code;
	}

	/**
	 * A null argument is ignored and keeps the current elements, while an empty list clears them.
	 * Because elements are copied in, later changes to the caller's list do not show here.
	 */
	public void setItems(ArrayList items) {
		if (items != null) {
			this.items.clear();
			this.items.addAll(items);
		}
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public ItemDataHolder getParent() {
		return parent;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setChildren(ArrayList children) {
		if (children != null) {
			this.children.clear();
			this.children.addAll(children);
		}
	}

	/**
	 * Returns the internal list itself, so any change the caller makes alters this mission's
	 * items.
	 */
	public ArrayList getItems() {
		return items;
	}

	public void setState(String state) {
		this.state = state;
	}

	public ArrayList getChildren() {
		return children;
	}

	public void setGroup(String group) {
		this.group = group;
	}

	public int getPosition() {
		return position;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}

	public String getState() {
		return state;
	}

	public String getGroup() {
		return group;
	}

	public String getCategory() {
		return category;
	}

	/*
	 * The mission form's names for the same fields: task name is the code, task content the
	 * name, task target the state, start date the group, end date the category, perform units
	 * the items and coordination units the children (copied in, as setItems/setChildren do).
	 */
	public void setTaskName(String taskName) {
		setCode(taskName);
	}

	public void setTaskContent(String taskContent) {
		setName(taskContent);
	}

	public void setTaskTarget(String taskTarget) {
		setState(taskTarget);
	}

	public void setStartDate(String startDate) {
		setGroup(startDate);
	}

	public void setEndDate(String endDate) {
		setCategory(endDate);
	}

	public void setPerformUnits(ArrayList units) {
		setItems(units);
	}

	public void setCoordinationUnits(ArrayList units) {
		setChildren(units);
	}
}
