/*
 * Renders an OrgUnit as a tree row with a name, an expand/collapse icon and a check selector,
 * without a selectable flag or mode. Each row's selector gets a SimpleProfileClickListener, and
 * level "0" units get a distinct icon, a visible selector and the normal text color. createView
 * stores the icon and selector views. setExpanded and setChecked depend on those views, so they
 * must follow createView.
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

public class SimpleProfileNode extends TreeNode {
    private ImageView iconView;
    /**
     * Package-visible so SimpleProfileClickListener can change its image.
     */
    ImageView selectorView;
    private OrgUnit data;
    private Context context;

    public SimpleProfileNode(Context context, NodeSelectionCallback callback, OrgUnit item) {
        super(context);
        this.context = context;
        data = item;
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

        // Here status "1" only grays the name and sets the collapse icon; the selector's
        // visibility is left as inflated.
        if (data.getStatus().equals("1")) {
            textView.setTextColor(context.getResources().getColor(R.color.TextColorTitleCommon_Gray_New));
            iconView.setImageDrawable(baseContext.getResources().getDrawable(R.drawable.ic_collapse_circle));
        } else if (data.isNew()) {
            data.setStatus("1");
            data.setUpdated("1");
        }

        // Placed after the status check so level "0" forces the selector visible and restores the
        // normal color, undoing the gray from status "1".
        if (data.getLevel().equals("0")) {
            iconView.setImageDrawable(baseContext.getResources().getDrawable(R.drawable.ic_tru_03));
            selectorView.setVisibility(View.VISIBLE);
            textView.setTextColor(context.getResources().getColor(R.color.TextColorTitleCommon));
        }
        // Attached to every row, whatever its level or status.
        selectorView.setOnClickListener(new SimpleProfileClickListener(this,holder));

        return view;
    }

    @Override
    public View createView(TreeHolder holder, Object viewData) {
        return createView(holder, (TreeNodeData) viewData);
    }

    @Override
    public void setExpanded(boolean isExpanded) {
        // Level "0" rows keep ic_tru_03 on expand and collapse.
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
        // The argument is ignored; the icon follows item.isSelected() at the time of the call.
        if (item.isSelected()) {
            selectorView.setImageDrawable(baseContext.getResources().getDrawable(R.drawable.ic_check));
        } else {
            selectorView.setImageDrawable(baseContext.getResources().getDrawable(R.drawable.ic_uncheck));
        }
    }
}
