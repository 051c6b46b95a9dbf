/*
 * Reacts to a tap on a row's checkbox in UserSelectAdapter for the position captured at bind time.
 * MODE_SINGLE hands off to selectExclusive. Every other mode flips the Staff's checked flag and
 * reports it to UserPicker.toggleUser in MODE_MULTI, or to UserPickerPopup.updateSelection
 * otherwise, including the default mode 0.
 */
package com.jalrolix.adapter;

import android.view.View;

import com.jalrolix.model.Staff;
import com.jalrolix.popup.UserPicker;
import com.jalrolix.popup.UserPickerPopup;

class UserCheckClickListener implements View.OnClickListener {
    final UserSelectAdapter adapter;
    final int position;

    UserCheckClickListener(UserSelectAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View view) {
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
