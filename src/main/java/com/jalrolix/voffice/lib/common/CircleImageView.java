/*
 * Clips each draw to a circle centred in the view; the path is kept as a field and reset on every
 * draw, so no new object is made per frame.
 */
package com.jalrolix.voffice.lib.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that shows its picture cut to the largest circle that fits the view (avatars).
 */
public class CircleImageView extends ImageView
{
	private final Path clipPath = new Path();

	public CircleImageView(Context context)
	{
		super(context);
	}

	public CircleImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public CircleImageView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		clipPath.reset();
		// The radius is half the shorter side: a 120 by 80 view gets a circle of radius 40 at (60,
		// 40), so the picture is cut off at the sides.
		clipPath.addCircle(cx, cy, Math.min(cx, cy), Path.Direction.CW);
		canvas.save();
		canvas.clipPath(clipPath);
		super.onDraw(canvas);
		// restore pairs with save, so the clip does not carry over to later drawing on the same
		// canvas.
		canvas.restore();
	}
}
