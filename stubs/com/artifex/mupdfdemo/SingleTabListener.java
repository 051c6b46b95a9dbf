// Stand-in for the MuPDF viewer's single-tap listener: onSingleTap() when the page is tapped once.
package com.artifex.mupdfdemo;

public interface SingleTabListener {
	void onSingleTap();
}
