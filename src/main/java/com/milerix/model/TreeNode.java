/*
 * Adds view building to the data node. A holder made with a Context builds and caches the row view
 * for its item, and subclasses change that row by overriding createView, getStyle, setExpanded and
 * setChecked. The default row is a plain TextView showing the item's view data.
 */
package com.milerix.model;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jalrolix.voffice.work.OrgUnit;

/**
 * A tree node that also serves as view holder: created with a Context it builds the view of the
 * TreeHolder it is set on (item); created with an item and an OrgUnit it is a data node like its
 * parent class.
 */
public class TreeNode extends TreeHolder {
    public Context baseContext;
    /** The data node whose view this holder builds. */
    public TreeHolder item;
    /**
     * Package-private so that TreeHolder.setChecked can tell whether the row exists yet.
     */
    View view;

    public TreeNode(Context context) {
        super(null, null);
        baseContext = context;
    }

    public TreeNode(Object viewData, OrgUnit value) {
        super(viewData, value);
    }

    public static TreeNode root() {
        return new TreeNode(null, null);
    }

    @Override
    public TreeNode setViewHolder(TreeNode holder) {
        // Returns the node as a TreeNode so calls can be chained on it.
        super.setViewHolder(holder);
        return this;
    }

    /** Style of the container of this node's children, 0 for the tree's own. */
    public int getStyle() {
        return 0;
    }

    /** Builds the row view of holder, showing viewData. */
    public View createView(TreeHolder holder, Object viewData) {
        TextView text = new TextView(baseContext);
        text.setText(String.valueOf(viewData));
        return text;
    }

    /** The row view, built once. */
    public View getView() {
        // item must already be set through setViewHolder. The first call builds the row, and later
        // calls return that same view even if the view data has changed.
        if (view == null)
            view = createView(item, item.getViewData());
        return view;
    }

    /** Shows the row as expanded or collapsed. */
    public void setExpanded(boolean expanded) {
    }
}
