/*
 * Holds one row of a department or group tree: numeric ids, names, tree bookkeeping and many
 * display and selection flags. parseGroup and parseDepart fill the id, parent id and name (and for
 * parseDepart also the description) from a nested reply object, and DepartTree builds these nodes
 * from its own reply formats. Several accessors share one field: getId, getDepartId and setId use
 * groupId; hasChildren, isWholeUnit, isMarked, setHasChildren, setWholeUnit and setEnabled use
 * enabled; and three setters write partiallyChecked. copy and clone keep only the id, parent id
 * and name.
 */
package com.jalrolix.model;

import org.json.JSONException;
import org.json.JSONObject;

public class DepartNode {
	
	/**
	 * Boxed flags such as this one start non-null through their initializers. A caller that sets
	 * one to null makes the unboxing accessors throw NullPointerException.
	 */
	Boolean isLeaf = false;
	
	int level = 0;
	int order = 0;
	int index = 0;
	
	/**
	 * The ids are numeric. The parsers fill them through getInt or Integer.valueOf, so a reply
	 * value that is not a number fails the parse.
	 */
	long parentId;
	long groupId;
	
	String name;
	String code;
	String path;
	String description;
	String shortName;
	String treePath;
	String levelCode;
	String iconName;
	String treeId;
	String parentCode;
	String sortKey;
	
	Boolean expanded = false;
	int childCount = 0;
	/**
	 * selectable has no initializer, so isSelectable returns null until setSelectable is called.
	 */
	Boolean selectable;
	
	Boolean selected = false;
	Boolean visible = true;
	Boolean hidden = false;

	Boolean enabled = true;
	Boolean active = false;
	Boolean loaded = false;
	Boolean deleted = false;
	Boolean locked = false;

	int depth = 0;
	/**
	 * These primitive state flags all start false and cannot be null.
	 */
	boolean checked = false;
	boolean partiallyChecked = false;
	boolean documentSent = false;
	boolean taskAssigned = false;
	boolean excluded = false;
	boolean highlighted = false;
	boolean preselected = false;
	boolean current = false;

	public int getDepth() {
		return depth;
	}

	public void setDepth(int depth) {
		this.depth = depth;
	}

