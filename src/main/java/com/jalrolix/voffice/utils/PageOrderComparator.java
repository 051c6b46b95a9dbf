package com.jalrolix.voffice.utils;

import com.artifex.mupdfdemo.ListDrawNoteObject;

import java.util.Comparator;

class PageOrderComparator
    implements Comparator
{

    PageOrderComparator()
    {
    }

    public int comparePages(ListDrawNoteObject listdrawnoteobject, ListDrawNoteObject listdrawnoteobject1)
    {
        return listdrawnoteobject.getPage() - listdrawnoteobject1.getPage();
    }

    @Override
    public int compare(Object obj, Object obj1)
    {
        return comparePages((ListDrawNoteObject)obj, (ListDrawNoteObject)obj1);
    }
}
