/*
 * Renders an OrgUnit as a tree row with a name, an expand/collapse icon and a check selector, and
 * keeps those icons in step with expansion and selection. createView inflates the row, stores the
 * icon and selector views, and attaches a CheckableProfileClickListener. That listener reads the
 * package-visible selectorView, callback and mode fields. setExpanded and setChecked use the views
 * stored by createView, so they must run after it.
 */
package com.milerix.node;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.milerix.model.TreeHolder;
import com.milerix.model.TreeNode;
import com.milerix.view.NodeSelectionCallback;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.work.OrgUnit;

public class CheckableProfileNode extends TreeNode {
    private ImageView iconView;
    /**
     * Package-visible so CheckableProfileClickListener can swap its drawable.
     */
    ImageView selectorView;
    private OrgUnit data;
    private Context context;
    private boolean selectable = true;
    NodeSelectionCallback callback;
    /**
     * Only mode 1 makes the click listener notify callback; the three-argument constructor leaves
     * mode at 0 and callback null.
     */
    int mode = 0;

    public CheckableProfileNode(Context context, OrgUnit item, boolean selectable, NodeSelectionCallback callback, int mode) {
        super(context);
        data = item;
        this.selectable = selectable;
        this.context = context;
        this.callback = callback;
        this.mode = mode;
    }

    public CheckableProfileNode(Context context, boolean selectable, OrgUnit item) {
        super(context);
        this.context = context;
        data = item;
        this.selectable = selectable;
    }

    @Override
    public int getStyle() {
        return R.style.TreeNodeStyleCustom;
    }

    public View createView(TreeHolder holder, TreeNodeData iconTreeItem) {
        View view = LayoutInflater.from(baseContext).inflate(R.layout.layout_profile_node, null, false);
        TextView textView = (TextView) view.findViewById(R.id.node_value);
        textView.setText(iconTreeItem.value);

        iconView = (ImageView) view.findViewById(R.id.icon);
        selectorView = (ImageView) view.findViewById(R.id.node_selector);
        // Non-selectable rows get no click listener, and INVISIBLE keeps the selector's space in
        // the row.
        if (selectable) {
            selectorView.setVisibility(View.VISIBLE);
            textView.setTextColor(context.getResources().getColor(R.color.TextColorTitleCommon));
            selectorView.setOnClickListener(new CheckableProfileClickListener(this,holder));
        } else {
            selectorView.setVisibility(View.INVISIBLE);
        }

        // Status "1" overrides selectable: the selector is hidden and the name grayed, though any
        // listener attached above stays on the view.
        if (data.getStatus().equals("1")) {
            selectorView.setVisibility(View.INVISIBLE);
            textView.setTextColor(context.getResources().getColor(R.color.TextColorTitleCommon_Gray_New));
            iconView.setImageDrawable(baseContext.getResources().getDrawable(R.drawable.ic_collapse_circle));
        } else if (data.isNew()) {
            data.setStatus("1");
            data.setUpdated("1");
        }

        // Checked last so a level "0" unit always shows ic_tru_03, even over the collapse icon set
        // for status "1".
        if (data.getLevel().equals("0")) {
            iconView.setImageDrawable(baseContext.getResources().getDrawable(R.drawable.ic_tru_03));
        }

        return view;
    }

    @Override
    public View createView(TreeHolder holder, Object viewData) {
        return createView(holder, (TreeNodeData) viewData);
    }

    @Override
    public void setExpanded(boolean isExpanded) {
        // Level "0" rows keep ic_tru_03 whatever their expansion.
        if (data.getLevel().equals("0")) {
            return;
        }
        if (isExpanded) {
            iconView.setImageDrawable(baseContext.getResources().getDrawable(R.drawable.ic_expand_circle));
            return;
        }
        iconView.setImageDrawable(baseContext.getResources().getDrawable(R.drawable.ic_collapse_circle));
    }

    @Override
    public void setChecked(boolean isChecked) {
        // The argument is ignored and the icon follows item.isSelected(), so this gives the right
        // icon only after the item's state has been updated.
        if (item.isSelected()) {
            selectorView.setImageDrawable(baseContext.getResources().getDrawable(R.drawable.ic_check));
        } else {
            selectorView.setImageDrawable(baseContext.getResources().getDrawable(R.drawable.ic_uncheck));
        }
    }
}
