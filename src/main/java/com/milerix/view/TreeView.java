/*
 * Adds shorter names on top of AndroidTreeView. setSelectionEnabled turns on selection mode, and
 * getChildren returns a node's direct children as a new list. Both the TreeNode-typed and the base
 * listener and filter setters remain available.
 */
package com.milerix.view;

import android.content.Context;

import com.milerix.model.TreeNode;

import java.util.List;

/**
 * The tree view over TreeNode data nodes, with the click listener and filter of
 * NodeSelectionCallback.
 */
public class TreeView extends AndroidTreeView {

    public TreeView(Context context, TreeNode root) {
        super(context, root);
    }

    public void setSelectionEnabled(boolean enabled) {
        setSelectionModeEnabled(enabled);
    }

    /** The direct children of node. */
    public List getChildren(TreeNode node) {
        return getChildNodes(node);
    }
}
