// Stand-in for ViewPagerIndicator's IconPagerAdapter: a pager adapter that also gives a tab icon per page.
package com.viewpagerindicator;

public interface IconPagerAdapter {
	int getIconResId(int index);

	int getCount();
}
