/*
 * Renders an OrgUnit as a tree row with a name, an expand/collapse icon and a check selector whose
 * tap is handled by ProfileNodeClickListener. Its rendering rules match CheckableProfileNode's.
 * createView inflates the row and stores the icon and selector views. setExpanded and setChecked
 * then swap drawables on those stored views, so both depend on createView having run first. The
 * listener reads selectorView, callback and mode through package access.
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

public class ProfileNode extends TreeNode {
    private ImageView iconView;
    /**
     * Package-visible so ProfileNodeClickListener can change its image.
     */
    ImageView selectorView;
    private OrgUnit data;
    private Context context;
    private boolean selectable = true;
    NodeSelectionCallback callback;
    /**
     * Only 1 causes the click listener to notify callback; the three-argument constructor keeps 0
     * and a null callback.
     */
    int mode = 0;

    public ProfileNode(Context context, OrgUnit item, boolean selectable, NodeSelectionCallback callback, int mode) {
        super(context);
        data = item;
        this.selectable = selectable;
        this.context = context;
        this.callback = callback;
        this.mode = mode;
    }

    public ProfileNode(Context context, boolean selectable, OrgUnit item) {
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
        // Only selectable rows get the tap listener; INVISIBLE still reserves the selector's
        // space.
        if (selectable) {
            selectorView.setVisibility(View.VISIBLE);
            textView.setTextColor(context.getResources().getColor(R.color.TextColorTitleCommon));
            selectorView.setOnClickListener(new ProfileNodeClickListener(this,holder));
        } else {
            selectorView.setVisibility(View.INVISIBLE);
        }

        // Status "1" wins over selectable: the selector is hidden and the text grayed, while a
        // listener set above remains attached.
        if (data.getStatus().equals("1")) {
            selectorView.setVisibility(View.INVISIBLE);
            textView.setTextColor(context.getResources().getColor(R.color.TextColorTitleCommon_Gray_New));
            iconView.setImageDrawable(baseContext.getResources().getDrawable(R.drawable.ic_collapse_circle));
        } else if (data.isNew()) {
            data.setStatus("1");
            data.setUpdated("1");
        }

        // Runs after the status checks, so level "0" units show ic_tru_03 even if status "1" set
        // the collapse icon.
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
        // Level "0" rows keep their root icon on expand and collapse.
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
        // Ignores isChecked and reads item.isSelected(), so the icon matches whatever state the
        // item holds when this runs.
        if (item.isSelected()) {
            selectorView.setImageDrawable(baseContext.getResources().getDrawable(R.drawable.ic_check));
        } else {
            selectorView.setImageDrawable(baseContext.getResources().getDrawable(R.drawable.ic_uncheck));
        }
    }
}
