/*
 * Sets each ViewPager page's alpha from the page's offset to the centre as the pager scrolls.
 */
package com.jalrolix.activity;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Fades the intro pages into each other while they slide: a page is fully visible in the middle
 * and transparent one page away.
 */
class CrossfadePageTransformer implements ViewPager.PageTransformer {
	final Context context;

	CrossfadePageTransformer(Context context) {
		this.context = context;
	}

	@Override
	public void transformPage(View page, float position) {
		if (position <= -1 || position >= 1) {
			page.setAlpha(0);
		} else {
			// Alpha falls linearly with distance, so a page at position -0.25 gets 0.75 and a page
			// at 0.5 gets 0.5.
			page.setAlpha(1 - Math.abs(position));
		}
	}
}
