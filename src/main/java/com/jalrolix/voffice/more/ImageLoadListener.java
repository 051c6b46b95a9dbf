/*
 * Reflects a reload of a chart page on the row's views. The holder, adapter and position are read
 * from the click listener that started the load, each time a callback runs.
 */
package com.jalrolix.voffice.more;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.jalrolix.voffice.data.AppEntry;

/**
 * Load callbacks of a chart page reloaded from its reload button; the same states as
 * ChartImageLoadListener.
 */
class ImageLoadListener implements ImageLoadingListener {
	final GalleryImageClickListener listener;

	ImageLoadListener(GalleryImageClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		listener.holder.progressWheel.setVisibility(View.VISIBLE);
		listener.holder.reloadLayout.setVisibility(View.GONE);
		listener.holder.noDataText.setVisibility(View.GONE);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// On success the bitmap is stored on the item at that listener's position, so the item
		// keeps the reloaded image.
		listener.holder.progressWheel.setVisibility(View.GONE);
		((AppEntry) listener.adapter.items.get(listener.position)).setIcon(loadedImage);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		listener.holder.progressWheel.setVisibility(View.GONE);
		listener.holder.reloadLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		// A cancel hides only the wheel. The reload button stays hidden, as onLoadingStarted left
		// it.
		listener.holder.progressWheel.setVisibility(View.GONE);
	}
}
