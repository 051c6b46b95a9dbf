/*
 * Sorts ListDrawNoteObject items in ascending page order.
 */
package com.jalrolix.voffice.utils;

import com.artifex.mupdfdemo.ListDrawNoteObject;

import java.util.Comparator;

class PageOrderComparator
    implements Comparator
{

    PageOrderComparator()
    {
    }

    public int comparePages(ListDrawNoteObject left, ListDrawNoteObject right)
    {
        // Subtraction gives the sign directly, so pages 2 and 7 give -5. This depends on page
        // numbers staying far from int overflow.
        return left.getPage() - right.getPage();
    }

    @Override
    public int compare(Object left, Object right)
    {
        return comparePages((ListDrawNoteObject)left, (ListDrawNoteObject)right);
    }
}
