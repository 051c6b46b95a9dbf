/*
 * Node filter for the unit picker tree that keeps every node visible, since accept returns true
 * for any node it is given.
 */
package com.jalrolix.voffice.workpersonal.createoredit;

import com.milerix.model.NodeFilter;
import com.milerix.model.TreeNode;

class TreeNodeFilter implements NodeFilter {
    final UnitPickerDialog owner;

    TreeNodeFilter(UnitPickerDialog unitpickerdialog) {
        owner = unitpickerdialog;
    }

    @Override
    public boolean accept(TreeNode node, Object obj) {
        return true;
    }
}
