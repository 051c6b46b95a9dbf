/*
 * Orders department tree nodes: when both extras are non-null their comparison alone decides;
 * otherwise names decide if both are non-null, else 0. Names "A" and "B" with equal extras give 0.
 */
package com.jalrolix.voffice.document;

import java.util.Comparator;

public class DocumentItemComparator implements Comparator {
    public int compareItems(DepartmentTreeNode o1, DepartmentTreeNode o2) {
        int n = 0;
        if (o1.getName() != null && o2.getName() != null) {
            n = o1.getName().compareTo(o2.getName());
        }
        if (o1.getExtra() != null && o2.getExtra() != null) {
            n = o1.getExtra().compareTo(o2.getExtra());
        }
        return n;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return this.compareItems((DepartmentTreeNode) o1, (DepartmentTreeNode) o2);
    }
}
