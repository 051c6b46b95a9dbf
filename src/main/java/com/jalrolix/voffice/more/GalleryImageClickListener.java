/*
 * On a tap, loads one adapter row's image into that row's ImageView. The row item's title is used
 * as the image URI, and the image is cached in memory and on disk. The position and holder are
 * fixed when the listener is built.
 */
package com.jalrolix.voffice.more;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.jalrolix.voffice.data.AppEntry;

class GalleryImageClickListener implements View.OnClickListener {
	final ChartViewHolder holder;
	final int position;
	final ChartImageAdapter adapter;

	GalleryImageClickListener(ChartImageAdapter adapter, int position, ChartViewHolder holder) {
		this.adapter = adapter;
		this.position = position;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.ARGB_8888)
				.considerExifParams(true)
				.build();

		ImageLoader imageLoader = ImageLoader.getInstance();
		// The shared ImageLoader is initialised here on every click, with a single loader thread,
		// before displayImage uses it.
		imageLoader.init(new ImageLoaderConfiguration.Builder(adapter.activity).threadPoolSize(1).build());

		// Items must be AppEntry instances, or the cast throws.
		imageLoader.displayImage(((AppEntry) adapter.items.get(position)).getTitle(), holder.imageView, options, new ImageLoadListener(this));
	}
}
