package com.jalrolix.voffice.utils;

import com.jalrolix.voffice.data.UsageDetail;

import java.util.Comparator;

final class MetricComparator
    implements Comparator
{

    MetricComparator()
    {
    }

    public int compareItems(UsageDetail usagedetail, UsageDetail usagedetail1)
    {
        int i;
        if (usagedetail.getDuration() > usagedetail1.getDuration())
            i = -1;
        else
        if (usagedetail.getDuration() < usagedetail1.getDuration())
            i = 1;
        else
        if (usagedetail.getRetries() > usagedetail1.getRetries())
            i = -1;
        else
        if (usagedetail.getRetries() < usagedetail1.getRetries())
            i = 1;
        else
            i = 0;
        return i;
    }

    @Override
    public int compare(Object obj, Object obj1)
    {
        return compareItems((UsageDetail)obj, (UsageDetail)obj1);
    }
}
