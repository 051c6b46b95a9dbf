/*
 * Caches the views of one chart page, so the load and touch listeners built for that page reach
 * them directly instead of looking them up again.
 */
package com.jalrolix.voffice.more;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.TouchImageView;
import com.pnikosis.materialishprogress.ProgressWheel;

/**
 * Views of one chart page row of ChartImageAdapter.
 */
class ChartViewHolder {
	final ChartImageAdapter adapter;
	TouchImageView imageView;
	TextView noDataText;
	TextView pageText;
	ProgressWheel progressWheel;
	RelativeLayout parentLayout;
	LinearLayout reloadLayout;

	ChartViewHolder(ChartImageAdapter adapter) {
		this.adapter = adapter;
	}
}
