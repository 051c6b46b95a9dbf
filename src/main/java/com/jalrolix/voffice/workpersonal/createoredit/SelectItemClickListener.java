/*
 * In single-choice mode, reads the clicked SelectableItem's string id as an int and passes it,
 * with the row holder and position, to EnforcementAdapter.fillPositionMenu.
 */
package com.jalrolix.voffice.workpersonal.createoredit;

import android.view.View;

class SelectItemClickListener implements View.OnClickListener {

    final int position;
    final EnforcementAdapter adapter;
    final EmployeeViewHolder holder;

    SelectItemClickListener(final EnforcementAdapter adapter, final int position, final EmployeeViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(final View v) {
        if (adapter.singleChoice) {
            // If the id is not numeric, e.g. "abc", or the item is not a SelectableItem, the trace
            // is printed and 1 is passed on instead.
            int id = 1;
            try {
                id = Integer.parseInt(((SelectableItem) adapter.items.get(position)).getId());
            } catch (Exception e) {
                e.printStackTrace();

            }
            adapter.fillPositionMenu(id, holder, position);
        }
    }

}
