/*
 * Binds a Region to an already-inflated tree row. The region's selected flag holds the expand
 * state, and its note decides how the row reacts. The three-argument constructor finds the widgets
 * in the passed view. bind shows the indent, icon, name and background for one node. Clicks on the
 * icon or the indent may toggle the node and dispatch one request code. Name clicks dispatch
 * another code and then refresh the static selection and adapter of SortedDepartMapPopup.
 */
package com.jalrolix.voffice.more;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrolix.model.Region;
import com.jalrolix.popup.SortedDepartMapPopup;
import com.jalrolix.voffice.callback.RequestCodeHandler;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.AppConstants2;

public class StaffTreeItemView extends LinearLayout implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    LinearLayout treeDepartLayout, container;
    TextView spaceView;
    ImageView statusImage;
    TextView nameText;
    CheckBox checkBox;
    RequestCodeHandler listener;
    View rootView;
    Region node;
    Context context;
    Boolean expanded = false;

    /**
     * Unlike the other tree rows, clicks are taken on the name and indent texts rather than on the
     * whole row layout.
     */
    void findViews(View view) {
        treeDepartLayout = view.findViewById(R.id.ll_treedepart);
        spaceView = view.findViewById(R.id.tv_SpaceFirst);
        statusImage = view.findViewById(R.id.img_status);

        statusImage.setOnClickListener(this);
        checkBox = view.findViewById(R.id.btn_check);
        nameText = view.findViewById(R.id.tv_name);
        nameText.setOnClickListener(this);
        spaceView.setOnClickListener(this);
    }

    /**
     * The icon is also reset, so a rebound row starts from the collapsed image.
     */
    public void clear() {
        if (spaceView != null && nameText != null) {
            spaceView.setText("");
            nameText.setText("");
            statusImage.setImageResource(R.drawable.ic_collapse_circle);
        }
    }

    public StaffTreeItemView(Context context) {
        super(context);
    }

    public StaffTreeItemView(Context context, View view, RequestCodeHandler listener) {
        super(context);
        findViews(view);
        this.context = context;
        this.listener = listener;
    }

    public void bind(Region node, int level)

    {
        clear();
        this.node = node;
        // The selected flag, not a separate expanded flag, decides the starting icon.
        if (!this.node.getSelected()) {
            statusImage.setImageResource(R.drawable.ic_collapse_circle);
        } else {
            statusImage.setImageResource(R.drawable.ic_expand_circle);
        }
        statusImage.setVisibility(VISIBLE);
        checkBox.setVisibility(GONE);
        // The list level is stored on the node as its depth.
        this.node.setDepth(level);

        String space = "";
        int lv = 0;
        try {
            // The region level is used without an offset, and the loop starts at 0, so "2" gives
            // two spacers. Text that will not parse gives none.
            lv = Integer.parseInt(node.getRegionLevel());
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (int i = 0; i < lv; i++) {
            space += context.getString(R.string.space_two);
        }

        // An empty note keeps the icon chosen above. A note equal to TREE_NODE_FLAG swaps in
        // ic_tru_03. Any other note keeps the expand or collapse icon.
        if (!this.node.getNote().equals("")) {
            if (this.node.getNote().equals(AppConstants2.TREE_NODE_FLAG)) {
                statusImage.setImageResource(R.drawable.ic_tru_03);
            } else statusImage.setVisibility(VISIBLE);
        }

        spaceView.setText(space);
        nameText.setText(this.node.getName());
        // The leaf flag chooses the highlighted background.
        if (this.node.getLeaf()) {
            treeDepartLayout.setBackgroundResource(R.color.BG_SOLIEU);
        } else treeDepartLayout.setBackgroundResource(R.color.WHITE_COLOR);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        compoundButton.getId();
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        // An icon or indent click on a node with a note toggles selected only when that note is
        // not TREE_NODE_FLAG. A flagged note makes the click do nothing. With an empty note, the
        // click falls through to the name-click path below.
        if (i == R.id.img_status || i == R.id.tv_SpaceFirst) {
            if (!node.getNote().equals("")) {
                if (!node.getNote().equals(AppConstants2.TREE_NODE_FLAG)) {
                    if (node.getSelected()) {
                        node.setSelected(false);
                        statusImage.setImageResource(R.drawable.ic_collapse_circle);
                    } else {
                        node.setSelected(true);
                        statusImage.setImageResource(R.drawable.ic_expand_circle);
                    }


                    // request code: node expand state toggled
                    listener.dispatch(18995804, node);
                }
                // Returning here keeps a toggle from also sending the filter request code.
                return;
            }
            // a node without a note is filtered like a name click
        } else if (i != R.id.tv_name) {
            // Any other view id ends without dispatching.
            return;
        }
        // request code: filter data for the selected node
        listener.dispatch(18995805, node);
        // The refresh runs after the handler, and only on the filter path.
        SortedDepartMapPopup.updateSelectedPosition();
        SortedDepartMapPopup.adapter.notifyDataSetChanged();
    }
}
