/*
 * Moves the whole layout up or down with the finger, and on release tells a listener whether the
 * drag went far enough to count as a swipe. onInterceptTouchEvent takes the gesture from child
 * views once it is mostly vertical. onTouchEvent then fixes an axis, moves the view with setY
 * while the axis is UP_DOWN, and on release calls the listener and animates the view back to y 0.
 * Both handlers share startX and startY, and the axis stays set across events until ACTION_UP or
 * ACTION_CANCEL resets it. lock and unlock, and their aliases disableSwipe and enableSwipe, make
 * both handlers return false so touches pass through.
 */
package com.lorraro.swipablelayout;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class SwipeableLayout extends FrameLayout {
    /**
     * View y recorded at ACTION_DOWN in onTouchEvent; each vertical move places the view at this
     * value plus the finger's vertical offset.
     */
    private int startViewY;
    private int startX;
    private int startY;
    /**
     * Set on each vertical move; an offset of zero counts as up.
     */
    private boolean swipingUp;
    /**
     * May stay null; every call site checks it before use.
     */
    private SwipeListener swipeListener;
    /**
     * Axis chosen for the current gesture, reset to NONE on ACTION_UP and ACTION_CANCEL.
     */
    private SwipeDirection swipeDirection = SwipeDirection.NONE;
    /**
     * While true, both touch handlers return false at once, so the gesture is left to children or
     * the parent.
     */
    private boolean locked = false;

    public SwipeableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SwipeableLayout(Context context) {
        super(context);

    }

    public SwipeableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeListener(SwipeListener swipeListener) {
        this.swipeListener = swipeListener;
    }

    public boolean isLocked() {
        return this.locked;
    }

    public void lock() {
        this.locked = true;
    }

    public void unlock() {
        this.locked = false;
    }

    public void enableSwipe() {
        unlock();
    }

    public void disableSwipe() {
        lock();
    }

    // Takes over the gesture once the drag is clearly more vertical than horizontal.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (this.locked) {
            return false;
        }
        // Raw screen coordinates are used so that moving this view with setY does not shift the
        // point the offsets are measured from.
        int eventY = (int) ev.getRawY();
        int eventX = (int) ev.getRawX();
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // The start point is recorded here as well, so a gesture intercepted later is measured
            // from where it began and not from where interception happened.
            this.startX = eventX;
            this.startY = eventY;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            int diffX = eventX - this.startX;
            int diffY = eventY - this.startY;
            // Example: diffX 30 and diffY 90 gives 80 < 90, so the gesture is taken; with diffY 70
            // it stays with the child. The 50-pixel margin leaves slightly diagonal drags with the
            // children.
            if (Math.abs(diffX) + 50 < Math.abs(diffY)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (this.locked) {
            return false;
        }
        int eventY = (int) event.getRawY();
        int eventX = (int) event.getRawX();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            this.startX = eventX;
            this.startY = eventY;
            // Only an ACTION_DOWN that reaches onTouchEvent itself updates this.
            this.startViewY = (int) getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            int diffY = eventY - this.startY;
            int diffX = eventX - this.startX;
            // The axis is fixed on the first move where the axes differ and held until ACTION_UP
            // or ACTION_CANCEL.
            // A tie leaves NONE and retries on the next move.
            if (this.swipeDirection == SwipeDirection.NONE) {
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    this.swipeDirection = SwipeDirection.LEFT_RIGHT;
                } else if (Math.abs(diffX) < Math.abs(diffY)) {
                    this.swipeDirection = SwipeDirection.UP_DOWN;
                } else {
                    this.swipeDirection = SwipeDirection.NONE;
                }
            }
            // LEFT_RIGHT and NONE moves fall through to the final return true, so the event is
            // consumed but the view does not move.
            if (this.swipeDirection == SwipeDirection.UP_DOWN) {
                this.swipingUp = diffY <= 0;
                // Example: startViewY 0 and a finger 40 px above its down point gives diffY -40,
                // so y becomes -40 and swipingUp is true.
                setY(this.startViewY + diffY);
                requestLayout();
                return true;
            }
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            if (this.swipeDirection == SwipeDirection.UP_DOWN) {
                // A drag past a quarter of the height counts as a swipe; the view then animates back.
                if (this.swipingUp) {
                    // Example: a height of 400 gives a threshold of 100 by integer division, so
                    // release at y -120 reports true and at y -80 reports false. The test uses the
                    // view's absolute y, not its offset from startViewY, and both directions apply
                    // the same test.
                    if (Math.abs(getY()) > getHeight() / 4) {
                        if (this.swipeListener != null) {
                            this.swipeListener.onSwipe(true);
                        }
                    } else if (this.swipeListener != null) {
                        this.swipeListener.onSwipe(false);
                    }
                } else if (Math.abs(getY()) > getHeight() / 4) {
                    if (this.swipeListener != null) {
                        this.swipeListener.onSwipe(true);
                    }
                } else if (this.swipeListener != null) {
                    this.swipeListener.onSwipe(false);
                }
                // Animates the y property from its current value to 0 over 300 ms, whatever
                // startViewY was.
                ObjectAnimator animator = ObjectAnimator.ofFloat(this, "y", new float[]{getY(), 0.0f});
                animator.setDuration(300);
                animator.start();
                this.swipeDirection = SwipeDirection.NONE;
                return true;
            }
            // A release on any other axis only resets the axis; no listener call and no animation.
            this.swipeDirection = SwipeDirection.NONE;
        } else if (event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            // On cancel the view returns to y 0 without a listener call.
            if (this.swipeDirection == SwipeDirection.UP_DOWN) {
                ObjectAnimator animator = ObjectAnimator.ofFloat(this, "y", new float[]{getY(), 0.0f});
                animator.setDuration(300);
                animator.start();
            }
            this.swipeDirection = SwipeDirection.NONE;
        }
        // Returning true for every unlocked event, ACTION_DOWN included, keeps this view receiving
        // the rest of the gesture.
        return true;
    }
}
