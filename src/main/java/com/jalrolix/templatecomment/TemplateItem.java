/*
 * Mutable holder for one template: its id, name, selection flag, position index and creator value.
 * parseTemplateList fills all five fields, and the three-argument constructor leaves index and
 * createBy at 0.
 */
package com.jalrolix.templatecomment;

public class TemplateItem {
    private String id;
    private String name;
    /**
     * Only items with this flag set are sent by TemplateApi.buildSyncParams.
     */
    private boolean selected;
    private int index;
    private int createBy;

    public TemplateItem() {

    }

    public TemplateItem(String name, boolean selected, String id) {
        this.name = name;
        this.selected = selected;
        this.id = id;
    }

    public TemplateItem(String name, boolean selected, String id, int index, int createBy) {
        this.name = name;
        this.selected = selected;
        this.id = id;
        this.index = index;
        this.createBy = createBy;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getCreateBy() {
        return createBy;
    }

    public void setCreateBy(int createBy) {
        this.createBy = createBy;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public boolean isSelected() {
        return selected;
    }
}
