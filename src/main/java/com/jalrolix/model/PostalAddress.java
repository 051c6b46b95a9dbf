/*
 * Holds a postal address and contact as ten strings, and the same object carries one entry of a
 * mission's change log. Each address getter and setter pair reaches a field other than its own
 * name, and the log accessors call the address accessors, so every log value lands in an address
 * field.
 */
package com.jalrolix.model;

public class PostalAddress {
    private String postCode = "";
    private String name = "";
    private String phone = "";
    private String email = "";
    private String address = "";
    private String city = "";
    private String district = "";
    private String ward = "";
    private String street = "";
    private String note = "";


    /**
     * Postcode is kept in the street field, name in postCode, phone in name, email in phone,
     * address in email, city in address, district in city, ward in district and street in ward;
     * only note uses its own field. Code that reads the fields directly sees these shifted values.
     */
    public String getPostCode() {
        return street;
    }

    public void setPostCode(String postCode) {
        this.street = postCode;
    }

    public String getName() {
        return postCode;
    }

    public void setName(String name) {
        this.postCode = name;
    }

    public String getPhone() {
        return name;
    }

    public void setPhone(String phone) {
        this.name = phone;
    }

    public String getEmail() {
        return phone;
    }

    public void setEmail(String email) {
        this.phone = email;
    }

    public String getAddress() {
        return email;
    }

    public void setAddress(String address) {
        this.email = address;
    }

    public String getCity() {
        return address;
    }

    public void setCity(String city) {
        this.address = city;
    }

    public String getDistrict() {
        return city;
    }

    public void setDistrict(String district) {
        this.city = district;
    }

    public String getWard() {
        return district;
    }

    public void setWard(String ward) {
        this.district = ward;
    }

    public String getStreet() {
        return ward;
    }

    public void setStreet(String street) {
        this.ward = street;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    /*
     * An entry of a mission's change log, as the history list (HistoryImpactAdapter) shows it:
     * who (fullName, logUserId), when (logTime), what (missionLogName, currentValue) and the
     * comment (notes), kept in the fields the address accessors use.
     */
    public void setMissionLogId(String missionLogId) {
        // Goes through setName, so the log id ends in the postCode field; likewise setMissionId
        // ends in name and setMissionLogTypeId in phone.
        setName(missionLogId);
    }

    public void setMissionId(String missionId) {
        setPhone(missionId);
    }

    public void setMissionLogTypeId(String missionLogTypeId) {
        setEmail(missionLogTypeId);
    }

    public String getMissionLogName() {
        return getAddress();
    }

    public void setMissionLogName(String missionLogName) {
        setAddress(missionLogName);
    }

    public String getCurrentValue() {
        return getCity();
    }

    public void setCurrentValue(String currentValue) {
        setCity(currentValue);
    }

    public String getLogTime() {
        return getDistrict();
    }

    public void setLogTime(String logTime) {
        setDistrict(logTime);
    }

    public void setLogUserId(String logUserId) {
        // logUserId shares the note field with getNote and setNote.
        setNote(logUserId);
    }

    public String getFullName() {
        return getStreet();
    }

    public void setFullName(String fullName) {
        setStreet(fullName);
    }

    /**
     * Notes pass through the postcode accessors and so live in the street field; fullName passes
     * through the street accessors into ward.
     */
    public String getNotes() {
        return getPostCode();
    }

    public void setNotes(String notes) {
        setPostCode(notes);
    }
}
