/*
 * Builds a scrolling view of a TreeHolder tree on demand. getView creates the top container and
 * shows the root's children, and each expandNode builds fresh rows for the children that pass
 * accept. Each built node owns a hidden child container recorded in childContainers, which expand
 * and collapse look up to show or hide it. Animation, selection mode and container style are read
 * while containers and rows are built, so settings made after getView reach only rows built later.
 * Selection lives in the nodes' flags, and getSelected and deselectAll walk the whole tree.
 */
package com.milerix.view;

import android.animation.LayoutTransition;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.milerix.model.NodeClickListener;
import com.milerix.model.NodeFilter;
import com.milerix.model.TreeHolder;
import com.milerix.model.TreeNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Tree view over a root TreeHolder: each node shows its holder's row, and a tap on a row tells the
 * click listener and then opens or closes the node's children (indented by the container style).
 * In selection mode the rows show their check marks.
 */
public class NodeSelectionCallback {
    protected final Context context;
    protected final TreeHolder root;
    private LinearLayout rootContainer;
    private ScrollView view;
    private boolean animationEnabled;
    private boolean selectionMode;
    private int containerStyle;
    private NodeClickListener nodeClickListener;
    private NodeFilter nodeFilter;
    /**
     * Maps each built node to the container under its row, while the root's container is kept
     * separately in rootContainer. An entry is replaced when the node's row is built again on a
     * later expand.
     */
    private final Map<TreeHolder, LinearLayout> childContainers = new HashMap<TreeHolder, LinearLayout>();

    public NodeSelectionCallback(Context context, TreeHolder root) {
        this.context = context;
        this.root = root;
    }

    public void setAnimationEnabled(boolean enabled) {
        animationEnabled = enabled;
    }

    public void setSelectionModeEnabled(boolean enabled) {
        selectionMode = enabled;
    }

    public void setContainerStyle(int style) {
        containerStyle = style;
    }

    public void setNodeClickListener(NodeClickListener listener) {
        nodeClickListener = listener;
    }

    public void setNodeFilter(NodeFilter filter) {
        nodeFilter = filter;
    }

    /** The tree's view, built on the first call with the root's children shown. */
    public View getView() {
        // Built once, so later calls return the same ScrollView without rebuilding the top level.
        if (view == null) {
            view = new ScrollView(context);
            rootContainer = newContainer(0);
            view.addView(rootContainer);
            expandNode(root);
        }
        return view;
    }

    private LinearLayout newContainer(int style) {
        // A non-zero style is passed as the new layout's default style resource, and 0 uses the
        // plain constructor.
        LinearLayout container = style != 0 ? new LinearLayout(context, null, 0, style) : new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        // Read only when the container is created, so enabling animation later leaves existing
        // containers, including the top one, without it.
        if (animationEnabled)
            container.setLayoutTransition(new LayoutTransition());
        return container;
    }

    /** Whether the filter lets node show. */
    protected boolean accept(TreeHolder node) {
        // With no filter every node shows. The node is passed typed as TreeHolder, so the
        // NodeFilter's TreeHolder form is the one called.
        return nodeFilter == null || nodeFilter.accept(node, node.getValue());
    }

    /** Calls the click listener for a tapped node. */
    protected void onNodeClicked(TreeHolder node) {
        if (nodeClickListener == null)
            return;
        // TreeNode nodes reach the listener's TreeNode form, and other nodes reach its TreeHolder
        // form.
        if (node instanceof TreeNode)
            nodeClickListener.onNodeClick((TreeNode) node, node.getValue());
        else
            nodeClickListener.onNodeClick(node, node.getValue());
    }

    /** The layout under node's row that holds its children's rows. */
    private LinearLayout childrenContainer(TreeHolder node) {
        // Returns null for a node whose row was never built, and for the root before getView.
        return node == root ? rootContainer : childContainers.get(node);
    }

