/*
 * Filter for the unit dialog's tree that accepts every node and value, so nothing is filtered out.
 */
package com.jalrolix.voffice.workpersonal;

import com.milerix.model.TreeNode;
import com.milerix.model.TreeNodeFilter;

class NodeFilter implements TreeNodeFilter {

    final UnitSelectDialog owner;

    NodeFilter(UnitSelectDialog dialog) {
        owner = dialog;
    }

    @Override
    public boolean accept(TreeNode node, Object value) {
        return true;
    }
}
