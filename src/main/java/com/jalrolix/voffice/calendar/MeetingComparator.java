/*
 * Sorts Meeting objects ascending by userFullName using case-sensitive String.compareTo. Both
 * arguments must be Meeting instances with non-null names.
 */
package com.jalrolix.voffice.calendar;

import java.util.Comparator;

public class MeetingComparator implements Comparator {


       public int compareMeetings( Meeting m1, Meeting m2) {

        //ascending order
        return m1.getUserFullName().compareTo(m2.getUserFullName());


    }

    @Override
    public int compare(Object m1, Object m2) {
        return compareMeetings((Meeting) m1, (Meeting) m2);
    }
}
