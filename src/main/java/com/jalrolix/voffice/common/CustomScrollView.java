/*
 * ScrollView whose scrolling can be switched off at run time with setScrollEnabled. While it is
 * disabled, the view never intercepts touches from its children and refuses the initial down
 * event, so no drag can start. All other actions still go through the normal ScrollView handling.
 */
package com.jalrolix.voffice.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class CustomScrollView extends ScrollView {
    /**
     * Starts enabled, so the view acts as a plain ScrollView until it is told otherwise.
     */
    private boolean scrollEnabled = true;
    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setScrollEnabled(boolean scrollEnabled){

        this.scrollEnabled = scrollEnabled;
    }

    public boolean isScrollEnabled() {
        return this.scrollEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return this.scrollEnabled && super.onInterceptTouchEvent(ev);

    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Returning false for ACTION_DOWN means this view is not sent the rest of that
                // gesture, which is what blocks scrolling while it is disabled.
                return scrollEnabled && super.onTouchEvent(ev);

            default:
                return super.onTouchEvent(ev);
        }
    }

}
