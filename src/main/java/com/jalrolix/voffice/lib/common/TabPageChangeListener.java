/*
 * Keeps a PagerSlidingTabStrip in step with its ViewPager and forwards each pager event to the
 * strip's own pageListener when one is set. While pages scroll, the strip records the position and
 * offset and scrolls its tab row to match. Selection recolours the tabs.
 */
package com.jalrolix.voffice.lib.common;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.jalrolix.voffice.mb.R;

class TabPageChangeListener implements ViewPager.OnPageChangeListener
{
	
	final PagerSlidingTabStrip strip;
	TabPageChangeListener(PagerSlidingTabStrip strip)
	{
		this.strip=strip;
	}

	@Override
	public void onPageScrollStateChanged(int state)
	{
		// The if covers only the scroll back to the current tab once the pager settles; the event
		// is forwarded for every state.
		if (state == ViewPager.SCROLL_STATE_IDLE)
		       strip.scrollToChild(strip.pager.getCurrentItem(), 0);

		       if (strip.pageListener != null) 
		       {
		           strip.pageListener.onPageScrollStateChanged(state);
		       }
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) 
	{
		strip.currentPosition = position;
		strip.currentPositionOffset = positionOffset;

		View selectedTitle = strip.tabsContainer.getChildAt(position);
		// The strip scrolls by a share of the tab's width, e.g. an offset of 0.5 on a 200 px tab
		// adds 100 px.
		int extraOffset = (int) (positionOffset * selectedTitle.getWidth());
		      strip.scrollToChild(position, extraOffset);
		      // The strip is redrawn so what it draws from currentPosition and
		      // currentPositionOffset follows the swipe.
		      strip.invalidate();

		      if (strip.pageListener != null) 
		      {
		         strip.pageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		      }
		
	}

	@Override
	public void onPageSelected(int position) {
		// Tabs are recoloured only when a pageListener is set: all tabCount tabs get tabTextColor,
		// then the selected one gets the button colour.
		if (strip.pageListener != null) 
	      {
				strip.pageListener.onPageSelected(position);
				for (int i = 0; i < strip.tabCount; i++) {
					TextView view= (TextView) strip.tabsContainer.getChildAt(i);
					view.setTextColor(strip.tabTextColor);
				}
				TextView v=(TextView)strip.tabsContainer.getChildAt(position);
	        	v.setTextColor(strip.getResources().getColor(R.color.COLOR_BUTTON));
			}
		
	}
}
