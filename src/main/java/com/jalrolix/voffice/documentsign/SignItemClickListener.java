/*
 * Handles a tap on one row of a DocumentSignAdapter list. In multi-select mode
 * (SignListFragment.multiSignMode for sign type 1, DraftsInSigningFragment.isListVisible for type
 * 2), the tap toggles the row's signed flag, keeps the adapter's selectedItems in step and caps
 * the selection at 50. Otherwise it opens DocumentSignDetailItemActivity with the row's WorkItem
 * and index.
 */
package com.jalrolix.voffice.documentsign;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.jalrolix.model.WorkItem;
import com.jalrolix.voffice.documentsign.detail.DocumentSignDetailItemActivity;
import com.jalrolix.voffice.mb.R;

class SignItemClickListener implements View.OnClickListener {
    final DocumentSignAdapter adapter;
    final int position;

	SignItemClickListener(final DocumentSignAdapter adapter, final int position){
		this.adapter = adapter;
        this.position = position;
    }



	@Override
	public void onClick(View v) {
		//Xu ly khi bam vao tung item
		boolean isMulti = adapter.signType == 1 ? SignListFragment.multiSignMode
				: adapter.signType == 2 ? DraftsInSigningFragment.isListVisible : false;
		// Any signType other than 1 or 2 never counts as multi-select, so the tap always opens the
		// detail screen.
		if (isMulti) {
            if (!((WorkItem) adapter.items.get(position)).isSignedFlag()) {
                int maxSelect = 50;
                // The cap is checked before the row is marked, so once 50 rows are selected, a tap
                // on an unmarked row only shows the toast and changes nothing.
                if (adapter.countSelected() >= maxSelect) {
                    Toast.makeText(adapter.context, adapter.context.getResources().getString(R.string.alert_select_50), Toast.LENGTH_LONG).show();
                    return;
                }
                ((WorkItem) adapter.items.get(position)).setSigned(true);
                // The docCode check stops the same document from being added to selectedItems
                // twice.
                if (!adapter.isSelected(((WorkItem) adapter.items.get(position)).getDocCode()))
                    adapter.selectedItems.add(adapter.items.get(position));
            } else {
                ((WorkItem) adapter.items.get(position)).setSigned(false);
                // Unmarking removes the entry by docCode, not by position, because selectedItems
                // is kept apart from the row order.
                adapter.removeSelected(((WorkItem) adapter.items.get(position)).getDocCode());
            }

            // Redraws the rows so the toggled check state shows, then returns without opening the
            // detail screen.
            adapter.notifyDataSetChanged();
            return;
        }

        Intent it = new Intent();
        it.setClass(adapter.context, DocumentSignDetailItemActivity.class);
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        WorkItem item = (WorkItem) adapter.items.get(position);
        // Before the item is serialized into the extras, its selected flag copies the adapter's
        // selectAll state, and the adapter records the opened row as selectedPosition.
        item.setSelected(adapter.selectAll);
        adapter.selectedPosition = position;
        bundle.putSerializable("data", item);
        it.putExtra("index", adapter.selectedPosition);
        it.putExtra("isWithSecretary", 1);
        it.putExtras(bundle);
        adapter.context.startActivity(it);
    }
}
