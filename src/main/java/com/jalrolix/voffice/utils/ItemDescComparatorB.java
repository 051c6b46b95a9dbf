/*
 * Sorts UsageRecord entries by descending byte count, breaking ties by descending level, and
 * returns 0 only when both match. Example: equal bytes with levels 1 and 4 give 1, placing level 4
 * first. Other types fail the cast.
 */
package com.jalrolix.voffice.utils;

import com.jalrolix.voffice.data.UsageRecord;

import java.util.Comparator;

final class ItemDescComparatorB implements Comparator {
    public int compareItems(UsageRecord object1, UsageRecord object2){
        if (object1.getBytes() > object2.getBytes()){
            return -1;
        }
        if (object1.getBytes() < object2.getBytes()){
            return 1;
        }
        if (object1.getLevel() > object2.getLevel()) {
            return -1;
        }
        if (object1.getLevel() < object2.getLevel()) {
            return 1;
        }
        return 0;
    }

    @Override
    public int compare(Object object1, Object object2) {
        return compareItems((UsageRecord) object1, (UsageRecord) object2);
    }
}
