/*
 * Narrows the general tree view to TreeNode data nodes. Its own check listener and filter receive
 * TreeNodes and run ahead of the base class's listener and filter, and its node lists are returned
 * typed as TreeNode. Every node under the root must be a TreeNode, since each of these paths casts
 * to it.
 */
package com.milerix.view;

import android.content.Context;

import com.milerix.model.TreeHolder;
import com.milerix.model.TreeNode;
import com.milerix.model.TreeNodeCheckListener;
import com.milerix.model.TreeNodeFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * The tree view over TreeNode data nodes, with check listener and filter taking TreeNodes.
 */
public class AndroidTreeView extends NodeSelectionCallback {
    private TreeNodeCheckListener checkListener;
    private TreeNodeFilter treeNodeFilter;

    public AndroidTreeView(Context context, TreeNode root) {
        super(context, root);
    }

    public void setDefaultAnimation(boolean enabled) {
        setAnimationEnabled(enabled);
    }

    public void setDefaultContainerStyle(int style) {
        setContainerStyle(style);
    }

    public void setNodeCheckListener(TreeNodeCheckListener listener) {
        checkListener = listener;
    }

    public void setNodeFilter(TreeNodeFilter filter) {
        treeNodeFilter = filter;
    }

    @Override
    protected boolean accept(TreeHolder node) {
        // Both filters must accept, this one first and then the base NodeFilter, so a node
        // rejected by either is not shown.
        if (treeNodeFilter != null && !treeNodeFilter.accept((TreeNode) node, node.getValue()))
            return false;
        return super.accept(node);
    }

    @Override
    protected void onNodeClicked(TreeHolder node) {
        if (checkListener != null)
            checkListener.onNodeChecked((TreeNode) node, node.getValue());
        // The check listener hears the tap first. The base listener and the open or close follow.
        super.onNodeClicked(node);
    }

    /** The direct children of node. */
    public List<TreeNode> getChildNodes(TreeNode node) {
        // Holds the direct children only, in a new list, so changing the result leaves the tree
        // untouched.
        List<TreeNode> children = new ArrayList<TreeNode>();
        for (TreeHolder child : node.getChildren())
            children.add((TreeNode) child);
        return children;
    }

    public void selectNode(TreeNode node, boolean selected) {
        setNodeSelected(node, selected);
    }

    @Override
    public List<TreeNode> getSelected() {
        List<TreeNode> selected = new ArrayList<TreeNode>();
        // Same nodes in the same order as the base list, which is empty outside selection mode.
        for (Object n : super.getSelected())
            selected.add((TreeNode) n);
        return selected;
    }
}
