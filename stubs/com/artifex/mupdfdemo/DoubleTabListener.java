// Stand-in for the MuPDF viewer's double-tap listener: onDoubleTap() when the page is tapped twice.
package com.artifex.mupdfdemo;

public interface DoubleTabListener {
	void onDoubleTap();
}
