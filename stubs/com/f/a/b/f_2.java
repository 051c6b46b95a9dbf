// Stand-in for the image loader's (com.f.a.b) display options builder: placeholder ids, caching, EXIF, scale type and bitmap config; d() builds the options (d_2).
package com.f.a.b;

import android.graphics.Bitmap;

import com.f.a.b.a.e;

public class f_2 {

	int loadingImage;
	int emptyUriImage;
	int failImage;
	boolean resetViewBeforeLoading;
	boolean cacheInMemory;
	boolean cacheOnDisk;
	boolean considerExif;
	e scaleType;
	Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;

	/** Drawable shown while the image loads. */
	public f_2 c(int drawableId) {
		loadingImage = drawableId;
		return this;
	}

	/** Drawable shown when the load fails. */
	public f_2 d(int drawableId) {
		failImage = drawableId;
		return this;
	}

	/** Drawable shown when the image uri is empty. */
	public f_2 b(int drawableId) {
		emptyUriImage = drawableId;
		return this;
	}

	/** Keeps decoded images in memory for later displays of the same uri. */
	public f_2 a(boolean cache) {
		cacheInMemory = cache;
		return this;
	}

	/** Keeps downloaded image files in the app's cache folder. */
	public f_2 d(boolean cache) {
		cacheOnDisk = cache;
		return this;
	}

	/** Turns images the way their EXIF orientation says. */
	public f_2 e(boolean consider) {
		considerExif = consider;
		return this;
	}

	/** Clears the view before loading when no loading drawable is set. */
	public f_2 b(boolean reset) {
		resetViewBeforeLoading = reset;
		return this;
	}

	public f_2 a(e type) {
		scaleType = type;
		return this;
	}

	public f_2 a(Bitmap.Config config) {
		bitmapConfig = config;
		return this;
	}

	public d_2 d() {
		return new d_2(this);
	}
}
