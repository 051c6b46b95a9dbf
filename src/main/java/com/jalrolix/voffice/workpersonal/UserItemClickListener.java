/*
 * In single-select mode, makes a tapped row the only selection in the user picker; in other modes
 * the tap does nothing here. Rows are matched to the tapped item by name, in the shown list and,
 * during a search, in the cached list, and the picker's selection is then replaced by the tapped
 * item.
 */
package com.jalrolix.voffice.workpersonal;

import android.view.View;
import android.widget.AdapterView;

import com.jalrolix.voffice.workpersonal.createoredit.SelectableItem;

class UserItemClickListener implements AdapterView.OnItemClickListener {
    final UserPickerDialog owner;

    UserItemClickListener(UserPickerDialog dialog) {
        owner = dialog;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int i, long l) {
        // The list position is one ahead of the adapter's item index, so position 1 maps to item
        // 0.
        SelectableItem selectedItem = (SelectableItem) owner.userAdapter.getItems().get(
                i - 1
        );
        if (owner.singleSelect) {
            for (int j = 0; j < owner.users.size(); j++) {
                // The loop runs over the length of users, so cachedUsers is only touched at
                // indexes it actually has.
                if (owner.searchKeyword.length() != 0 && owner.cachedUsers != null && owner.cachedUsers.size() > j) {
                    if (((SelectableItem)owner.cachedUsers.get(
                            j
                    )).getName().equals(selectedItem.getName())) {
                        ((SelectableItem)owner.cachedUsers.get(
                                j
                        )).setSelected(true);
                    } else {
                        ((SelectableItem)owner.cachedUsers.get(
                                j
                        )).setSelected(false);
                    }
                }
                // Every row whose name equals the tapped one is selected, so two users sharing a
                // name are both checked.
                if (((SelectableItem)owner.users.get(
                        j
                )).getName().equals(selectedItem.getName())) {
                    ((SelectableItem)owner.users.get(
                            j
                    )).setSelected(true);
                } else {
                    ((SelectableItem)owner.users.get(
                            j
                    )).setSelected(false);
                }
            }
            owner.selectedUsers.clear();
            owner.selectedUsers.add(selectedItem);
            owner.userAdapter.setSelectedItems(owner.selectedUsers);
            owner.userAdapter.notifyDataSetChanged();
        }
    }
}
