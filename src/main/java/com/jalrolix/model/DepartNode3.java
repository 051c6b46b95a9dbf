/*
 * Holds one unit of a send-to tree with numeric ids, names, tree bookkeeping and per-row recipient
 * flags. parseGroup and parseDepart fill the id, parent id and name (and for parseDepart also the
 * description) from a nested reply object. Alias accessors share fields: getOrgId, getDepartId and
 * setOrgId use groupId; getOrgName, getTitle, setOrgName and setTitle use name; getOrgCode and
 * setOrgCode use code. hasChildren, setHasChildren and isDisabled are all derived from isLeaf, and
 * isSelectedTo and isSelectedCc read the to and cc boxes.
 */
package com.jalrolix.model;

import org.json.JSONException;
import org.json.JSONObject;

public class DepartNode3 {

	Boolean isLeaf = false;

	/**
	 * Both flags start false and change only through their setters.
	 */
	Boolean expandable = false;
	Boolean editable = false;

	int level = 0;
	int order = 0;
	int index = 0;
	int childCount = 0;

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
	String parentCode;
	String sortKey;

	Boolean expanded = false;
	/**
	 * selectable has no initializer, so isSelectable returns null until it is set.
	 */
	Boolean selectable;

	Boolean visible = true;
	Boolean hidden = false;

	Boolean enabled = true;
	Boolean active = false;
	Boolean loaded = false;
	Boolean deleted = false;
	Boolean locked = false;

	int depth = 0;
	/**
	 * The to, cc, docSent and focused boxes are boxed but start false. The unboxing aliases throw
	 * NullPointerException if one of them is set to null.
	 */
	Boolean toChecked = false;
	Boolean ccChecked = false;
	Boolean docSent = false;
	Boolean focused = false;
	boolean modified = false;
	boolean assignable = false;

	public int getDepth() {
		return depth;
	}

	public String getDescription() {
		return description;
	}

	public Boolean isExpandable() {
		return expandable;
	}

	public Boolean isEditable() {
		return editable;
	}

	/**
	 * Copies only groupId, parentId and name. The to and cc boxes, isLeaf and the other flags
	 * start at their defaults on the copy.
	 */
	public DepartNode3 copy() {
		DepartNode3 depart = new DepartNode3();
		depart.setGroupId(getGroupId());
		depart.setParentId(getParentId());
		depart.setName(getName());
		return depart;
	}

	public Boolean isLocked() {
		return locked;
	}

