/*
 * Orders DocumentItem objects by display name, ignoring case by lower-casing both sides before
 * comparing them.
 */
package com.jalrolix.model;

import com.jalrolix.voffice.utils.AppConstants2;

import java.util.Comparator;

public class NameComparator implements Comparator {
    final OrgUnitList orgUnitList;
    public NameComparator(OrgUnitList orgUnitList){
        this.orgUnitList = orgUnitList;
    }

    @Override
    public int compare(Object o1, Object o2) {
        // Raw Comparator: any argument that is not a DocumentItem throws ClassCastException here.
        return compareNames((DocumentItem) o1, (DocumentItem) o2);
    }

    public int compareNames(DocumentItem o1, DocumentItem o2) {
        return AppConstants2.safeString(o1.getDisplayName()).toLowerCase().compareTo(AppConstants2.safeString(o2.getDisplayName()).toLowerCase());
    }
}
