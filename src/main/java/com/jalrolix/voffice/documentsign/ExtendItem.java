/*
 * Animation listener whose only effect is making the static ElectronicSignFragment.signTopLayout
 * and searchLayout visible as the animation starts; repeat and end do nothing, so both stay
 * visible afterwards.
 */
package com.jalrolix.voffice.documentsign;

import android.view.View;
import android.view.animation.Animation;

/**
 * Shows both bars when the slide-down starts, so they are drawn while the animation runs; the
 * counterpart of SlideOutAnimationListener.
 */
final class ExtendItem implements Animation.AnimationListener {

    @Override
    public void onAnimationStart(Animation animation) {
        ElectronicSignFragment.signTopLayout.setVisibility(View.VISIBLE);
        ElectronicSignFragment.searchLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {

    }

}