    /** A row for node with an empty, hidden container for its children below it. */
    private View buildNode(final TreeHolder node) {
        TreeNode holder = node.getViewHolder();
        // A node without a view holder gets a default TreeNode, which shows its view data as plain
        // text.
        if (holder == null)
            node.setViewHolder(holder = new TreeNode(context));
        LinearLayout wrapper = new LinearLayout(context);
        wrapper.setOrientation(LinearLayout.VERTICAL);
        View row = holder.getView();
        // getView returns the cached row, which may still sit in the wrapper from an earlier
        // expand. An Android view can have only one parent, so the row is detached before being
        // added again.
        if (row.getParent() != null)
            ((LinearLayout) row.getParent()).removeView(row);
        // The holder's own style takes priority over the tree's default, so for OrgNodeHolder its
        // own style always applies.
        int style = holder.getStyle() != 0 ? holder.getStyle() : containerStyle;
        LinearLayout children = newContainer(style);
        // Only unstyled containers get a fixed indent of 20 density-independent pixels, converted
        // to pixels, so a density of 2.0 gives 40 pixels.
        if (style == 0)
            children.setPadding((int) (20 * context.getResources().getDisplayMetrics().density), 0, 0, 0);
        // Children start hidden and empty, and their rows are built only when this node is
        // expanded.
        children.setVisibility(View.GONE);
        childContainers.put(node, children);
        wrapper.addView(row);
        wrapper.addView(children);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before the state changes, so it sees the node still open or
                // closed as it was before the tap.
                onNodeClicked(node);
                if (node.isExpanded())
                    collapseNode(node);
                else
                    expandNode(node);
            }
        });
        // A newly built row is drawn closed, matching its empty, hidden container.
        holder.setExpanded(false);
        // Check marks are drawn only in selection mode. Outside it, the row's check image is left
        // as built.
        if (selectionMode)
            holder.setChecked(node.isSelected());
        return wrapper;
    }

    /** Opens node, showing a row for each child the filter lets through. */
    public void expandNode(TreeHolder node) {
        LinearLayout children = childrenContainer(node);
        // Nothing happens for a node without a container, and its expanded flag stays unchanged.
        if (children == null)
            return;
        // Rows are rebuilt on every expand. Filter changes and new children therefore show the
        // next time the node opens, and the rebuilt child rows appear closed.
        children.removeAllViews();
        for (TreeHolder child : node.getChildren()) {
            if (accept(child))
                children.addView(buildNode(child));
        }
        children.setVisibility(View.VISIBLE);
        setExpandedState(node, true);
    }

    public void collapseNode(TreeHolder node) {
        LinearLayout children = childrenContainer(node);
        // Rows are kept and only hidden. The flag is cleared even when there is no container.
        if (children != null)
            children.setVisibility(View.GONE);
        setExpandedState(node, false);
    }

    private void setExpandedState(TreeHolder node, boolean expanded) {
        node.setOpen(expanded);
        // The root has no row of its own to redraw.
        if (node != root && node.getViewHolder() != null)
            node.getViewHolder().setExpanded(expanded);
    }

    /** Every node below top, at any depth. */
    public List getNodes(TreeHolder top) {
        List<TreeHolder> all = new ArrayList<TreeHolder>();
        // Walks depth-first, listing each node before its children, and leaves out top itself. A
        // root with A (which has child A1) and B gives A, A1, B.
        for (TreeHolder child : top.getChildren()) {
            all.add(child);
            all.addAll(getNodes(child));
        }
        return all;
    }

    /** The selected nodes at any depth (none outside selection mode). */
    public List getSelected() {
        List<TreeHolder> selected = new ArrayList<TreeHolder>();
        // Outside selection mode the result is empty even if some nodes carry the flag.
        if (!selectionMode)
            return selected;
        for (Object n : getNodes(root)) {
            if (((TreeHolder) n).isSelected())
                selected.add((TreeHolder) n);
        }
        return selected;
    }

    public void setNodeSelected(TreeHolder node, boolean selected) {
        // Goes through TreeHolder.setChecked so that a built row's mark is redrawn along with the
        // flag.
        node.setChecked(selected);
    }

    public void deselectAll() {
        // Clears every node at any depth, whether or not selection mode is on and whether or not
        // its row is built.
        for (Object n : getNodes(root))
            setNodeSelected((TreeHolder) n, false);
    }

    /** A single-choice row is about to change: the previous choice is cleared. */
    public void onSelectionChanged() {
        // Clears every node in the tree, not only the last one chosen.
        deselectAll();
    }
}
