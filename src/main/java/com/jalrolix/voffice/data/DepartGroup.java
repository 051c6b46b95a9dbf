package com.jalrolix.voffice.data;

/**
 * A favourite department as the send screen lists it: the same record as {@link UsageRecord}
 * (label holds the department name, wifiUsage its parent id), read under the names that screen
 * uses.
 */
public class DepartGroup extends UsageRecord {

    public String getTitle() {
        return getLabel();
    }

    public String getParentId() {
        return getWifiUsage();
    }
}
