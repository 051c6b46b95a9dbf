/*
 * On every frame of a ValueAnimator, sets this LinearLayout's height to the animated pixel value
 * and reapplies the params so the view lays out again.
 */
package com.jalrolix.voffice.workpersonal;

import android.animation.ValueAnimator;
import android.view.ViewGroup;
import android.widget.LinearLayout;

class ExpandLayoutHeightListener implements ValueAnimator.AnimatorUpdateListener{
    final CardAssignAdapter owner;
    final LinearLayout layout;

    ExpandLayoutHeightListener(CardAssignAdapter owner,LinearLayout layout){
        this.owner=owner;
        this.layout=layout;
    }
    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Needs an int animator such as ValueAnimator.ofInt, or this cast fails.
        int val = (Integer) valueAnimator.getAnimatedValue();
        ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
        layoutParams.height = val;
        layout.setLayoutParams(layoutParams);
    }
}
