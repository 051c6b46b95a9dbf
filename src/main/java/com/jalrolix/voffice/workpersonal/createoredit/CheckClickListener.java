/*
 * Toggles the checked flag of the OrgUnit at a fixed adapter position when its row is clicked,
 * then refreshes the list so the row redraws with its new state.
 */
package com.jalrolix.voffice.workpersonal.createoredit;

import android.view.View;

import com.jalrolix.voffice.work.OrgUnit;

class CheckClickListener implements View.OnClickListener {
    final EmployeeSelectAdapter adapter;
    final int position;

    CheckClickListener(EmployeeSelectAdapter selectAdapter, int position) {
        this.adapter = selectAdapter;
        this.position = position;
    }

    public void onClick(View view) {
        ((OrgUnit) adapter.items.get(position)).setChecked(
                !((OrgUnit) adapter.items.get(position)).isChecked());
        adapter.notifyDataSetChanged();
    }
}
