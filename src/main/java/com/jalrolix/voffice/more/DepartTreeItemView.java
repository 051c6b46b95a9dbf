/*
 * Turns an already-inflated tree row into a department tree item that is driven by a ReportItem.
 * The three-argument constructor looks up the row's widgets in the passed view and keeps the
 * handler. Calling bind then fills the widgets for one node. Clicking the status icon toggles the
 * node's expanded flag and dispatches a request code. Clicking the row dispatches a different code
 * and then refreshes the static selection and adapter of GroupDepartMapPopup.
 */
package com.jalrolix.voffice.more;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrolix.model.ReportItem;
import com.jalrolix.popup.GroupDepartMapPopup;
import com.jalrolix.voffice.callback.RequestCodeHandler;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.AppConstants2;

public class DepartTreeItemView extends LinearLayout implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    LinearLayout treeDepartLayout,container;
    TextView spaceView;
    ImageView statusImage;
    TextView nameText;
    CheckBox checkBox;
    View rootView;
    ReportItem node;
    RequestCodeHandler listener;
    Boolean expanded = false;
    Context context;

    /**
     * The null check covers an instance built with the one-argument constructor, whose widgets are
     * never looked up.
     */
    public void clear(){
        if(spaceView !=null && nameText !=null){
            spaceView.setText("");
            nameText.setText("");
   }


}
    /**
     * This constructor leaves the widgets, context and handler null, so bind and onClick need the
     * three-argument constructor.
     */
    public DepartTreeItemView(Context context) {
        super(context);
    }
    public DepartTreeItemView(Context context,View view,RequestCodeHandler listener) {
        super(context);
        findViews(view);
        this.listener = listener;
        this.context = context;
    }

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
     * Clearing first means text from a previously bound node does not stay when the same row is
     * bound again.
     */
    public void bind(ReportItem node , int level) {
        clear();
        this.node = node;
        if (!this.node.isExpanded()) {
            statusImage.setImageResource(R.drawable.ic_collapse_circle);
        } else {
            statusImage.setImageResource(R.drawable.ic_expand_circle);
        }
        statusImage.setVisibility(VISIBLE);
        checkBox.setVisibility(GONE);
        // The level argument is written back into the node, separately from the level string that
        // is used for indentation.
        this.node.setIndex(level);

        String space = "";
        int lv = 0;
        try {
            // The level is shifted by one, and the loop starts at 1, so it adds one spacer per
            // level. For example, "2" gives lv 3, and i runs 1 and 2 for two spacers. Text that
            // will not parse leaves lv at 0, so there is no indent.
            lv = Integer.parseInt(node.getLevel())+1;
        }catch (Exception e){
            e.printStackTrace();
        }
        for (int i = 1; i < lv; i++) {
            space+= context.getString(R.string.space_two);
        }
        // A node whose leaf value is not TREE_NODE_FLAG shows ic_tru_03 instead of an expand or
        // collapse icon. onClick ignores icon clicks on such nodes.
        if(!this.node.getLeaf().equals(AppConstants2.TREE_NODE_FLAG)){
            statusImage.setImageResource(R.drawable.ic_tru_03);
        }

        spaceView.setText(space);
        nameText.setText(this.node.getName());
        // A node with the visible flag set is drawn with the highlighted background.
        if(this.node.isVisible()){
            treeDepartLayout.setBackgroundResource(R.color.BG_SOLIEU);
        } else treeDepartLayout.setBackgroundResource(R.color.WHITE_COLOR);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        compoundButton.getId();
    }

    @Override
    public void onClick(View view) {
        // A node must already be bound, because both branches read it.
        int i = view.getId();
        if (i == R.id.img_status) {
            if(node.getLeaf().equals(AppConstants2.TREE_NODE_FLAG)){
                if(node.isExpanded()){
                    node.setExpanded(false);
                    statusImage.setImageResource(R.drawable.ic_expand_circle);
                } else {
                    node.setExpanded(true);
                    statusImage.setImageResource(R.drawable.ic_collapse_circle);
                }

                // request code: node expand state toggled
                listener.dispatch(18995807,node);
            }

        } else if (i == R.id.ll_treedepart) {
                // request code: filter data for the selected node
                listener.dispatch(18995808,node);
                // These calls come after the dispatch, so the popup recomputes its selection and
                // redraws only after the handler returns.
                GroupDepartMapPopup.updateSelectedPosition();
                GroupDepartMapPopup.adapter.notifyDataSetChanged();
        }
    }
}
