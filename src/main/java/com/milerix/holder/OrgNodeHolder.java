/*
 * Builds the row for one unit in an AndroidTreeView from layout_profile_node. The text shows the
 * holder's view data, an icon shows whether the node is open or closed, and a selector image
 * toggles the unit's selection through the tree. The tree builds the row once through createView.
 * setExpanded and setChecked then redraw parts of it, so both need createView to have run first.
 */
package com.milerix.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.milerix.model.TreeHolder;
import com.milerix.model.TreeNode;
import com.milerix.view.AndroidTreeView;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.work.OrgUnit;

/**
 * Row of a unit in an AndroidTreeView: the unit's name, an open/closed icon and a selector that
 * selects or clears the unit in the tree.
 */
public class OrgNodeHolder extends TreeNode {
    private final AndroidTreeView treeView;
    private final OrgUnit unit;
    private ImageView iconView;
    private ImageView selectorView;

    public OrgNodeHolder(Context context, AndroidTreeView treeView, OrgUnit unit) {
        super(context);
        this.treeView = treeView;
        this.unit = unit;
    }

    @Override
    public int getStyle() {
        return R.style.TreeNodeStyleCustom;
    }

    @Override
    public View createView(final TreeHolder holder, Object viewData) {
        View view = LayoutInflater.from(baseContext).inflate(R.layout.layout_profile_node, null, false);
        ((TextView) view.findViewById(R.id.node_value)).setText(String.valueOf(viewData));
        iconView = (ImageView) view.findViewById(R.id.icon);
        selectorView = (ImageView) view.findViewById(R.id.node_selector);
        selectorView.setVisibility(View.VISIBLE);
        selectorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the selector flips the data node's selection through the tree, and the
                // node must be a TreeNode for the cast. The selector has its own click listener,
                // so the row's open/close listener does not handle this tap.
                treeView.selectNode((TreeNode) holder, !holder.isSelected());
            }
        });
        return view;
    }

    @Override
    public void setExpanded(boolean expanded) {
        // iconView is assigned in createView, so this needs the row to be built first.
        iconView.setImageResource(expanded ? R.drawable.ic_expand_circle : R.drawable.ic_collapse_circle);
    }

    @Override
    public void setChecked(boolean checked) {
        // Reads the data node's flag instead of checked. TreeHolder.setChecked sets that flag
        // before calling here, so the two values agree.
        selectorView.setImageResource(item.isSelected() ? R.drawable.ic_check : R.drawable.ic_uncheck);
    }
}
