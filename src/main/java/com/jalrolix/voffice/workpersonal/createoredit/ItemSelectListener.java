/*
 * Popup action handler for one EnforcementAdapter row: it gives that row the id which + 1, gives
 * every other row the id "2", and then redraws the list.
 */
package com.jalrolix.voffice.workpersonal.createoredit;

import com.jalrolix.voffice.common.ItemActionListener;
import com.jalrolix.voffice.common.OptionPopup;

class ItemSelectListener implements ItemActionListener {
    final EnforcementAdapter adapter;
    final int position;

    ItemSelectListener(EnforcementAdapter enforcementAdapter, int position) {
        super();
        this.adapter = enforcementAdapter;
        this.position = position;
    }

    @Override
    public void onItemAction(OptionPopup popup, int which, int extra) {
        int index = 0;
        SelectableItem item;
        String roleId;
        // the chosen row gets the picked option, all others are reset to "2"
        while (index < this.adapter.items.size()) {
            if (this.position == index) {
                item = (SelectableItem) this.adapter.items.get(this.position);
                // which is zero-based, so option 0 stores "1" and option 2 stores "3".
                roleId = "" + (which + 1);
            } else {
                item = (SelectableItem) this.adapter.items.get(index);
                roleId = "2";
            }

            item.setId(roleId);
            ++index;
        }

        this.adapter.notifyDataSetChanged();
    }
}
