/*
 * Serializable id/name pair with an optional register number. getCode and getTitle read the same
 * fields as getId and getName, and setTitle writes name.
 */
package com.jalrolix.voffice.work;

import java.io.Serializable;

/**
 * One id/name choice of a pick list (a mission field: fieldId, fieldName; a document type,
 * security or urgency level: id, title). Code is the id and title is the name. A security level
 * also carries the register number that goes with it.
 */
public class ConclusionType implements Serializable {

    /**
     * All three fields start as empty strings, so a getter returns null only after a setter has
     * stored null.
     */
    private String id = "";
    private String name = "";
    private String registerNumber = "";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return name;
    }

    public void setTitle(String title) {
        this.name = title;
    }

    public void setRegisterNumber(String registerNumber) {
        this.registerNumber = registerNumber;
    }

    /**
     * Returns whatever setRegisterNumber stored last.
     */
    public String getNumber() {
        return registerNumber;
    }
}
