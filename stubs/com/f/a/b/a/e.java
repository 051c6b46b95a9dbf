// Stand-in for the image loader's (com.f.a.b) scale type: how a decoded image is sized for its view.
package com.f.a.b.a;

public enum e {
	/** Scaled down to fit within the view's size, keeping the aspect ratio. */
	EXACTLY
}
