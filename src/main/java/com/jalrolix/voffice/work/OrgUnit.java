/*
 * Serializable holder that carries a unit between screens and lists. Many accessors are second
 * names over the same server fields, so a write through one name shows through all its aliases.
 * For example, setCode("x") makes getId, getOrgId and getUnitId return "x". After Java
 * deserialization the transient holder is null, while all other fields survive.
 */
package com.jalrolix.voffice.work;

import java.io.Serializable;

/**
 * One organisation unit as the unit trees and pickers read it (orgId, orgCode, orgName, path,
 * orgParentId, type, orgLevel, isRoot, isLeaf, roleId, orgLead, isConfig), plus the state the
 * forms keep on it: the selected/checked flags, the query scope id, the content typed in its row
 * of a mission form, and that row's holder. Id, code and unitId are all the orgId; name is the
 * orgName; parentId and orgTypeId are the orgParentId; orgType is the type.
 */
public class OrgUnit implements Serializable {

    private String orgId;
    private String orgCode;
    /**
     * orgName starts as an empty string, so getOrgName and getName return "" rather than null
     * until a name is set. The other server strings start as null.
     */
    private String orgName = "";
    private String path;
    private String orgParentId;
    private String type;
    private String orgLevel;
    private String isRoot;
    private String isLeaf;
    private String roleId;
    private String orgLead;
    private String isConfig;
    /**
     * The org id a user search is scoped to ("0", "1" or the unit's own id).
     */
    private String scopeId;
    /**
     * Text typed in this unit's row of a mission form (coordination content).
     */
    private String content;
    /**
     * selected and checked are set independently, and this class keeps no rule tying them
     * together.
     */
    private boolean selected;
    private boolean checked;
    /**
     * rootLevel is separate from the isRoot string: setting one never changes the other.
     */
    private boolean rootLevel;
    /**
     * Tree state of the unit's node: status "1" shows it grayed and unselectable; a new unit is
     * marked with status and updated "1" when its node is first drawn.
     */
    private String status = "";
    private String updated = "";
    private boolean newUnit;
    /**
     * The form row showing this unit; rows are views, so it is not serialized.
     */
    private transient UnitRowHolder holder;

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getId() {
        return orgId;
    }

    /**
     * setOrgId, setId and setCode all overwrite orgId, so whichever of them ran last wins.
     */
    public void setId(String id) {
        this.orgId = id;
    }

    public String getCode() {
        return orgId;
    }

    public void setCode(String code) {
        this.orgId = code;
    }

    /**
     * There is no matching setter; the value comes in through setOrgId, setId or setCode.
     */
    public String getUnitId() {
        return orgId;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getName() {
        return orgName;
    }

    public void setName(String name) {
        this.orgName = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getOrgParentId() {
        return orgParentId;
    }

    public void setOrgParentId(String orgParentId) {
        this.orgParentId = orgParentId;
    }

    public String getParentId() {
        return orgParentId;
    }

    /**
     * getParentId and getOrgTypeId both return orgParentId, and neither has a setter of its own.
     */
    public String getOrgTypeId() {
        return orgParentId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOrgType() {
        return type;
    }

    public String getOrgLevel() {
        return orgLevel;
    }

    public void setOrgLevel(String orgLevel) {
        this.orgLevel = orgLevel;
    }

    public String getLevel() {
        return orgLevel;
    }

    public String getIsRoot() {
        return isRoot;
    }

    public void setIsRoot(String isRoot) {
        this.isRoot = isRoot;
    }

    /**
     * setRoot and setIsRoot write the same field. isRoot stays a string, not a boolean.
     */
    public void setRoot(String isRoot) {
        this.isRoot = isRoot;
    }

    public String getIsLeaf() {
        return isLeaf;
    }

    public void setIsLeaf(String isLeaf) {
        this.isLeaf = isLeaf;
    }

    /**
     * "1" when the unit may have child units to load (isLeaf "0" or not sent), "0" for a leaf.
     */
    public String getHasChild() {
        // Worked cases: isLeaf null gives "1", "0" gives "1", "1" gives "0", and any other text
        // such as "true" also gives "0".
        return isLeaf == null || "0".equals(isLeaf) ? "1" : "0";
    }

    /**
     * Second name for setIsLeaf, so it feeds getHasChild in the same way.
     */
    public void setLeaf(String isLeaf) {
        this.isLeaf = isLeaf;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getOrgLead() {
        return orgLead;
    }

    public void setOrgLead(String orgLead) {
        this.orgLead = orgLead;
    }

    public String getIsConfig() {
        return isConfig;
    }

    public void setIsConfig(String isConfig) {
        this.isConfig = isConfig;
    }

    /**
     * setConfig and setIsConfig both write isConfig.
     */
    public void setConfig(String isConfig) {
        this.isConfig = isConfig;
    }

    public String getScopeId() {
        return scopeId;
    }

    public void setScopeId(String scopeId) {
        this.scopeId = scopeId;
    }

    /**
     * Reads scopeId, not a parent field. It returns whatever setScopeId or setQueryOrgId last
     * stored, and null before either has run.
     */
    public String getParentCode() {
        return scopeId;
    }

    public String getQueryOrgId() {
        return scopeId;
    }

    public void setQueryOrgId(String queryOrgId) {
        this.scopeId = queryOrgId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * setAlias and setNote overwrite the same content as setContent, so whichever runs last is
     * what getContent returns.
     */
    public void setAlias(String alias) {
        this.content = alias;
    }

    public void setNote(String note) {
        this.content = note;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isRootLevel() {
        return rootLevel;
    }

    public void setRootLevel(boolean rootLevel) {
        this.rootLevel = rootLevel;
    }

    public String getStatus() {
        // Returns "" until a status is set, never null at construction.
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUpdated(String updated) {
        this.updated = updated;
    }

    public boolean isNew() {
        return newUnit;
    }

    public UnitRowHolder getHolder() {
        return holder;
    }

    /**
     * Same holder as getHolder; it is null until setHolder runs.
     */
    public UnitRowHolder getViewHolder() {
        return holder;
    }

    public void setHolder(UnitRowHolder holder) {
        this.holder = holder;
    }
}
