/*
 * Switches one row's comment between its full and shortened text. The expanded state lives on the
 * RecipientItem, not on the view, so each click reads it from the item at the stored position,
 * flips it, writes the comment after the content string prefix and swaps the link text between
 * thu_gon and show_more. The holder must be the one currently bound to that position, which
 * getView keeps true by attaching a new listener on each bind. A null comment leaves the row
 * unchanged.
 */
package com.jalrolix.voffice.document.detail.userfoward;

import android.view.View;

import com.jalrolix.voffice.document.detail.RecipientItem;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.AppUtils2;

class ShowDetailClickListener implements View.OnClickListener {
	ShowDetailClickListener(ForwardUserAdapter adapter, int pos, ForwardViewHolder holder) {
		this.adapter = adapter;
		this.pos = pos;
		this.holder = holder;
	}

	final ForwardUserAdapter adapter;
	final int pos;
	final ForwardViewHolder holder;
	@Override
	public void onClick(View v) {
		if (((RecipientItem) adapter.items.get(pos)).getComment() == null)
			return;
		if (!((RecipientItem) adapter.items.get(pos)).isExpanded()) {
			holder.contentText
					.setText(adapter.context
							.getResources()
							.getString(R.string.content)
							+ " "
							+ ((RecipientItem) adapter.items
									.get(pos)).getComment());
			((RecipientItem) adapter.items.get(pos))
					.setExpanded(true);
			holder.detailText.setText(adapter.context
					.getResources().getString(
							R.string.thu_gon));
		} else {
			holder.contentText
					.setText(AppUtils2
							.truncateWords(
									adapter.context.getResources()
											.getString(
													R.string.content)
											+ " "
											+ ((RecipientItem) adapter.items
													.get(pos))
													.getComment(),
									60));
			((RecipientItem) adapter.items.get(pos))
					.setExpanded(false);
			holder.detailText.setText(adapter.context
					.getResources().getString(
							R.string.show_more));
		}
		
	}

}
