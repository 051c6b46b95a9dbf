/*
 * Check listener for the unit dialog's tree: records the checked node on the dialog and, for a
 * unit whose hasChild is not "0" and whose node has no children yet, sets the dialog's request
 * parameters from the unit and then requests its children.
 */
package com.jalrolix.voffice.workpersonal;

import com.milerix.model.TreeNode;
import com.milerix.model.TreeNodeCheckListener;
import com.jalrolix.voffice.work.OrgUnit;

class NodeSelectListener implements TreeNodeCheckListener {
     final UnitSelectDialog owner;
     NodeSelectListener(UnitSelectDialog dialog){
        owner = dialog;
     }

     @Override
     public void onNodeChecked(TreeNode node, Object value) {
          owner.selectedNode = node;
          OrgUnit unit = node.getValue();
          if (unit.getHasChild().equals("0"))
              return;
          // Children are loaded from the server only once per node
          if (node.size() <= 0) {
              owner.updateSelection(node.getValue());
              owner.requestUnits();
          }

     }
}
