package com.jalrolix.model;

import java.io.Serializable;

/**
 * A serializable code/name pair with a type and a value. All four fields start as "".
 */
public class CodeNameEntry implements Serializable {
    String code = "", name = "", type = "", value = "";

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /*
     * A unit taking part in a task: its id is the code, its part of the work (content) the value.
     */

    public String getOrgId() {
        return code;
    }

    public String getContent() {
        return value;
    }

    /*
     * As DepartCombinationAdapter shows a combining unit: its name, its combination content (the
     * type) and its action content (the value).
     */
    public void setOrgId(String orgId) {
        this.code = orgId;
    }

    public String getOrgName() {
        return name;
    }

    public void setOrgName(String orgName) {
        this.name = orgName;
    }

    public String getCombinationContent() {
        return type;
    }

    public void setCombinationContent(String combinationContent) {
        this.type = combinationContent;
    }

    public String getActionContent() {
        return value;
    }

    public void setActionContent(String actionContent) {
        this.value = actionContent;
    }
}
