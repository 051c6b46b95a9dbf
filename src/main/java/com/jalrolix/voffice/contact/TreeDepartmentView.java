/*
 * Shows one department node in a tree list. The row has indentation by level, an expand, collapse
 * or leaf icon, a check box, and the name, which is red for status 1 or 2. A tap on the check box
 * or on a leaf row sets the node's checked flag and passes the node to DepartPopup.toggleNode. A
 * tap on a non-leaf row flips its expanded state. If isLoaded is true, the node goes to
 * DepartPopup.selectNode; otherwise a loading dialog appears and a new ContactListFragment loads
 * the subtree.
 */
package com.jalrolix.voffice.contact;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrolix.model.DepartNode2;
import com.jalrolix.popup.DepartPopup;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.DialogUtils;

public class TreeDepartmentView extends LinearLayout implements View.OnClickListener {
    View itemView;
    LinearLayout departmentLayout;
    TextView indentView;
    ImageView statusIcon;
    TextView nameView;
    CheckBox checkBox;
    DepartNode2 department;
    Boolean busy = false;
    /**
     * Used for the loading dialog and the subtree load in onClick.
     */
    Context context;

    /**
     * This constructor binds no views, so clearViews does nothing, and bindDepartment fails until
     * bindViews has run.
     */
    public TreeDepartmentView(Context context) {
        super(context);
        this.context = context;
    }

    public TreeDepartmentView(Context context, View view) {
        super(context);
        bindViews(view);
        this.context = context;
    }

    /**
     * Only indentView and nameView are checked, because statusIcon is bound in the same bindViews
     * call.
     */
    public void clearViews() {
        if(indentView != null && nameView != null){
            indentView.setText("");
            nameView.setText("");
            statusIcon.setImageResource(R.drawable.ic_expand_circle);
        }
    }

    /**
     * Taps on the row and on the check box both go to onClick, which tells them apart by id.
     */
    void bindViews(View view) {
        departmentLayout = (LinearLayout) view.findViewById(R.id.ll_treedepart);
        departmentLayout.setOnClickListener(this);
        indentView = (TextView) view.findViewById(R.id.tv_SpaceFirst);
        statusIcon = (ImageView) view.findViewById(R.id.img_status);
        checkBox = (CheckBox) view.findViewById(R.id.btn_check);
        checkBox.setOnClickListener(this);
        nameView = (TextView) view.findViewById(R.id.tv_name);
    }

    public void bindDepartment(DepartNode2 department, int topLevel) {
        // clear text views in preparation for loading of data.
        clearViews();
        this.department = department;
        // update status icon based on department state
        if (this.department.isExpanded()) {
            statusIcon.setImageResource(R.drawable.ic_collapse_circle);
        } else {
            statusIcon.setImageResource(R.drawable.ic_expand_circle);
        }
        statusIcon.setVisibility(VISIBLE);
        checkBox.setVisibility(VISIBLE);

        // topLevel overwrites the node's stored level before the indentation is built from it.
        this.department.setLevel(topLevel);

        // fill department name and spaces
        String space = "";
        // Adds one space_two string for each level above the first. For example, level 3 gives two
        // copies, and level 1 or lower gives none.
        if (department.getLevel() > 1) {
            for (int i = 1; i < department.getLevel(); i++) {
                space = space + getResources().getString(R.string.space_two);
            }
        }

        // A leaf gets its own icon, which replaces the expand or collapse icon chosen above.
        if(this.department.isLeaf()){
            statusIcon.setImageResource(R.drawable.ic_tru_03);
        }

        // Them check de giu lai button check cho lua chon
        if(department.isChecked()){
            checkBox.setChecked(true);
        }else{
            checkBox.setChecked(false);
        }

        indentView.setText(space);

        nameView.setText(this.department.getName());
        // Status 1 or 2 shows the name in red, and every other status uses the normal content
        // colour.
        if(department.getStatus() == 1 || department.getStatus() == 2) {
            nameView.setTextColor(getResources().getColor(R.color.RED_COLOR));
        }else{
            nameView.setTextColor(getResources().getColor(R.color.TextColorContenCommon));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        switch (id) {
            case R.id.btn_check:
                // The check box has already toggled itself when onClick runs, so its new state is
                // copied to the node.
                if(!checkBox.isChecked()){
                    department.setChecked(false);
                }else{
                    department.setChecked(true);
                }
                DepartPopup.toggleNode(department);
                break;
            case R.id.ll_treedepart:
                if (!department.isLeaf()) {
                    // The expanded flag and icon flip before any load, so the row looks expanded
                    // while a subtree load is pending.
                    if (department.isExpanded()) {
                        department.setExpanded(false);
                        statusIcon.setImageResource(R.drawable.ic_expand_circle);
                    } else {
                        department.setExpanded(true);
                        statusIcon.setImageResource(R.drawable.ic_collapse_circle);
                    }
                    if(department.isLoaded()){
                        // A loaded node goes straight to selectNode with a null third argument.
                        DepartPopup.selectNode(context, department, null);
                    }else{
                        // A new fragment instance only carries the node in dataHolder for
                        // loadDepartTree, and this code never attaches it.
                        ContactListFragment marker = new ContactListFragment();
                        marker.dataHolder = department;
                        DialogUtils.showLoadingDialog(context.getString(R.string.EXECUTING), context, new DepartmentCancelListener(this));
                        marker.loadDepartTree(department.getGroupTree(), context);
                    }
                } else {
                    // A tap anywhere on a leaf row toggles the check box and the node together,
                    // then reports the node as a direct check-box tap does.
                    if (checkBox.isChecked()) {
                        checkBox.setChecked(false);
                        department.setChecked(false);
                    } else {
                        checkBox.setChecked(true);
                        department.setChecked(true);
                    }
                    DepartPopup.toggleNode(department);
                }
        }

    }

}
