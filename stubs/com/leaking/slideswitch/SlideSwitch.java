// Stand-in for the leaking SlideSwitch library: an on/off switch view; a tap flips it, redraws it and tells the slide listener.
package com.leaking.slideswitch;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class SlideSwitch extends View implements View.OnClickListener {

	/** Told when a tap switches it: open() when switched on, close() when switched off. */
	public interface SlideListener {
		void open();

		void close();
	}

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF rect = new RectF();
	private boolean isOpen;
	private SlideListener listener;

	public SlideSwitch(Context context) {
		this(context, null);
	}

	public SlideSwitch(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnClickListener(this);
	}

	/** Shows the switch on or off without calling the listener. */
	public void setState(boolean open) {
		isOpen = open;
		invalidate();
	}

	public void setSlideListener(SlideListener l) {
		listener = l;
	}

	public boolean isOpen() {
		return isOpen;
	}

	@Override
	public void onClick(View v) {
		setState(!isOpen);
		if (listener != null) {
			if (isOpen)
				listener.open();
			else
				listener.close();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float d = getResources().getDisplayMetrics().density;
		setMeasuredDimension(resolveSize((int) (48 * d), widthMeasureSpec), resolveSize((int) (26 * d), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float h = getHeight(), w = getWidth();
		paint.setColor(isOpen ? Color.rgb(0x4c, 0xd9, 0x64) : Color.LTGRAY);
		rect.set(0, 0, w, h);
		canvas.drawRoundRect(rect, h / 2, h / 2, paint);
		paint.setColor(Color.WHITE);
		float r = h / 2 - 2;
		canvas.drawCircle(isOpen ? w - h / 2 : h / 2, h / 2, r, paint);
	}
}
