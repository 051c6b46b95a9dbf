/*
 * AndroidTreeView asks this before the tree's NodeFilter. Returning false hides the node and, with
 * it, its whole subtree.
 */
package com.milerix.model;

/**
 * Decides which nodes an AndroidTreeView shows.
 */
public interface TreeNodeFilter {
    boolean accept(TreeNode node, Object value);
}
