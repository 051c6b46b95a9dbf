/*
 * Animates a LinearLayout's height: each animator update writes the current value into its layout
 * params and sets them back so the new height takes effect.
 */
package com.jalrolix.voffice.workpersonal;

import android.animation.ValueAnimator;
import android.view.ViewGroup;
import android.widget.LinearLayout;

class LayoutHeightAnimatorListener implements ValueAnimator.AnimatorUpdateListener{
    final CardAssignAdapter owner;
    final LinearLayout layout;
    LayoutHeightAnimatorListener(CardAssignAdapter owner, LinearLayout layout){
        this.owner=owner;
        this.layout=layout;
    }
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must yield Integer values, as ValueAnimator.ofInt does, or this cast
        // throws.
        final int val = (Integer) animation.getAnimatedValue();
        ViewGroup.LayoutParams layoutParams=layout.getLayoutParams();
        layoutParams.height= val;
        layout.setLayoutParams(layoutParams);
    }
}
