/*
 * Describes one staff member: id, code, name, email, title, chief id, unit code, department name,
 * role and employee id as strings, plus an int level; ImageListHolder.parseItems fills eight of
 * these from a reply.
 */
package com.jalrolix.model;

public class StaffItem {
    /**
     * All strings start empty, so getters return "" for fields the parser never sets, such as id
     * and email, unless a setter stored null.
     */
    String id = "", staffCode = "", staffName = "", email = "", title = "",  chiefId = "",  unitCode = "", departmentName = "";
    /**
     * level starts at 0; ImageListHolder.parseItems does not set it, so staff built there keep 0.
     */
    int level = 0;
    /**
     * role and empId are declared apart from the others but also start empty.
     */
    String role = "", empId = "";

    public String getRole() {
        return role;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public int getLevel() {
        return level;
    }

    public void setId(String id){
        this.id = id;
    }
    public String getId(){
        return this.id;
    }
    public void setStaffCode(String staffCode){
        this.staffCode = staffCode;
    }
    public String getStaffCode(){
        return this.staffCode;
    }
    public void setStaffName(String staffName){
        this.staffName = staffName;
    }
    public String getStaffName(){
        return this.staffName;
    }
    public void setEmail(String email){
        this.email = email;
    }
    public String getEmail(){
        return this.email;
    }
    public void setTitle(String title){
        this.title = title;
    }
    public String getTitle(){
        return this.title;
    }
    public void setChiefId(String chiefId){
        this.chiefId = chiefId;
    }
    public String getChiefId(){
        return this.chiefId;
    }
    public void setUnitCode(String unitCode){
        this.unitCode = unitCode;
    }
    public String getUnitCode(){
        return this.unitCode;
    }
    public void setDepartmentName(String departmentName){
        this.departmentName = departmentName;
    }
    public String getDepartmentName(){
        return this.departmentName;
    }
    public void setEmpId(String empId){
        this.empId = empId;
    }
    public String getEmpId(){
        return this.empId;
    }
}
