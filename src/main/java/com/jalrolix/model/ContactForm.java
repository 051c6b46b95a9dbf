/*
 * Carries one contact's names, email, phone, address and note as six strings behind plain getters
 * and setters, with no validation or formatting.
 */
package com.jalrolix.model;

public class ContactForm {
    /**
     * Every field starts as an empty string, so a fresh form reads back "" rather than null until
     * a setter stores null.
     */
    String firstName = "", lastName = "", email = "", phone = "", address = "", note= "";

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
