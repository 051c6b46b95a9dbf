/*
 * Handles taps on tree nodes for a DepartPicker: it ignores a node whose isLeaf value is "0", and
 * asks the picker to load children for any other node that has none yet.
 */
package com.jalrolix.popup;

import com.milerix.model.NodeClickListener;
import com.milerix.model.TreeHolder;

class ChildNodeClickListener implements NodeClickListener {
    final DepartPicker picker;

    ChildNodeClickListener(DepartPicker picker) {
        this.picker = picker;
    }

    @Override
    public void onNodeClick(TreeHolder nodeHolder, Object extra) {
        if (nodeHolder.getValue().getIsLeaf().equals("0")) {
            return;
        }
        // children are fetched only once, when the node has none yet
        if (nodeHolder.getChildCount() <= 0) {
            picker.loadChildren(nodeHolder);
        }
    }

}
