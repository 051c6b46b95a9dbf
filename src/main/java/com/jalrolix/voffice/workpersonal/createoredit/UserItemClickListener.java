/*
 * Handles a tap on a user row in mode 1 or multi-select mode by marking only the tapped user as
 * selected, matching by name, and making it the sole entry of selectedUsers.
 */
package com.jalrolix.voffice.workpersonal.createoredit;

import android.view.View;
import android.widget.AdapterView;

class UserItemClickListener implements AdapterView.OnItemClickListener {
    final UserPickerController outer;

    UserItemClickListener(UserPickerController _out) {
        outer = _out;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Subtracts one to turn the list view position into an index of the adapter's items, which
        // assumes one row sits above them.
        SelectableItem selectedItem = (SelectableItem) outer.adapter.getItems().get(position - 1);

        if (outer.mode == 1 || outer.multiSelect) {
            for (int i = 0; i < outer.users.size(); i++) {

                // While a mode 1 search is active, searchResults entries are updated too, by the
                // same index as users and only where that index exists.
                if (outer.mode == 1 && outer.searchKeyword.length() != 0) {
                    if (outer.searchResults != null &&
                            outer.searchResults.size() > i) {

                        if (((SelectableItem) outer.searchResults.get(i)).getName()
                                .equals(selectedItem.getName())) {
                            ((SelectableItem) outer.searchResults.get(i)).setSelected(true);
                        } else {
                            ((SelectableItem) outer.searchResults.get(i)).setSelected(false);
                        }
                    }
                }

                if (((SelectableItem) outer.users.get(i)).getName().equals(selectedItem.getName())) {
                    ((SelectableItem) outer.users.get(i)).setSelected(true);
                } else {
                    ((SelectableItem) outer.users.get(i)).setSelected(false);
                }
            }

            // selectedUsers ends with exactly one item before the adapter is told about it.
            outer.selectedUsers.clear();
            outer.selectedUsers.add(selectedItem);
            outer.adapter.setSelectedItems(outer.selectedUsers);
            outer.adapter.notifyDataSetChanged();
        }
    }
}
