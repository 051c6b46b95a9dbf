package com.jalrolix.voffice.more;

import android.graphics.Bitmap;
import android.view.View;

import com.f.a.b.a.b_2;
import com.f.a.b.f.a_2;
import com.jalrolix.voffice.data.AppEntry;

/**
 * Load callbacks of a chart page reloaded from its reload button; the same states as
 * ChartImageLoadListener.
 */
class ImageLoadListener implements a_2 {
	final GalleryImageClickListener listener;

	ImageLoadListener(GalleryImageClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void a(String imageUri, View view) {
		listener.holder.progressWheel.setVisibility(View.VISIBLE);
		listener.holder.reloadLayout.setVisibility(View.GONE);
		listener.holder.noDataText.setVisibility(View.GONE);
	}

	@Override
	public void a(String imageUri, View view, Bitmap loadedImage) {
		listener.holder.progressWheel.setVisibility(View.GONE);
		((AppEntry) listener.adapter.items.get(listener.position)).setIcon(loadedImage);
	}

	@Override
	public void a(String imageUri, View view, b_2 failReason) {
		listener.holder.progressWheel.setVisibility(View.GONE);
		listener.holder.reloadLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void b(String imageUri, View view) {
		listener.holder.progressWheel.setVisibility(View.GONE);
	}
}
