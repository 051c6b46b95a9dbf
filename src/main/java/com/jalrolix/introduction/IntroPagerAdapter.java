/*
 * Supplies pager pages, one per entry of an array resource, each an inflated item layout whose
 * image view shows that entry's drawable. The page count and each page's image both come from the
 * same array id, so the array's length and its drawables must match.
 */
package com.jalrolix.introduction;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jalrolix.voffice.mb.R;

public class IntroPagerAdapter extends PagerAdapter{
    private int arrayResId;
    private Activity activity;

    public IntroPagerAdapter(Activity activity, int arrayResId, int srcResId,
            int colorResId) {
        this.arrayResId = arrayResId;
        this.activity = activity;
    }

    @Override
    public void destroyItem(ViewGroup container, int position,
            Object object) {
        // The page key is the inflated view itself, so this cast needs the item layout's root to
        // be a RelativeLayout.
        container.removeView((RelativeLayout) object);
    }

    @Override
    public int getCount() {
        // Page count is the length of the array resource read as ints; a three-entry array gives
        // three pages.
        return activity.getResources().getIntArray(arrayResId).length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TypedArray imageArray = activity.getResources().obtainTypedArray(arrayResId);
        Drawable drawable = imageArray.getDrawable(position);

        View itemView = activity.getLayoutInflater().inflate(R.layout.viewpager_item, container, false);
        ImageView imgDisplay = (ImageView) itemView
                .findViewById(R.id.landing_img_slide);
        imgDisplay.setImageDrawable(drawable);
        container.addView(itemView);
        return itemView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Works because instantiateItem returns the inflated view itself as the page key.
        return view == object;
    }

}
