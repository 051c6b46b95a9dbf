// Stand-in for the MuPDF viewer's zoom listener: onZoomPage(true) when the page is zoomed in, onZoomPage(false) when back at normal size.
package com.artifex.mupdfdemo;

public interface ZoomPageListener {
	void onZoomPage(boolean zoomed);
}
