/*
 * AndroidTreeView calls this on every row tap with the node and its OrgUnit, before the tree's own
 * click listener.
 */
package com.milerix.model;

/**
 * Told when a row of an AndroidTreeView is tapped, before the node opens or closes.
 */
public interface TreeNodeCheckListener {
    void onNodeChecked(TreeNode node, Object value);
}
