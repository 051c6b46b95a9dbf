/*
 * Toggles one recipient's selection. It flips the item's flag, adds the item to or removes it from
 * selectedItems, reports the new size to the listener if one is set, then redraws the list.
 */
package com.jalrolix.voffice.document.detail;

import android.view.View;

class SelectClickListener implements View.OnClickListener
{
	final int position;
	final RecipientAdapter2 adapter;
	SelectClickListener(RecipientAdapter2 adapter, int position)
	{
		this.adapter = adapter;
		this.position = position;
	}
	public void onClick(View view)
	{
		if (adapter.items.get(position).isSelected()) {
			adapter.items.get(position).setSelected(false);
			// Removal matches by identity, since RecipientItem does not override equals.
			if (adapter.selectedItems.contains(adapter.items.get(position))) {
				adapter.selectedItems.remove(adapter.items.get(position));
			}
		} else {
			adapter.items.get(position).setSelected(true);
			adapter.selectedItems.add(adapter.items.get(position));
		}

		if (adapter.selectionListener != null) {
			adapter.selectionListener.onCountChanged(adapter.selectedItems.size());
		}

		adapter.notifyDataSetChanged();

	}
}
