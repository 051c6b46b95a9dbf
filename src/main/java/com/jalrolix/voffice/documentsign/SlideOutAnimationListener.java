/*
 * Finishes hiding the sign bar: when the slide-out ends, it sets ElectronicSignFragment's static
 * top layout and search layout to GONE.
 */
package com.jalrolix.voffice.documentsign;

import android.view.View;
import android.view.animation.Animation;

final class SlideOutAnimationListener implements Animation.AnimationListener {

    @Override
    public void onAnimationEnd(Animation animation) {
        ElectronicSignFragment.signTopLayout.setVisibility(View.GONE);
        ElectronicSignFragment.searchLayout.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

}
