// Stand-in for the materialish-progress library's ProgressWheel: a view that draws a spinning arc while it is shown.
package com.pnikosis.materialishprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ProgressWheel extends View {

	/** Told the progress, from 0 to 1: onProgressUpdate(progress). */
	public interface ProgressCallback {
		void onProgressUpdate(float progress);
	}

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF bounds = new RectF();
	private float angle;

	public ProgressWheel(Context context) {
		this(context, null);
	}

	public ProgressWheel(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.rgb(0x5d, 0x9c, 0xec));
		paint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float stroke = paint.getStrokeWidth();
		float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom()) - stroke;
		if (size <= 0)
			return;
		float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2f;
		float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f;
		bounds.set(left, top, left + size, top + size);
		canvas.drawArc(bounds, angle, 270, false, paint);
		angle = (angle + 8) % 360;
		if (getVisibility() == VISIBLE)
			postInvalidateOnAnimation();
	}
}
