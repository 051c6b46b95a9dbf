/*
 * A vertical LinearLayout holding one full-size ImageView, centered and scaled with CENTER_INSIDE
 * so that a large image shrinks to fit without cropping. Callers set the picture through
 * getImageView.
 */
package com.jalrolix.voffice.pdfview;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class CenteredImageLayout extends LinearLayout {
	private ImageView imageView;
	
	public CenteredImageLayout(Context context) {
		super(context);
		this.setOrientation(LinearLayout.VERTICAL);
		// The weight sum does not size the single child, because its layout params carry no
		// weight.
		this.setWeightSum(5.0f);

		imageView = new ImageView(context);
		LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		imageView.setLayoutParams(params);
		imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		imageView.setAdjustViewBounds(true);
		this.setGravity(Gravity.CENTER);
		this.addView(imageView);
	}
	
	public ImageView getImageView(){
		return imageView;
	}
}
