package com.jalrolix.voffice.more;

import com.jalrolix.voffice.data.AppEntry;

import java.util.Comparator;

/**
 * Orders AppEntry values by getSize, smallest first.
 */
public class ItemOrderComparator implements Comparator
{

    final ChartFragment fragment;

    public ItemOrderComparator(ChartFragment chartfragment)
    {
        fragment = chartfragment;
    }

    public int compareItems(AppEntry appentry, AppEntry appentry1)
    {
        // Negative when the first entry is smaller, zero when the sizes are equal.
        return appentry.getSize() - appentry1.getSize();
    }

    public int compare(Object obj, Object obj1)
    {
        return compareItems((AppEntry)obj, (AppEntry)obj1);
    }
}
