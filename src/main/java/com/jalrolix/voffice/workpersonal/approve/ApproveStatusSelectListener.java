/*
 * Handles a pick from the completion-status popup. It stores the chosen value as the owner's
 * completeStatus, shows the matching status name and has the owner pick the score range again.
 */
package com.jalrolix.voffice.workpersonal.approve;

import com.jalrolix.voffice.common.ItemActionListener;
import com.jalrolix.voffice.common.OptionItem;
import com.jalrolix.voffice.common.OptionPopup;

class ApproveStatusSelectListener  implements ItemActionListener {
	
	final TaskApproveDialog owner;
	
	ApproveStatusSelectListener(TaskApproveDialog owner_){
		owner = owner_;
	}

	@Override
	public void onItemAction(OptionPopup list, int selectItem, int id) {
		OptionItem item = owner.statusMenu.getItem(selectItem);
		// Status names run opposite to the values: value 3 shows approveStatusNames[0], 2 shows
		// [1] and 1 shows [2].
		switch (item.getValue()) {
		case 3:{
			owner.completeStatus = 3;
			owner.statusText.setText(owner.approveStatusNames[0]);
			owner.refreshSelection();
			break;
		}
		case 2:{
			owner.completeStatus = 2;
			owner.statusText.setText(owner.approveStatusNames[1]);
			owner.refreshSelection();
			break;
		}
		case 1:{
			owner.completeStatus = 1;
			owner.statusText.setText(owner.approveStatusNames[2]);
			owner.refreshSelection();
			break;
		}
		default:
			break;
		}
	}

}
