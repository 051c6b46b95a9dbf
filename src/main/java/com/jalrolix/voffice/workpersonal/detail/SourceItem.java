/*
 * Plain model of one task source, filled by TaskJsonParser.parseSource and shown by
 * SourceListAdapter. Every field is a public String that starts empty and can be used directly or
 * through its getter and setter. Each code sits beside its label: sourceType with sourceTypeName,
 * and objectType with objectTypeName.
 */
package com.jalrolix.voffice.workpersonal.detail;

import java.io.Serializable;

/**
 * Serializable with only String fields, so an instance can go through Java serialization whole.
 */
public class SourceItem implements Serializable {

    //sourceMapId
    public String sourceMapId = "";

    public String getSourceMapId() {
        return sourceMapId;
    }

    public void setSourceMapId(String sourceMapId) {
        this.sourceMapId = sourceMapId;
    }
    //sourceName
    public String sourceName = "";

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    //sourceType
    public String sourceType = "";
    /**
     * Label for sourceType. It stays "" when parseSource meets a code it has no string for, and
     * SourceListAdapter shows it as the row title for code "1".
     */
    public String sourceTypeName = "";

    public String getSourceTypeName() {
        return sourceTypeName;
    }

    public void setSourceTypeName(String sourceTypeName) {
        this.sourceTypeName = sourceTypeName;
    }

    //ObjectType
    public String objectTypeName = "";

    public String getObjectTypeName() {
        return objectTypeName;
    }

    public void setObjectTypeName(String objectTypeName) {
        this.objectTypeName = objectTypeName;
    }

    public String getSourceType() {
        return sourceType;
    }


    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    //sourceId
    public String sourceId = "";

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    //objectId
    public String objectId = "";

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    //objectType
    public String objectType = "";

    public String getObjectType() {
        return objectType;
    }

    public void setObjectType(String objectType) {
        this.objectType = objectType;
    }
}
