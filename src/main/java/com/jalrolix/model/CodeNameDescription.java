/*
 * Carries a code, a name and a description as three strings that start empty, so a getter returns
 * null only after a setter is given null.
 */
package com.jalrolix.model;

public class CodeNameDescription {
    String code = "", name = "", description = "";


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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
