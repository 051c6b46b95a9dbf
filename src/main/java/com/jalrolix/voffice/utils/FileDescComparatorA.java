/*
 * Orders UsageDetail entries by longer duration first, then by more retries; entries equal on both
 * compare as 0. Example: durations 30 and 10 give -1, so the 30 sorts first. A non-UsageDetail
 * argument throws ClassCastException at the cast.
 */
package com.jalrolix.voffice.utils;

import com.jalrolix.voffice.data.UsageDetail;

import java.util.Comparator;

final class FileDescComparatorA implements Comparator {
    public int compareFiles(UsageDetail object1, UsageDetail object2){
        if (object1.getDuration() > object2.getDuration()){
            return -1;
        }
        if (object1.getDuration() < object2.getDuration()){
            return 1;
        }
        if (object1.getRetries() > object2.getRetries()) {
            return -1;
        }
        if (object1.getRetries() < object2.getRetries()) {
            return 1;
        }
        return 0;
    }

    @Override
    public int compare(Object object1, Object object2) {
        return compareFiles((UsageDetail) object1, (UsageDetail) object2);
    }
}
