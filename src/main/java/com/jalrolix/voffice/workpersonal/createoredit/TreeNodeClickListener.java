package com.jalrolix.voffice.workpersonal.createoredit;

import com.milerix.model.NodeClickListener;
import com.milerix.model.TreeNode;

class TreeNodeClickListener implements NodeClickListener {
    final UnitPickerDialog owner;

    TreeNodeClickListener(UnitPickerDialog unitpickerdialog) {
        owner = unitpickerdialog;
    }

    @Override
    public void onNodeClick(TreeNode node, Object obj) {
        owner.clickedNode = node;
        //kiem tra node la
        if (node.getValue().getIsLeaf().equals("0")) {
            return;
        }
        //kiem tra node co cay con
        if (node.getChildCount() <= 0) {
            owner.updateSelection(node.getValue());//cap nhat thong tin
            owner.requestTreeData();
        }
    }
}
