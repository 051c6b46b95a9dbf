/*
 * Shows its data's label beside an arrow that points right when collapsed and down when expanded.
 * createView inflates the row and keeps the arrow view, which setExpanded then swaps, so
 * setExpanded must run after createView.
 */
package com.milerix.node;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.milerix.model.TreeHolder;
import com.milerix.model.TreeNode;
import com.jalrolix.voffice.mb.R;

public class IconNode extends TreeNode {
    private ImageView arrowView;
    private TextView valueView;

    public IconNode(Context context) {
        super(context);
    }

    public View createView(TreeHolder holder, TreeNodeData data) {
        View view = LayoutInflater.from(baseContext).inflate(R.layout.layout_icon_node, null, false);
        this.valueView = (TextView) view.findViewById(R.id.node_value);
        // Only the label is shown; iconRes is not used by this node.
        this.valueView.setText(data.value);
        this.arrowView = (ImageView) view.findViewById(R.id.arrow_icon);
        return view;
    }

    /**
     * Casts the tree's untyped data to TreeNodeData; any other type throws ClassCastException.
     */
    @Override
    public View createView(TreeHolder holder, Object data) {
        return createView(holder, (TreeNodeData) data);
    }

    @Override
    public void setExpanded(boolean expanded) {
        if (expanded) {
            this.arrowView.setImageDrawable(baseContext.getResources().getDrawable(R.drawable.arrow_down));
        } else {
            this.arrowView.setImageDrawable(baseContext.getResources().getDrawable(R.drawable.arrow_right));
        }
    }
}
