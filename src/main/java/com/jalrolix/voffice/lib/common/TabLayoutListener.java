/*
 * One-shot layout listener for a PagerSlidingTabStrip that, after the first layout pass, scrolls
 * the strip to the pager's current page and colours that tab.
 */
package com.jalrolix.voffice.lib.common;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.jalrolix.voffice.mb.R;

class TabLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{

	final PagerSlidingTabStrip strip;
	
	TabLayoutListener(PagerSlidingTabStrip strip)
	{
		this.strip=strip;
	}
	
	@SuppressLint("NewApi")
	@Override
	public void onGlobalLayout() 
	{
		// The listener removes itself so it runs once; API levels below 16 only have the older
		// removal method.
		if(Build.VERSION.SDK_INT < 16)
			strip.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	    else
	    	strip.getViewTreeObserver().removeOnGlobalLayoutListener(this);
	    	// These steps run on every API level, since the else branch covers only the removal
	    	// call.
	    	strip.currentPosition = strip.pager.getCurrentItem();
	    	int l=0;
	    	strip.scrollToChild(strip.currentPosition,l);
	    	
	    	// The tab at the current position must be a TextView, or the cast throws.
	    	TextView v=(TextView)strip.tabsContainer.getChildAt(strip.currentPosition);
        	v.setTextColor(strip.getResources().getColor(R.color.COLOR_BUTTON));
	    }
}
