/*
 * Animates ViewPager pages by holding each visible page in place and fading its landing_img_slide
 * image as the page leaves or enters. Offsetting by -f × width cancels the pager's own shift: at f
 * = -0.5 and width 1000 the page moves 500 right with image alpha 0.5, and at f = 0.25 it moves
 * 250 left with alpha 0.75. Pages beyond 1 on either side keep their last values.
 */
package com.jalrolix.voffice.document.detail;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.jalrolix.voffice.mb.R;

public class SlidePageTransformer implements ViewPager.PageTransformer {
    final DocumentSendActivity activity;

    public SlidePageTransformer(DocumentSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void transformPage(View view, float f) {
        float width = (float) view.getWidth();
        View findViewById = view.findViewById(R.id.landing_img_slide);
        if (f < -1.0f) {
            // Pages fully off-screen to the left are left unchanged
        } else if (f <= 0.0f) {
            this.activity.setViewTranslationX(view, (-f) * width);
            if (findViewById != null) {
                this.activity.setViewAlpha(findViewById, f + 1.0f);
            }
        } else if (f <= 1.0f) {
            this.activity.setViewTranslationX(view, (-f) * width);
            if (findViewById != null) {
                this.activity.setViewAlpha(findViewById, 1.0f - f);
            }
        }
    }
}
