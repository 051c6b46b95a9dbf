/*
 * Holds one unit of a contacts tree whose ids are kept as the strings the reply carried;
 * ContactListResult fills these nodes from getString values. parseGroup reads the id, parent id
 * and name from a nested listTreeGroup object. A few aliases share fields: isChecked and
 * setChecked use selected, and isCollapsed and setCollapsed are the inverse of expanded. copy and
 * clone keep only the id, parent id and name.
 */
package com.jalrolix.model;

import org.json.JSONException;
import org.json.JSONObject;

public class DepartNode2 {

	Boolean isLeaf = false;

	int level = 0;
	int order = 0;
	int index = 0;
	int childCount = 0;

	/**
	 * The ids are strings, not numbers as in DepartNode, so values such as those ContactListResult
	 * reads are stored without any conversion.
	 */
	String parentId;
	String groupId;

	String treePath;
	String levelCode;
	String iconName;
	String parentCode;
	String sortKey;

	String path;
	String shortName;
	String name;
	String code;

	/**
	 * active has no initializer, so isActive returns null until setActive is called.
	 */
	Boolean active;
	Boolean deleted = false;
	Boolean visible = true;
	Boolean locked = false;
	Boolean selected = false;
	/**
	 * expanded and loaded are primitive, so a new unit starts collapsed with its children not
	 * loaded.
	 */
	boolean expanded = false;
	boolean loaded = false;
	int status = 0;

	public Boolean isSelected() {
		return selected;
	}

	public void setChildCount(int childCount) {
		this.childCount = childCount;
	}

	public void setSelected(Boolean selected) {
		this.selected = selected;
	}
	

	public void setCode(String code) {
		this.code = code;
	}

	/**
	 * Returns with nothing changed when the argument is null, or when listTreeGroup is absent or
	 * JSON null. Otherwise groupID, parentID and name are required, and a name of "null" becomes
	 * "".
	 */
	public void parseGroup(JSONObject objTreeGroup) throws JSONException {
		if (objTreeGroup == null)
			return;
		if (objTreeGroup.isNull("listTreeGroup"))
			return;

		JSONObject group = objTreeGroup.getJSONObject("listTreeGroup");
		setGroupId(group.getString("groupID"));
		setParentId(group.getString("parentID"));
		setName(group.getString("name").equals("null") ? "" : group.getString("name"));
	}

	public Boolean isLocked() {
		return locked;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setLocked(Boolean locked) {
		this.locked = locked;
	}

	public void setParentCode(String parentCode) {
		this.parentCode = parentCode;
	}

	public int getChildCount() {
		return childCount;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public void setLeaf(Boolean isLeaf) {
		this.isLeaf = isLeaf;
	}

	public void setPath(String path) {
		this.path = path;
	}

	@Override
	public Object clone() {
		// Does not call super.clone. It returns the three-field copy from copy().
		return copy();
	}

	public Boolean isLeaf() {
		return isLeaf;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setVisible(Boolean visible) {
		this.visible = visible;
	}

	public void setTreePath(String treePath) {
		this.treePath = treePath;
	}

	public int getIndex() {
		return index;
	}

	public void setActive(Boolean active) {
		this.active = active;
	}

	public void setLevelCode(String levelCode) {
		this.levelCode = levelCode;
	}

	public int getOrder() {
		return order;
	}

	public void setDeleted(Boolean deleted) {
		this.deleted = deleted;
	}

	public void setIconName(String iconName) {
		this.iconName = iconName;
	}

	public Boolean isVisible() {
		return visible;
	}

	public void setSortKey(String sortKey) {
		this.sortKey = sortKey;
	}

	public String getCode() {
		return code;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

	public String getParentCode() {
		return parentCode;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public String getPath() {
		return path;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getTreePath() {
		return treePath;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLevelCode() {
		return levelCode;
	}

	public String getIconName() {
		return iconName;
	}

	public String getSortKey() {
		return sortKey;
	}

	public String getShortName() {
		return shortName;
	}

	public Boolean isActive() {
		return active;
	}

	public Boolean isDeleted() {
		return deleted;
	}

	public int getLevel() {
		return level;
	}

	public String getParentId() {
		return parentId;
	}

	public String getGroupId() {
		return groupId;
	}

	public String getName() {
		return name;
	}

	public DepartNode2 copy() {
		// Only groupId, parentId and name are copied. Flags such as selected and expanded return
		// to their defaults.
		DepartNode2 contact = new DepartNode2();
		contact.setGroupId(getGroupId());
		contact.setParentId(getParentId());
		contact.setName(getName());
		return contact;
	}

	/*
	 * A unit of the contacts tree: its id (also the id its children are loaded by) is groupId,
	 * its check box is selected. A unit starts collapsed, with its children not loaded yet.
	 */

	public String getId() {
		return groupId;
	}

	public String getGroupTree() {
		return groupId;
	}

	public boolean isChecked() {
		// Unboxes selected, so it throws NullPointerException after setSelected(null).
		return selected;
	}

	public void setChecked(boolean checked) {
		this.selected = checked;
	}

	public boolean isExpanded() {
		return expanded;
	}

	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}

	public boolean isCollapsed() {
		// Always the inverse of expanded. For example, after setCollapsed(true), expanded is false
		// and isExpanded returns false.
		return !expanded;
	}

	public void setCollapsed(boolean collapsed) {
		this.expanded = !collapsed;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public boolean isChildrenLoaded() {
		// Same field as isLoaded; setChildrenLoaded is the only setter shown for it.
		return loaded;
	}

	public void setChildrenLoaded(boolean childrenLoaded) {
		this.loaded = childrenLoaded;
	}

	/**
	 * The unit's status; 1 and 2 are shown in red.
	 */
	public int getStatus() {
		return status;
	}
}
