/*
 * Both forms do nothing by default. The tree calls the TreeNode form for TreeNode nodes and the
 * TreeHolder form otherwise, so overriding the other form has no effect.
 */
package com.milerix.model;

/**
 * Told when a row of the tree is tapped, before the node opens or closes. Implement the form
 * that matches the tree's nodes.
 */
public interface NodeClickListener {
    default void onNodeClick(TreeHolder node, Object value) {
    }

    default void onNodeClick(TreeNode node, Object value) {
    }
}
