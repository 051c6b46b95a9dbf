/*
 * Mutable data holder for a list entry, whose string fields start as empty strings rather than
 * null and whose selected flag starts false. setSelected and setSelectedFlag write the same flag,
 * and isSelected and isChecked both read it. Several fields have only a setter or only a getter,
 * so values such as department and type can be written here but read back only where both exist.
 */
package com.jalrolix.voffice.workpersonal.createoredit;

public class SelectableItem {
    private String name = "";
    private String id = "";
    private String title = "";
    private String position = "";
    private String department = "";
    private String email = "";
    private boolean selected = false;
    private String code = "";
    private String remark = "";

    private String type = "";
    private String status = "";
    private String note = "";

    public SelectableItem(){}

    /**
     * Leaves department, code, remark, type, status and note empty and selected false; the
     * arguments are stored as given, so a null argument stays null.
     */
    public SelectableItem(String id, String name, String title, String email, String position){
        this.id = id;
        this.name = name;
        this.title = title;
        this.email = email;
        this.position = position;
    }

    /**
     * ItemSelectListener overwrites this with a role number string such as "1" or "2", replacing
     * any id set earlier.
     */
    public void setId(String id){
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Writes the same flag as setSelected.
     */
    public void setSelectedFlag(boolean selected) {
        this.selected = selected;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public void setPosition(String position){ this.position = position;}

    public boolean isSelected() {
        return selected;
    }

    public String getPosition() {
        return position;
    }

    public void setRemark(String remark){ this.remark = remark;}

    public void setCode(String code){ this.code = code; }

    /**
     * Reads the same flag as isSelected.
     */
    public boolean isChecked(){ return this.selected; }

    public String getRemark(){ return remark; }

    public void setStatus(String status){ this.status = status; }

    public String getCode(){ return code; }

    public void setType(String type){ this.type = type; }

    public String getStatus(){ return status; }

    public void setNote(String note){ this.note = note; }

    public String getType(){ return type; }

    public String getNote(){ return note; }

    /*
     * A user of listCommander, stored as UserPickerController.parseUsers stores it: the
     * organization id is the title, the display name the email and the employee id the name.
     */
    public void setOrganizationId(String organizationId) {
        // Overwrites any title set through setTitle or the constructor.
        this.title = organizationId;
    }

    public void setDisplayName(String displayName) {
        // Overwrites any email set through setEmail or the constructor.
        this.email = displayName;
    }

    public void setEmployeeId(String employeeId) {
        // Overwrites any name set through setName or the constructor.
        this.name = employeeId;
    }
}
