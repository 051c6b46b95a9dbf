/*
 * Handles a tap on a whole contact row in UserSelectAdapter, applying the same selection rules as
 * the row's checkbox listener. MODE_SINGLE gives exclusive selection; other modes toggle the
 * checked flag and report it to UserPicker or UserPickerPopup depending on mode.
 */
package com.jalrolix.adapter;

import android.view.View;

import com.jalrolix.model.Staff;
import com.jalrolix.popup.UserPicker;
import com.jalrolix.popup.UserPickerPopup;

class UserRowClickListener implements View.OnClickListener {
    final UserSelectAdapter adapter;
    final int position;

    UserRowClickListener(UserSelectAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View view) {
        // Taps on an expanded Staff are ignored, so the row does not change selection.
        if (((Staff) adapter.items.get(position)).isExpanded()) {
            return;
        }
        if (adapter.mode == UserSelectAdapter.MODE_SINGLE) {
            adapter.selectExclusive(position);
            return;
        }
        ((Staff) adapter.items.get(position)).setChecked(!((Staff) adapter.items.get(position)).isChecked());
        if (adapter.mode == UserSelectAdapter.MODE_MULTI) {
            UserPicker.toggleUser((Staff) adapter.items.get(position));
        } else {
            UserPickerPopup.updateSelection((Staff) adapter.items.get(position));
        }
    }
}
