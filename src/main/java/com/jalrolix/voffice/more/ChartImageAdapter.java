/*
 * Builds one page view for each AppEntry in a list of chart images. getView inflates a row only
 * when no recycled view is passed in, keeps its child views in a ChartViewHolder stored as the
 * view's tag, and writes the page label. It shows the entry's own bitmap if it has one, or else
 * loads an image with Universal Image Loader using the entry's title. It then sizes the image to a
 * share of the screen that depends on ChartFragment.zoomed and the orientation, and binds touch
 * and reload listeners that receive this adapter and the holder.
 */
package com.jalrolix.voffice.more;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.TouchImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.jalrolix.voffice.common.CustomScrollView;
import com.jalrolix.voffice.data.AppEntry;
import com.jalrolix.voffice.mb.R;

import java.util.ArrayList;

public class ChartImageAdapter extends BaseAdapter {
	
    CustomScrollView scrollView;
	private LayoutInflater inflater;
	/**
	 * Raw list whose elements getView casts to AppEntry, so an element of another type fails with
	 * a ClassCastException there.
	 */
	ArrayList items;
    Activity activity;
	
	public ChartImageAdapter(Activity activity, ArrayList items, CustomScrollView scrollView) {
		this.items = items;
		this.activity = activity;
		this.scrollView = scrollView;
		// The inflater is created once from the activity and reused for every row.
		inflater = LayoutInflater.from(this.activity);
	}

	@Override
	public int getCount() {
		return items.size(); 
	}

	@Override
	public Object getItem(int position) {
		
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}  
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		com.jalrolix.voffice.more.ChartViewHolder holder;
		// Child lookups happen only for a newly inflated row; a recycled row gets its holder back
		// from the tag set below.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.viewpager_item_chart, parent, false);
			holder = new com.jalrolix.voffice.more.ChartViewHolder(this);
			holder.imageView = (TouchImageView) convertView.findViewById(R.id.landing_img_slide);
			holder.noDataText = (TextView) convertView.findViewById(R.id.tvNodata);
			holder.pageText = (TextView) convertView.findViewById(R.id.stt);
			holder.progressWheel = (ProgressWheel) convertView.findViewById(R.id.progress);
			holder.parentLayout = (RelativeLayout) convertView.findViewById(R.id.parent);
			holder.reloadLayout = (LinearLayout) convertView.findViewById(R.id.ln_reload);
			convertView.setTag(holder);
		} else {
			holder = (com.jalrolix.voffice.more.ChartViewHolder) convertView.getTag();
		}
		// Integer addition runs before string concatenation, so position 0 of 5 entries shows
		// "1/5" and not "01/5".
		holder.pageText.setText(position + 1 + "/" + items.size());

        // Rebound on every call because a recycled row may have been bound to another position.
        holder.reloadLayout.setOnClickListener(new GalleryImageClickListener(this, position, holder));

        if (((AppEntry) items.get(position)).getIcon() != null) {
            holder.imageView.setImageBitmap(((AppEntry) items.get(position)).getIcon());
        } else {
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .bitmapConfig(Bitmap.Config.ARGB_8888)
                    .considerExifParams(true)
                    .build();
            ImageLoader imageLoader = ImageLoader.getInstance();

            imageLoader.init(new ImageLoaderConfiguration.Builder(activity).threadPoolSize(1).build());
            // The entry's title is passed as the image URI, and ChartImageLoadListener gets the
            // holder and position so it can update this row when loading ends.
            imageLoader.displayImage(((AppEntry) items.get(position)).getTitle(), holder.imageView, options, new ChartImageLoadListener(this, holder, position));
        }

		// Zoomed gives 90% width and 90% height, landscape 60% and 70%, portrait 90% and 50%. bg
		// holds height times percent and is divided at the end; for example, portrait 1080x1920
		// gives width 972, bg 96000 and height 960, with integer division truncating.
		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		int sWidth = 0;
		int bg = 0;
		if (ChartFragment.zoomed) {
			sWidth = (metrics.widthPixels * 90) / 100;
			bg = metrics.heightPixels * 90;

		} else {
			if (metrics.widthPixels > metrics.heightPixels) {
				sWidth = (metrics.widthPixels * 60) / 100;
				bg = metrics.heightPixels * 70;
			} else {
				sWidth = (metrics.widthPixels * 90) / 100;
				bg = metrics.heightPixels * 50;
			}

		}
		int sHeight = bg / 100;
		// Writes into the view's existing LayoutParams object rather than assigning a new one.
		holder.imageView.getLayoutParams().width = sWidth;
		holder.imageView.getLayoutParams().height = sHeight;
		
		holder.imageView.setOnTouchListener(new ImageTouchListener(this, holder));

		holder.parentLayout.setOnTouchListener(new LayoutTouchListener(this, holder));
		
		return convertView;
	}
}
