// Stand-in for ViewPagerIndicator's obfuscated IconPagerAdapter: a(index) gives a tab icon per page.
package com.viewpagerindicator;

public interface e {
	int a(int index);

	int getCount();
}
