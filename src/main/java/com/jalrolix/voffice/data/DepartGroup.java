package com.jalrolix.voffice.data;

/**
 * A favourite department as the send screen lists it: the same record as {@link UsageRecord}
 * (label holds the department name, wifiUsage its parent id, roamingUsage its id), read under the
 * names that screen uses; the favourite departments load as these.
 */
public class DepartGroup extends UsageRecord {

    public String getTitle() {
        return getLabel();
    }

    public String getParentId() {
        return getWifiUsage();
    }

    /** The send screen reads the department's id as the date. */
    @Override
    public String getDate() {
        return getRoamingUsage();
    }
}