	public void setDepth(int depth) {
		this.depth = depth;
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
	 * A null argument, or a listTreeGroup entry that is absent or JSON null, leaves the node
	 * unchanged. Otherwise groupID and parentID must be numbers for getInt, and a missing key
	 * throws JSONException.
	 */
	public void parseGroup(JSONObject objTreeGroup) throws JSONException {
		if (objTreeGroup == null)
			return;
		if (objTreeGroup.isNull("listTreeGroup"))
			return;

		JSONObject group = objTreeGroup.getJSONObject("listTreeGroup");
		setGroupId(group.getInt("groupID"));
		setParentId(group.getInt("parentID"));
		setName(group.getString("name").equals("null") ? "" : group
				.getString("name"));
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
	 * Reads listTreeDepart and also requires description. A name or description of the literal
	 * "null" is stored as "".
	 */
	public void parseDepart(JSONObject objTreeGroup) throws JSONException {
		if (objTreeGroup == null)
			return;
		if (objTreeGroup.isNull("listTreeDepart"))
			return;

		JSONObject depart = objTreeGroup.getJSONObject("listTreeDepart");
		setGroupId(depart.getInt("groupID"));
		setParentId(depart.getInt("parentID"));
		setName(depart.getString("name").equals("null") ? "" : depart
				.getString("name"));
		setDescription(depart.getString("description").equals("null") ? ""
				: depart.getString("description"));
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
	 * Does not call super.clone, so no Cloneable is needed. The result is the partial copy from
	 * copy().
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

	public void setLevelCode(String levelCode) {
		this.levelCode = levelCode;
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

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

	public String getCode() {
		return code;
	}

	public void setExpandable(Boolean expandable) {
		this.expandable = expandable;
	}

	public String getShortName() {
		return shortName;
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

	public void setDescription(String description) {
		this.description = description;
	}

	public long getParentId() {
		return parentId;
	}

	public String getName() {
		return name;
	}

	public long getGroupId() {
		return groupId;
	}

	public void setEditable(Boolean editable) {
		this.editable = editable;
	}

	public Boolean isEnabled() {
		return enabled;
	}

	public Boolean isDeleted() {
		return deleted;
	}

	public void setActive(Boolean active) {
		this.active = active;
	}

	public Boolean isActive() {
		return active;
	}

	public void setEnabled(Boolean enabled) {
		this.enabled = enabled;
	}

	public void setLoaded(Boolean loaded) {
		this.loaded = loaded;
	}

	public void setDeleted(Boolean deleted) {
		this.deleted = deleted;
	}

	public Boolean isLoaded() {
		return loaded;
	}

	public Boolean isVisible() {
		return visible;
	}

	public void setVisible(Boolean visible) {
		this.visible = visible;
	}

	/*
	 * A unit of the send-to tree: its id is groupId, its name (and title) name, its code code, its
	 * row position index; a unit without children is a leaf and cannot be expanded. toChecked and
	 * ccChecked are the row's main-recipient and copy boxes, docSent marks a unit that already
	 * received the document, focused the unit the tree was opened at.
	 */

	public long getOrgId() {
		// getOrgId, getDepartId and setOrgId all work on groupId, the same field as getGroupId and
		// setGroupId.
		return groupId;
	}

	public void setOrgId(long orgId) {
		this.groupId = orgId;
	}

	public long getDepartId() {
		return groupId;
	}

	public String getOrgName() {
		// Name, org name and title are one field, so setTitle("A") makes getOrgName return "A"
		// too.
		return name;
	}

	public void setOrgName(String orgName) {
		this.name = orgName;
	}

	public String getTitle() {
		return name;
	}

	public void setTitle(String title) {
		this.name = title;
	}

	public String getOrgCode() {
		return code;
	}

	public void setOrgCode(String orgCode) {
		this.code = orgCode;
	}

	public int getPosition() {
		return index;
	}

	public boolean hasChildren() {
		// Negates isLeaf. For example, setHasChildren(true) stores isLeaf false, so hasChildren
		// returns true and isDisabled returns false. After setLeaf(null) this throws
		// NullPointerException on unboxing.
		return !isLeaf;
	}

	public void setHasChildren(Boolean hasChildren) {
		// Unboxes its argument, so passing null throws NullPointerException.
		this.isLeaf = !hasChildren;
	}

	/**
	 * A leaf has nothing to expand.
	 */
	public boolean isDisabled() {
		return isLeaf;
	}

	public Boolean isToChecked() {
		return toChecked;
	}

	public void setToChecked(Boolean toChecked) {
		this.toChecked = toChecked;
	}

	public Boolean isCcChecked() {
		return ccChecked;
	}

	public void setCcChecked(Boolean ccChecked) {
		this.ccChecked = ccChecked;
	}

	public boolean isSelectedTo() {
		// isSelectedTo and setSelectedTo are primitive views of the same toChecked field as
		// isToChecked and setToChecked.
		return toChecked;
	}

	public void setSelectedTo(boolean selectedTo) {
		this.toChecked = selectedTo;
	}

	public boolean isSelectedCc() {
		// Reads ccChecked, the same field as isCcChecked, but unboxed.
		return ccChecked;
	}

	public void setSelectedCc(boolean selectedCc) {
		this.ccChecked = selectedCc;
	}

	public Boolean isDocSent() {
		return docSent;
	}

	public void setDocSent(Boolean docSent) {
		this.docSent = docSent;
	}

	/**
	 * Whether the row shows that the unit already received the document.
	 */
	public boolean canSendDoc() {
		return docSent;
	}

	/**
	 * Whether the row shows the unit as one tasks can be assigned to.
	 */
	public boolean canAssignTask() {
		return assignable;
	}

	public Boolean isFocused() {
		return focused;
	}

	public void setFocused(Boolean focused) {
		this.focused = focused;
	}

	public boolean isHighlighted() {
		// Returns focused unboxed, so isHighlighted and isFocused report the same state.
		return focused;
	}

	public void setModified(boolean modified) {
		this.modified = modified;
	}
}
