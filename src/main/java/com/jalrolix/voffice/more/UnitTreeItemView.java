/*
 * Binds a DocumentItem to an already-inflated tree row. The item's read flag holds the expand
 * state, and a name equal to TREE_NODE_FLAG marks a node that can expand. The three-argument
 * constructor finds the widgets and registers clicks on the icon and the whole row. bind draws one
 * node, with indentation parsed from its status string. An icon click on an expandable node
 * toggles read and dispatches a request code. A row click toggles expandable nodes the same way
 * and sends the filter code for the others. Every row click then refreshes OrgUnitMapPopup.
 */
package com.jalrolix.voffice.more;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrolix.model.DocumentItem;
import com.jalrolix.popup.OrgUnitMapPopup;
import com.jalrolix.voffice.callback.RequestCodeHandler;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.AppConstants2;

public class UnitTreeItemView extends LinearLayout implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    LinearLayout treeDepartLayout,container;
    TextView spaceView;
    ImageView statusImage;
    TextView nameText;
    CheckBox checkBox;
    View rootView;
    DocumentItem node;
    RequestCodeHandler listener;
    Boolean expanded = false;
    Context context;

    void findViews(View view){
        treeDepartLayout = view.findViewById(R.id.ll_treedepart);
        spaceView = view.findViewById(R.id.tv_SpaceFirst);
        statusImage = view.findViewById(R.id.img_status);
        statusImage.setOnClickListener(this);
        checkBox = view.findViewById(R.id.btn_check);
        nameText = view.findViewById(R.id.tv_name);
        treeDepartLayout.setOnClickListener(this);
    }
    /**
     * This reset also restores the collapsed icon, so a rebound row does not keep the previous
     * node's image.
     */
    public void clear(){
        if(spaceView !=null && nameText !=null){
            spaceView.setText("");
            nameText.setText("");
            statusImage.setImageResource(R.drawable.ic_collapse_circle);
   }


}
    /**
     * Widgets, context and handler stay null here, so bind and onClick need the three-argument
     * constructor.
     */
    public UnitTreeItemView(Context context) {
        super(context);
    }

    public UnitTreeItemView(Context context, View view, RequestCodeHandler listener) {
        super(context);
        findViews(view);
        this.context = context;
        this.listener = listener;
    }

    public void bind(DocumentItem node , int level) {
        clear();
        this.node = node;
        // The read flag serves as the expanded state for the starting icon.
        if (!this.node.getRead()) {
            statusImage.setImageResource(R.drawable.ic_collapse_circle);
        } else {
            statusImage.setImageResource(R.drawable.ic_expand_circle);
        }
        statusImage.setVisibility(VISIBLE);
        checkBox.setVisibility(GONE);
        // The list level is stored on the node through setLevel.
        this.node.setLevel(level);

        String space = "";
        int lv = 0;
        try {
            // The status string is treated as the level, and the loop starts at 1, so "3" gives
            // two spacers. "1", "0" or text that will not parse give no indent.
            lv = Integer.parseInt(node.getStatus());
        }catch (Exception e){
            e.printStackTrace();
        }
        for (int i = 1; i < lv; i++) {
            space+= context.getString(R.string.space_two);
        }
        // The name acts as a marker, not as display text. Any value other than TREE_NODE_FLAG
        // shows ic_tru_03.
        if(!this.node.getName().equals(AppConstants2.TREE_NODE_FLAG)){
            statusImage.setImageResource(R.drawable.ic_tru_03);
        }
        spaceView.setText(space);
        // The display name is shown, because the name field only holds the marker.
        nameText.setText(this.node.getDisplayName());
        if(this.node.getSelected()){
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
        if (i == R.id.img_status) {
            // Icon clicks on nodes that cannot expand are ignored, and they do not refresh the
            // popup.
            if(node.getName().equals(AppConstants2.TREE_NODE_FLAG)){
                if(node.getRead()){
                    node.setRead(false);
                    statusImage.setImageResource(R.drawable.ic_expand_circle);
                } else {
                    node.setRead(true);
                    statusImage.setImageResource(R.drawable.ic_collapse_circle);
                }
                // request code: node expand state toggled
                listener.dispatch(18995807,node);
            }

        } else if (i == R.id.ll_treedepart) {
            // A node that cannot expand is treated as a selection, so the filter code is sent.
            if(!node.getName().equals(AppConstants2.TREE_NODE_FLAG)){
                // request code: filter data for the selected node
                listener.dispatch(18995808,node);
            }
            else {
                // Clicking the row of an expandable node toggles it exactly as the icon does,
                // using the same request code.
                if(node.getRead()){
                    node.setRead(false);
                    statusImage.setImageResource(R.drawable.ic_expand_circle);
                } else {
                    node.setRead(true);
                    statusImage.setImageResource(R.drawable.ic_collapse_circle);
                }

                listener.dispatch(18995807,node);
            }

            // Both branches of a row click refresh the popup's selection and list after the
            // handler has returned.
            OrgUnitMapPopup.findSelectItem();
            OrgUnitMapPopup.adapter.notifyDataSetChanged();
        }
    }
}
