/*
 * Toggles an employee row when its check icon is tapped, updating the icon, the item's selected
 * flag and the adapter's selectedItems list, then redrawing the list. How the flag and the list
 * change depends on the adapter's multiChoice setting.
 */
package com.jalrolix.voffice.workpersonal.createoredit;

import android.view.View;

import com.jalrolix.voffice.mb.R;

class EnforcementCheckListener implements View.OnClickListener {

  final EnforcementAdapter adapter;
  final EmployeeViewHolder holder;
  final int position;

  EnforcementCheckListener(EnforcementAdapter adapter, int position, EmployeeViewHolder holder) {
    this.adapter = adapter;
    this.position = position;
    this.holder = holder;
  }

  @Override
  public void onClick(View view) {
    // The icon is chosen from the state before any toggle, so a selected item shows the unchecked
    // icon.
    if (((SelectableItem) this.adapter.items.get(this.position)).isSelected()) {
      this.holder.checkImage.setImageResource(R.drawable.ic_uncheck);
    } else {
      this.holder.checkImage.setImageResource(R.drawable.ic_check);
      if (this.adapter.multiChoice) {
        this.holder.checkImage.setVisibility(View.VISIBLE);
      }
    }
    // The flag is flipped only when multiChoice is off; in multi mode the item's selected flag is
    // left unchanged.
    if (!this.adapter.multiChoice) {
      SelectableItem toggledItem = (SelectableItem) this.adapter.items.get(this.position);
      toggledItem.setSelected(!toggledItem.isSelected());
    }
    SelectableItem item = (SelectableItem) this.adapter.items.get(this.position);
    // In multi mode an already selected item becomes the only entry in selectedItems.
    if (this.adapter.multiChoice) {
      if (item.isSelected()) {
        this.adapter.selectedItems.clear();
        this.adapter.selectedItems.add(item);
      }
    } else if (!item.isSelected()) {
      // An item that has just been unselected is removed by matching getName; only the first match
      // is removed, and a failing comparison is logged and the scan goes on.
      for (int i = 0; i < this.adapter.selectedItems.size(); i++) {
        try {
          if (((SelectableItem) this.adapter.selectedItems.get(i)).getName().equals(item.getName())) {
            this.adapter.selectedItems.remove(i);
            break;
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    } else {
      // An item that has just been selected gets id "1" before it is added, the same id value
      // toEnforcementArray writes as isMajor.
      item.setId("1");
      this.adapter.selectedItems.add(item);
    }
    this.adapter.notifyDataSetChanged();
  }
}
