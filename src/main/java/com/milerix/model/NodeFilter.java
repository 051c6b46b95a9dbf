/*
 * The tree passes nodes typed as TreeHolder, so it always calls the TreeHolder form. Overriding
 * only the TreeNode form leaves every node shown.
 */
package com.milerix.model;

/**
 * Decides which nodes the tree shows; every node is shown unless the form that matches the tree's
 * nodes says otherwise.
 */
public interface NodeFilter {
    default boolean accept(TreeHolder node, Object value) {
        return true;
    }

    default boolean accept(TreeNode node, Object value) {
        return true;
    }
}