	public long getGroupId() {
		return groupId;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	/**
	 * Carries over only groupId, parentId and name. Every other field of the new node keeps its
	 * declared default, for example expanded false and enabled true.
	 */
	public DepartNode copy() {
		DepartNode depart = new DepartNode();
		depart.setGroupId(getGroupId());
		depart.setParentId(getParentId());
		depart.setName(getName());
		return depart;
	}

	public Boolean isLocked() {
		return locked;
	}

	public void setParentId(long parentId) {
		this.parentId = parentId;
	}

	public void setExpanded(Boolean expanded) {
		this.expanded = expanded;
	}

	public void setCode(String code) {
		this.code = code;
	}

	/**
	 * Returns without changing anything when the argument is null, or when listTreeGroup is absent
	 * or JSON null. Otherwise groupID, parentID and name are all required, and getInt or getString
	 * throws JSONException for a missing one.
	 */
	public void parseGroup(JSONObject addRelated) throws JSONException {
		if(addRelated ==null) return;
		if(addRelated.isNull("listTreeGroup")) return;
		JSONObject objGroup =  addRelated.getJSONObject("listTreeGroup");
		setGroupId(objGroup.getInt("groupID"));
		setParentId(objGroup.getInt("parentID"));
		// The literal text "null" is read as no name and stored as "".
		setName(objGroup.getString("name").equals("null") ? "" : objGroup.getString("name"));
	}

	public Boolean isExpanded() {
		return expanded;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setGroupId(long groupId) {
		this.groupId = groupId;
	}

	public void setLocked(Boolean locked) {
		this.locked = locked;
	}

	public void setParentCode(String parentCode) {
		this.parentCode = parentCode;
	}

	/**
	 * Same guards as parseGroup, but reads listTreeDepart and also requires a description key. A
	 * description of "null" becomes "".
	 */
	public void parseDepart(JSONObject addRelated) throws JSONException {
		if(addRelated ==null) return;
		if(addRelated.isNull("listTreeDepart")) return;
		JSONObject objGroup =  addRelated.getJSONObject("listTreeDepart");
		setGroupId(objGroup.getInt("groupID"));
		setParentId(objGroup.getInt("parentID"));
		setName(objGroup.getString("name").equals("null") ? "" : objGroup.getString("name"));
		setDescription(objGroup.getString("description").equals("null") ? "" : objGroup.getString("description"));
	}

	public Boolean isHidden() {
		return hidden;
	}

	public void setChildCount(int childCount) {
		this.childCount = childCount;
	}

	public void setHidden(Boolean hidden) {
		this.hidden = hidden;
	}

	public void setPath(String path) {
		this.path = path;
	}

	/**
	 * Does not call super.clone, so the class does not need Cloneable. The result is the partial
	 * copy made by copy().
	 */
	@Override
	public Object clone() {
		return copy();
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public Boolean isLeaf() {
		return isLeaf;
	}

	public void setLeaf(Boolean isLeaf) {
		this.isLeaf = isLeaf;
	}

	public void setTreePath(String treePath) {
		this.treePath = treePath;
	}

	public String getTreePath() {
		return treePath;
	}

	public int getOrder() {
		return order;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public void setActive(Boolean active) {
		this.active = active;
	}

	public void setLevelCode(String levelCode) {
		this.levelCode = levelCode;
	}

	public Boolean isActive() {
		return active;
	}

	public void setDeleted(Boolean deleted) {
		this.deleted = deleted;
	}

	public String getParentCode() {
		return parentCode;
	}

	public String getPath() {
		return path;
	}

	public String getLevelCode() {
		return levelCode;
	}

	public void setIconName(String iconName) {
		this.iconName = iconName;
	}

	public Boolean isDeleted() {
		return deleted;
	}

	public void setLoaded(Boolean loaded) {
		this.loaded = loaded;
	}

	public void setSortKey(String sortKey) {
		this.sortKey = sortKey;
	}

	public String getIconName() {
		return iconName;
	}

	public String getSortKey() {
		return sortKey;
	}

	public int getIndex() {
		return index;
	}

	public void setEnabled(Boolean enabled) {
		this.enabled = enabled;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

	public Boolean isLoaded() {
		return loaded;
	}

	public void setVisible(Boolean visible) {
		this.visible = visible;
	}

	public String getCode() {
		return code;
	}

	public String getShortName() {
		return shortName;
	}

	public void setTreeId(String treeId) {
		this.treeId = treeId;
	}

	public Boolean isEnabled() {
		return enabled;
	}

	public void setSelectable(Boolean selectable) {
		this.selectable = selectable;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Boolean isSelectable() {
		return selectable;
	}

	public int getChildCount() {
		return childCount;
	}

	public void setSelected(Boolean selected) {
		this.selected = selected;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Boolean isSelected() {
		return selected;
	}

	public long getParentId() {
		return parentId;
	}

	public Boolean isVisible() {
		return visible;
	}

	public String getTreeId() {
		return treeId;
	}

	/*
	 * A unit of the recipient tree: its id is groupId, its row position index, and its display
	 * text iconName (name and title, as the tree parser builds it). enabled tells that the unit
	 * has children (isLeaf "0"), so a pick of it can stand for the whole unit. The flags below are
	 * the row's state: checked, some children checked, already sent the document, already
	 * assigned a task, left out of the choice, highlighted, chosen before opening, the current
	 * user's unit.
	 */

	public long getId() {
		// Same field that setGroupId and setId write.
		return groupId;
	}

	public long getDepartId() {
		return groupId;
	}

	public String getDisplayName() {
		// Returns iconName, which DepartTree.parseDepartArray builds from the name and the tree
		// title. It is null for nodes made by the other parsers.
		return iconName;
	}

	public int getPosition() {
		return index;
	}

	public void setPosition(int position) {
		// Writes index, the same field as setIndex.
		this.index = position;
	}

	public boolean hasChildren() {
		// Unboxes enabled, so it throws NullPointerException if setEnabled(null) was called.
		// DepartTree sets enabled from the isLeaf or level value of a reply.
		return enabled;
	}

	public boolean isWholeUnit() {
		return enabled;
	}

	public boolean isMarked() {
		return enabled;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public void setPartiallyChecked(boolean partiallyChecked) {
		this.partiallyChecked = partiallyChecked;
	}

	public void setPartialChecked(boolean partialChecked) {
		// setPartiallyChecked, setPartialChecked and setChildrenChecked all write
		// partiallyChecked, so the last call wins.
		this.partiallyChecked = partialChecked;
	}

	public void setChildrenChecked(boolean childrenChecked) {
		this.partiallyChecked = childrenChecked;
	}

	public boolean isDocumentSent() {
		return documentSent;
	}

	public boolean isSendable() {
		return documentSent;
	}

	public boolean isTaskAssigned() {
		return taskAssigned;
	}

	public boolean canAssignTask() {
		return taskAssigned;
	}

	public boolean isExcluded() {
		return excluded;
	}

	public void setExcluded(boolean excluded) {
		this.excluded = excluded;
	}

	public boolean isHighlighted() {
		return highlighted;
	}

	public void setHighlighted(boolean highlighted) {
		this.highlighted = highlighted;
	}

	public boolean isPreselected() {
		return preselected;
	}

	public void setPreselected(boolean preselected) {
		this.preselected = preselected;
	}

	public boolean isCurrent() {
		return current;
	}

	public void setCurrent(boolean current) {
		this.current = current;
	}

	public void setId(long id) {
		// Writes groupId, the same field getId, getDepartId and getGroupId read.
		this.groupId = id;
	}

	public void setHasChildren(boolean hasChildren) {
		// setHasChildren and setWholeUnit both write enabled, the field hasChildren, isWholeUnit
		// and isMarked read.
		this.enabled = hasChildren;
	}

	public void setWholeUnit(boolean wholeUnit) {
		this.enabled = wholeUnit;
	}
}
