// Stand-in for the swipeable-layout library's obfuscated listener: the SwipeListener whose onSwipe arrives as a(swiped).
package com.lorraro.swipablelayout;

public interface b_2 extends SwipeListener {
	void a(boolean swiped);

	@Override
	default void onSwipe(boolean swiped) {
		a(swiped);
	}
}
