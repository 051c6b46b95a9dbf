/*
 * Orders UsageDetail records by duration, longest first, and breaks ties by retry count, highest
 * first. Records equal on both compare as 0, so a stable sort keeps their input order.
 */
package com.jalrolix.voffice.utils;

import com.jalrolix.voffice.data.UsageDetail;

import java.util.Comparator;

final class MetricComparator
    implements Comparator
{

    MetricComparator()
    {
    }

    public int compareItems(UsageDetail left, UsageDetail right)
    {
        int i;
        // For example, durations 5 and 3 give -1, which places the record with duration 5 first.
        if (left.getDuration() > right.getDuration())
            i = -1;
        else
        if (left.getDuration() < right.getDuration())
            i = 1;
        else
        if (left.getRetries() > right.getRetries())
            i = -1;
        else
        if (left.getRetries() < right.getRetries())
            i = 1;
        else
            i = 0;
        return i;
    }

    @Override
    public int compare(Object left, Object right)
    {
        return compareItems((UsageDetail)left, (UsageDetail)right);
    }
}
