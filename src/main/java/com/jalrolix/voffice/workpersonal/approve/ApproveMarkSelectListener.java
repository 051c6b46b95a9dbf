/*
 * Handles a pick from the quality-mark popup. It reads the chosen item from the owner's markMenu
 * and stores its value as the dialog's mark. It then shows the matching name and has the owner
 * pick the allowed score range again.
 */
package com.jalrolix.voffice.workpersonal.approve;

import com.jalrolix.voffice.common.ItemActionListener;
import com.jalrolix.voffice.common.OptionItem;
import com.jalrolix.voffice.common.OptionPopup;

class ApproveMarkSelectListener  implements ItemActionListener  {
	
	final TaskApproveDialog owner;
	ApproveMarkSelectListener(TaskApproveDialog owner_){
		owner = owner_;
	}

	@Override
	public void onItemAction(OptionPopup list, int selectItem, int id) {
		OptionItem item = owner.markMenu.getItem(selectItem);
		// Values 1 to 6 map to markNames at index value minus one. For example, value 4 sets mark
		// to 4 and shows markNames[3].
		switch (item.getValue()) {
		case 1:{
			owner.mark = 1;
			owner.markText.setText(owner.markNames[0]);
			owner.refreshSelection();
			break;
		}
		case 2:{
			owner.mark = 2;
			owner.markText.setText(owner.markNames[1]);
			owner.refreshSelection();
			break;
		}
		case 3:{
			owner.mark = 3;
			owner.markText.setText(owner.markNames[2]);
			owner.refreshSelection();
			break;
		}
		case 4:{
			owner.mark = 4;
			owner.markText.setText(owner.markNames[3]);
			owner.refreshSelection();
			break;
		}
		case 5:{
			owner.mark = 5;
			owner.markText.setText(owner.markNames[4]);
			owner.refreshSelection();
			break;
		}
		case 6:{
			owner.mark = 6;
			owner.markText.setText(owner.markNames[5]);
			owner.refreshSelection();
			break;
		}
		// Any other value leaves the mark, its text and the score range unchanged.
		default:
			break;
		}
		
	}

}
