// Stand-in for the image loader's (com.f.a.b, Universal-Image-Loader style) loading listener: started, completed, failed and cancelled callbacks, all on the main thread.
package com.f.a.b.f;

import android.graphics.Bitmap;
import android.view.View;

import com.f.a.b.a.b_2;

public interface a_2 {

	/** Loading of imageUri into view has started. */
	void a(String imageUri, View view);

	/** The image was decoded and set on view. */
	void a(String imageUri, View view, Bitmap loadedImage);

	/** The image could not be loaded; the failure image, if any, is shown. */
	void a(String imageUri, View view, b_2 failReason);

	/** The load ended without a result because view was given another image meanwhile. */
	void b(String imageUri, View view);
}
