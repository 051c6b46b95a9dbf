/*
 * Adapter that feeds a list of Bitmaps to a FancyCoverFlow, one image per position, each shown in
 * a reused CenteredImageLayout. The constructor that is used sets the cell size: the
 * three-argument form with useCustomSize true sizes cells to 70% of the screen, and otherwise
 * cells are fixed at 60 by 80. The list is kept by reference, so changes the caller makes to it
 * show up in getCount and getCoverFlowItem.
 */
package com.jalrolix.voffice.pdfview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fancycoverflow.FancyCoverFlow;

import java.util.ArrayList;
import java.util.List;

public class CoverFlowAdapter extends com.fancycoverflow.FancyCoverFlowAdapter {
    Context context;
    List bitmaps = new ArrayList();
    LayoutInflater inflater;
    int itemWidth;
    int itemHeight;
    boolean useCustomSize = false;
    int selectedIndex;

    public CoverFlowAdapter(Activity context, List bitmaps) {
        this.context = context;
        this.bitmaps = bitmaps;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public CoverFlowAdapter(Activity context, List bitmaps, boolean useCustomSize) {
        this.context = context;
        this.bitmaps = bitmaps;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.useCustomSize = useCustomSize;
        DisplayMetrics metrics = this.context.getResources().getDisplayMetrics();
        // Integer math on pixels: a 1080x1920 screen gives itemWidth 1080*70/100 = 756 and
        // itemHeight 1344. The multiplication happens before the division, so the fraction is not
        // lost to truncation.
        itemWidth = metrics.widthPixels * 70 / 100;
        itemHeight = metrics.heightPixels * 70 / 100;
    }

    public Integer boxPosition(int position) {
        return position;
    }

    @Override
    public int getCount() {
        return bitmaps.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the bitmap; callers that need the image must read
        // bitmaps directly.
        return boxPosition(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getCoverFlowItem(int position, View convertView, ViewGroup parent) {
        CenteredImageLayout layout;
        // A recycled view keeps the layout params it was given when created, so a later change to
        // useCustomSize affects only newly built cells.
        if (convertView != null) {
            layout = (CenteredImageLayout) convertView;
        } else {
            layout = new CenteredImageLayout(parent.getContext());
            layout.setLayoutParams(useCustomSize ?
                    new FancyCoverFlow.LayoutParams(itemWidth, itemHeight) :
                    new FancyCoverFlow.LayoutParams(60, 80));
        }

        ImageView image = layout.getImageView();
        Bitmap bitmap = (Bitmap) bitmaps.get(position);
        image.setImageBitmap(bitmap);
        return layout;
    }
}
