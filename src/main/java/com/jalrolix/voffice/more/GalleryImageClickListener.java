package com.jalrolix.voffice.more;

import android.graphics.Bitmap;
import android.view.View;

import com.f.a.b.d_2;
import com.f.a.b.f_2;
import com.f.a.b.g_2;
import com.f.a.b.l;
import com.jalrolix.voffice.data.AppEntry;

/**
 * Loads the image of the clicked item into the holder's view.
 */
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
		d_2 options = new f_2()
				.a(true)
				.d(true)
				.a(Bitmap.Config.ARGB_8888)
				.e(true)
				.d();

		g_2 imageLoader = g_2.a();
		imageLoader.a(new l(adapter.activity).a(1).c());

		// The item's title is used as the image source, and the holder given to the constructor is
		// the one that gets filled.
		imageLoader.a(((AppEntry) adapter.items.get(position)).getTitle(), holder.imageView, options, new ImageLoadListener(this));
	}
}
