/*
 * Sorts StaffGroup items by update time, largest first, breaking ties by status, largest first;
 * equal on both gives 0. Example: times 4 and 9 give 1, placing the 9 before the 4.
 */
package com.jalrolix.voffice.utils;

import com.jalrolix.voffice.document.StaffGroup;

import java.util.Comparator;

final class DocDescComparatorB implements Comparator {
    public int compareDocs(StaffGroup object1, StaffGroup object2){
        if (object1.getUpdateTime() > object2.getUpdateTime()){
            return -1;
        }
        if (object1.getUpdateTime() < object2.getUpdateTime()){
            return 1;
        }
        if (object1.getStatus() > object2.getStatus()) {
            return -1;
        }
        if (object1.getStatus() < object2.getStatus()) {
            return 1;
        }
        return 0;
    }

    @Override
    public int compare(Object object1, Object object2) {
        return compareDocs((StaffGroup) object1, (StaffGroup) object2);
    }
}
