package com.jalrolix.model;

import java.io.Serializable;

/**
 * A serializable pair of code and name, with a value and a description. The fields are public and
 * default to "".
 */
public class CodeValuePair  implements Serializable {
    public String code = "", name= "", value  = "",  description = "";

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

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /*
     * The origin of a mission (OriginAdapter, SourceTaskAdapter): its id is the code, its type
     * ("1" to "7") the name, its text the value and its extra value the description.
     */
    public void setSourceId(String sourceId) {
        this.code = sourceId;
    }

    public void setSourceType(String sourceType) {
        this.name = sourceType;
    }

    public String getSourceName() {
        return value;
    }

    public void setSourceName(String sourceName) {
        this.value = sourceName;
    }

    public void setSourceValue(String sourceValue) {
        this.description = sourceValue;
    }
}
