/*
 * Callback with three events: an int paired with text, a move to x,y, and a resize to w,h.
 */
package com.jalrolix.voffice.callback;

public interface ValueListener {
    void onText(int value, String text);
    void onMoved(int x, int y);
    void onResized(int w, int h);
}
