// Stand-in for the image loader's (com.f.a.b) display options, made by the builder f_2.
package com.f.a.b;

import android.graphics.Bitmap;

import com.f.a.b.a.e;

public final class d_2 {

	final int loadingImage;
	final int emptyUriImage;
	final int failImage;
	final boolean resetViewBeforeLoading;
	final boolean cacheInMemory;
	final boolean cacheOnDisk;
	final boolean considerExif;
	final e scaleType;
	final Bitmap.Config bitmapConfig;

	d_2(f_2 builder) {
		loadingImage = builder.loadingImage;
		emptyUriImage = builder.emptyUriImage;
		failImage = builder.failImage;
		resetViewBeforeLoading = builder.resetViewBeforeLoading;
		cacheInMemory = builder.cacheInMemory;
		cacheOnDisk = builder.cacheOnDisk;
		considerExif = builder.considerExif;
		scaleType = builder.scaleType;
		bitmapConfig = builder.bitmapConfig;
	}
}
