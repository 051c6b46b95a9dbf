/*
 * Pages a list of bitmaps through a ViewPager, creating a new zoomable TouchImageView for each
 * page and removing it when the pager destroys that page. getItemPosition always returns
 * POSITION_NONE, so notifyDataSetChanged makes the pager rebuild every page instead of keeping
 * existing ones.
 */
package com.jalrolix.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.TouchImageView;

import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {

    private Context context;
    public List pages;

    public ImagePagerAdapter(Context context, List pages, boolean fill) {
        this.context = context;
        this.pages = pages;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        TouchImageView viewItem = (TouchImageView) object;
        ViewPager vp = (ViewPager) container;
        vp.removeView(viewItem);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TouchImageView imageView = new TouchImageView(context);
        destroyItem(container, position, imageView);
        // With a null or empty list the page shows no bitmap; otherwise it shows the bitmap at
        // position with zoom reset, so a reused index does not inherit an earlier zoom.
        if (pages != null && pages.size() > 0) {
        	imageView.setImageBitmap((Bitmap) pages.get(position));
		    imageView.resetZoom();
        } else {
            imageView.setImageBitmap(null);
        }
        
		((ViewPager) container).addView(imageView, 0);
        // The view itself is returned as the page key, which is what isViewFromObject compares
        // against.
        return imageView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A page matches its key only by identity, because instantiateItem returns the view as the
        // key.
        return view == ((TouchImageView) object);
    }

}
