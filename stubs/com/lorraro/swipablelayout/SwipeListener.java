// Stand-in for the swipeable-layout library's listener: onSwipe(true) when a vertical drag went past a quarter of the layout's height, onSwipe(false) when it fell short.
package com.lorraro.swipablelayout;

public interface SwipeListener {
	void onSwipe(boolean swiped);
}
