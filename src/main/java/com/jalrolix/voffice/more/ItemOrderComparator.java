/*
 * Orders AppEntry objects by ascending getSize() for sorting; the raw Comparator's compare casts
 * both arguments to AppEntry and hands them to compareItems.
 */
package com.jalrolix.voffice.more;

import com.jalrolix.voffice.data.AppEntry;

import java.util.Comparator;

public class ItemOrderComparator implements Comparator
{

    final ChartFragment fragment;

    public ItemOrderComparator(ChartFragment fragment)
    {
        this.fragment = fragment;
    }

    public int compareItems(AppEntry left, AppEntry right)
    {
        // Subtraction gives the sign of the ordering, e.g. sizes 3 and 7 give -4, so the left
        // entry sorts first.
        return left.getSize() - right.getSize();
    }

    public int compare(Object left, Object right)
    {
        return compareItems((AppEntry)left, (AppEntry)right);
    }
}
