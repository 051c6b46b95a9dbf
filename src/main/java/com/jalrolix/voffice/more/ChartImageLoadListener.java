/*
 * Mirrors one image load onto the row's views. The start hides the reload and no-data views and
 * shows the wheel, and every outcome hides the wheel again. The listener is built per row, with
 * the holder and the position bound at that time.
 */
package com.jalrolix.voffice.more;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.jalrolix.voffice.data.AppEntry;

/**
 * Load callbacks of one chart page: the wheel spins while loading, a loaded image is kept on its
 * entry so the page shows it directly next time, and a failure offers the reload button.
 */
class ChartImageLoadListener implements ImageLoadingListener {
	final ChartImageAdapter adapter;
	final ChartViewHolder holder;
	final int position;

	ChartImageLoadListener(ChartImageAdapter adapter, ChartViewHolder holder, int position) {
		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		holder.progressWheel.setVisibility(View.VISIBLE);
		holder.reloadLayout.setVisibility(View.GONE);
		holder.noDataText.setVisibility(View.GONE);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// The reload and no-data views stay hidden, as onLoadingStarted left them. The bitmap goes
		// to the item at the bound position, so if the list shifts after binding, another item
		// receives it.
		holder.progressWheel.setVisibility(View.GONE);
		((AppEntry) adapter.items.get(position)).setIcon(loadedImage);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		holder.progressWheel.setVisibility(View.GONE);
		holder.reloadLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		// A cancel only stops the wheel. Unlike a failure, it does not offer the reload button.
		holder.progressWheel.setVisibility(View.GONE);
	}
}
