/*
 * Holds one node of a group or department tree: an id, the id of its parent, display text, and UI
 * state flags such as expanded, checked, visible and loaded. The two parse methods fill the id,
 * parent id and name from a nested JSON object, and the department variant also fills the
 * description. The rest of the state is set through plain setters by the code that builds and
 * draws the tree. Tree links are expressed only through groupId and parentId, not through object
 * references.
 */
package com.jalrolix.voffice.document;

import org.json.JSONException;
import org.json.JSONObject;

public class DepartmentTreeNode {
    int groupId;
    int parentId;
    String name;
    String code;
    String path;
    String fullPath;
    String keyword;
    String type;
    String label;
    String value;
    String extra;
    String description;
    int total;
    int count;
    Boolean defaultFlag;

    Boolean expanded = false;
    int position = 0;
    Boolean favorite = false;
    int index = 0;
    Boolean loaded = false;
    
    Boolean visible = false;
    Boolean enabled = true;
    Boolean active = true;
    Boolean searchable = false;
    Boolean hidden = false;
    Boolean leaf = false;
    Boolean checked = false;

    /**
     * Depth in the tree, set by the caller through setLevel; it starts at 0.
     */
    int level = 0;

	public DepartmentTreeNode(){
	    
    }

	public String getName(){
    	return name;
    }

	public String getDescription() {
		return description;
	}

	/**
	 * Builds a new node that carries only groupId, parentId and name. Description, path, level and
	 * every flag keep their constructor defaults in the copy.
	 */
	public DepartmentTreeNode copy(){
		DepartmentTreeNode copy = new DepartmentTreeNode();
		copy.setGroupId(this.getGroupId());
		copy.setParentId(this.getParentId());
		copy.setName(this.getName());
		return copy;
	}

	public Boolean isChecked(){
		return checked;
	}

	public void setExpanded(Boolean value){
    	expanded = value;
    }

	public void setCode(String value){
    	this.code = value;
    }

	public void setLevel(int level){
    	this.level = level;
    }

	/**
	 * Reads the "listTreeGroup" object from item and copies groupID, parentID and name into this
	 * node. It returns without change when item is null, or when the key is missing or holds JSON
	 * null. A name stored as the text "null" becomes an empty string. getInt and getString throw
	 * JSONException when a key is absent, so a node can be left half filled; for example, a
	 * missing name leaves groupId and parentId already set.
	 */
	public void parseGroup(JSONObject item) throws JSONException {
        if (item == null) return;
        if (item.isNull("listTreeGroup")) return;
        JSONObject treeGroupObj = item.getJSONObject("listTreeGroup");

        this.setGroupId(treeGroupObj.getInt("groupID"));
        this.setParentId(treeGroupObj.getInt("parentID"));
        this.setName(treeGroupObj.getString("name").equals("null")?"":treeGroupObj.getString("name"));
    }

	public Boolean isExpanded(){
    	return expanded;
    }

    public void setIndex(int pos){
    	this.index = pos;
    }

	public void setChecked(Boolean checked){
    	this.checked = checked;
    }

	public void setPath(String path){
    	this.path = path;
    }

	/**
	 * Works like parseGroup but reads "listTreeDepart", and it also copies the description using
	 * the same rule that turns the text "null" into an empty string. A missing description key
	 * throws after the id, parent id and name have already been set.
	 */
	public void parseDepart(JSONObject item) throws JSONException {
        if (item == null) return;
        if (item.isNull("listTreeDepart")) return;
        JSONObject treeDepartObj = item.getJSONObject("listTreeDepart");

        this.setGroupId(treeDepartObj.getInt("groupID"));
        this.setParentId(treeDepartObj.getInt("parentID"));
        this.setName(treeDepartObj.getString("name").equals("null")?"":treeDepartObj.getString("name"));
        this.setDescription(treeDepartObj.getString("description").equals("null")?"":treeDepartObj.getString("description"));
    }

	public Boolean isVisible(){
	    return visible;
    }

	public void setPosition(int value){
    	this.position = value;
    }

	public void setVisible(Boolean visible){
        this.visible = visible;
    }


	public void setFullPath(String fullPath){
    	this.fullPath = fullPath;
    }

	/**
	 * Returns copy() instead of calling super.clone(), so no Cloneable check applies and the same
	 * three-field rule holds for clones.
	 */
	@Override
    public Object clone(){
    	return copy();
    }

	public int getLevel(){
    	return level;
    }

	public void setCount(int count){
        this.count = count;
    }

	public void setLoaded(Boolean value){
    	this.loaded = value;
    }

	public void setKeyword(String keyword){
    	this.keyword = keyword;
    }

	public Boolean isLoaded(){
        return loaded;
    }

	public void setLeaf(Boolean leaf){
    	this.leaf = leaf;
    }

    public void setType(String type){
    	this.type = type;
    }

	public void setTotal(int total){
    	this.total = total;
    }

	public Boolean isLeaf(){
        return leaf;
    }

	public void setHidden(Boolean hidden){
        this.hidden = hidden;
    }

	public void setLabel(String label){
    	this.label = label;
    }

	public void setParentId(int parentID){
    	this.parentId = parentID;
    }

	public Boolean isHidden(){
        return hidden;
    }

	public void setSearchable(Boolean searchable){
        this.searchable = searchable;
    }

	public void setValue(String value){
    	this.value = value;
    }
	
	public void setGroupId(int groupID){
    	this.groupId = groupID;
    }

	public int getIndex(){
    	return index;
    }

	public void setActive(Boolean active){
        this.active = active;
    }

	public void setExtra(String extra){
    	this.extra = extra;
    }

	public Boolean isSearchable(){
        return searchable;
    }

	public void setEnabled(Boolean enabled){
        this.enabled = enabled;
    }

	public void setName(String name){
    	this.name = name;
    }

	public Boolean isActive(){
    	return active;
    }

	public void setDefault(Boolean value){
    	this.defaultFlag = value;
    }

	public void setDescription(String description){
    	this.description = description;
    }

	public int getPosition(){
    	return position;
    }

	public void setFavorite(Boolean favorite){
    	this.favorite = favorite;
    }

	public int getCount(){
    	return this.count;
    }

	public Boolean isEnabled(){
    	return this.enabled;
    }
	
	public String getCode(){
    	return this.code;
    }
    
    public String getPath(){
    	return this.path;
    }
    
    public String getFullPath(){
    	return this.fullPath;
    }

	public String getKeyword(){
    	return this.keyword;
    }

	public String getType(){
    	return this.type;
    }

	public String getLabel(){
    	return this.label;
    }

	public String getValue(){
    	return this.value;
    }
	
	public String getExtra(){
    	return this.extra;
    }

	/**
	 * Returns null until setDefault is called, because defaultFlag is the only Boolean field with
	 * no starting value. Unboxing it into a boolean before then throws NullPointerException.
	 */
	public Boolean getDefault(){
    	return this.defaultFlag;
    }

	public Boolean isFavorite(){
    	return this.favorite;
    }

	public int getTotal(){
    	return this.total;
    }

	public int getParentId(){
    	return this.parentId;
    }
	
	public int getGroupId(){
    	return this.groupId;
    }

}
