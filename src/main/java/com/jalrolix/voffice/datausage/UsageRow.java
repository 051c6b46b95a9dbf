/*
 * Holds one displayed row of the usage table as four ready-made strings: the day label and the
 * Wi-Fi, mobile and roaming amounts.
 */
package com.jalrolix.voffice.datausage;

public class UsageRow {
    String date;
    /**
     * With the empty constructor the amounts stay "0" and date stays null; the activity instead
     * passes amounts ending in " MB" or the header labels.
     */
    String wifi = "0";
    String mobile = "0";
    String roaming = "0";

    public UsageRow(){};

    public UsageRow(String date, String wifi,String mobile,String roaming) {
        this.date = date;
        this.wifi = wifi;
        this.mobile = mobile;
        this.roaming = roaming;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getWifi() {
        return wifi;
    }

    public void setWifi(String wifi) {
        this.wifi = wifi;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getRoaming() {
        return roaming;
    }

    public void setRoaming(String roaming) {
        this.roaming = roaming;
    }
}
