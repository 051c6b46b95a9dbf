/*
 * Opens the activity's change-state dialog for the row it was made for. It looks the entry up by
 * the position captured when CardAssignAdapter bound that row.
 */
package com.jalrolix.voffice.workpersonal;

import android.view.View;

class AssignClickListener implements View.OnClickListener {
    final CardAssignAdapter adapter;
    final int position;

    AssignClickListener(CardAssignAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View view) {
        this.adapter.activity
                .showChangeStateDialog((WorkQueryParams) this.adapter.items.get(this.position));
    }
}
