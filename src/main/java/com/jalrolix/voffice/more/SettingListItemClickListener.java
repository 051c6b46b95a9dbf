/*
 * When a status row is tapped, it marks the row as selected in statusAdapter and stores it as
 * selectedSizeIndex. It then closes statusDialog and applies the choice through selectDownloadSize
 * with that index.
 */
package com.jalrolix.voffice.more;

import android.view.View;
import android.widget.AdapterView;

class SettingListItemClickListener implements AdapterView.OnItemClickListener {
	final SettingListActivity activity;

	SettingListItemClickListener(SettingListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		this.activity.statusAdapter.setSelectedPosition(position);
		this.activity.statusAdapter.notifyDataSetChanged();
		this.activity.selectedSizeIndex = position;

		this.activity.statusDialog.dismiss();
		activity.selectDownloadSize(activity.selectedSizeIndex);
	}
}
