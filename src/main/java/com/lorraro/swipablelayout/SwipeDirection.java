/*
 * Names the axis a drag in SwipeableLayout has locked onto; NONE means not yet decided.
 */
package com.lorraro.swipablelayout;

enum SwipeDirection {
    UP_DOWN,
    LEFT_RIGHT,
    NONE
}
