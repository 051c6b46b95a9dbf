/*
 * Keeps a tree of data nodes. Each node links to its parent and owns an ordered list of children,
 * plus selected and expanded flags that the tree view reads and writes. setViewHolder binds a node
 * to the TreeNode that draws it and points that holder's item back at the node. setChecked keeps
 * the flag and the drawn check mark in step, while setSelected changes only the flag.
 */
package com.milerix.model;

import com.jalrolix.voffice.work.OrgUnit;

import java.util.ArrayList;
import java.util.List;

/**
 * Data node of the unit tree: the OrgUnit it stands for, the item its view shows, its children,
 * and its selected and expanded state. Its view comes from the TreeNode set as view holder.
 */
public class TreeHolder {
    private final Object viewData;
    private final OrgUnit value;
    private final List<TreeHolder> children = new ArrayList<TreeHolder>();
    private TreeHolder parent;
    private TreeNode viewHolder;
    private boolean selected;
    private boolean expanded;

    public TreeHolder(Object viewData, OrgUnit value) {
        this.viewData = viewData;
        this.value = value;
    }

    /** The invisible top node that holds the first-level nodes. */
    public static TreeHolder root() {
        return new TreeHolder(null, null);
    }

    public TreeHolder setViewHolder(TreeNode holder) {
        // The back link set below lets TreeNode.getView pass this node and its view data to
        // createView. Without it, getView would fail on a null item.
        viewHolder = holder;
        if (holder != null)
            holder.item = this;
        return this;
    }

    public TreeNode getViewHolder() {
        return viewHolder;
    }

    public TreeHolder addChild(TreeHolder child) {
        // Only the child's parent link is overwritten. A child already listed under another node
        // stays in that list as well, and adding the same child twice lists it twice.
        child.parent = this;
        children.add(child);
        return this;
    }

    public TreeHolder addChildren(TreeHolder... nodes) {
        for (TreeHolder n : nodes)
            addChild(n);
        return this;
    }

    public List<TreeHolder> getChildren() {
        return children;
    }

    public int getChildCount() {
        return children.size();
    }

    public int size() {
        return children.size();
    }

    public TreeHolder getParent() {
        return parent;
    }

    /**
     * True for the root and for any node not yet added under another node.
     */
    public boolean isRoot() {
        return parent == null;
    }

    /** Depth below the root: 1 for first-level nodes. */
    public int getLevel() {
        // Counts parent links up to the top. A child of a child of the root gives 2, and the root
        // itself gives 0.
        int level = 0;
        for (TreeHolder p = parent; p != null; p = p.parent)
            level++;
        return level;
    }

    public OrgUnit getValue() {
        return value;
    }

    public Object getViewData() {
        return viewData;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /** Selects or clears this node and redraws its view's check mark. */
    public void setChecked(boolean checked) {
        selected = checked;
        // The mark is redrawn only after the holder has built its row. Before that, only the flag
        // changes, and the row reads it when it is built.
        if (viewHolder != null && viewHolder.view != null)
            viewHolder.setChecked(checked);
    }

    public boolean isExpanded() {
        return expanded;
    }

    /** Records whether the tree shows this node's children. */
    public void setOpen(boolean open) {
        expanded = open;
    }
}
