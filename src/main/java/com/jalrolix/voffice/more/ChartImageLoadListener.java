package com.jalrolix.voffice.more;

import android.graphics.Bitmap;
import android.view.View;

import com.f.a.b.a.b_2;
import com.f.a.b.f.a_2;
import com.jalrolix.voffice.data.AppEntry;

/**
 * Load callbacks of one chart page: the wheel spins while loading, a loaded image is kept on its
 * entry so the page shows it directly next time, and a failure offers the reload button.
 */
class ChartImageLoadListener implements a_2 {
	final ChartImageAdapter adapter;
	final ChartViewHolder holder;
	final int position;

	ChartImageLoadListener(ChartImageAdapter adapter, ChartViewHolder holder, int position) {
		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
	}

	@Override
	public void a(String imageUri, View view) {
		holder.progressWheel.setVisibility(View.VISIBLE);
		holder.reloadLayout.setVisibility(View.GONE);
		holder.noDataText.setVisibility(View.GONE);
	}

	@Override
	public void a(String imageUri, View view, Bitmap loadedImage) {
		holder.progressWheel.setVisibility(View.GONE);
		((AppEntry) adapter.items.get(position)).setIcon(loadedImage);
	}

	@Override
	public void a(String imageUri, View view, b_2 failReason) {
		holder.progressWheel.setVisibility(View.GONE);
		holder.reloadLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void b(String imageUri, View view) {
		holder.progressWheel.setVisibility(View.GONE);
	}
}
