package com.jalrolix.popup;

import com.milerix.model.NodeFilter;
import com.milerix.model.TreeHolder;

/**
 * Tree filter that accepts every node.
 */
class NodeFilterListener implements NodeFilter {
    final DepartPicker picker;

    NodeFilterListener(DepartPicker picker) {
        this.picker = picker;
    }

    @Override
    public boolean accept(TreeHolder nodeHolder, Object extra) {
        // Neither the node nor the extra argument affects the result.
        return true;
    }

}
