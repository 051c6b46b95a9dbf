// Stand-in for the MuPDF page view: a plain white page of the PDF page's shape (turned by the rotation), with its number and a yellow mark where each of its notes sits.
package com.artifex.mupdfdemo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.View;

import java.util.List;

public class MuPDFPageView extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int page;
	private PointF size = new PointF(595, 842);
	private int rotate;
	private List notes;

	public MuPDFPageView(Context context) {
		super(context);
		setBackgroundColor(Color.DKGRAY);
	}

	/** Shows a page of the given size in points, turned by rotate degrees, with its notes. */
	public void setPage(int page, PointF size, int rotate, List notes) {
		this.page = page;
		this.size = size;
		this.rotate = rotate;
		this.notes = notes;
		invalidate();
	}

	public int getPage() {
		return page;
	}

	/**
	 * Draws no page content, only a white page of the right shape with note marks, unlike MuPDF's
	 * page view, which shows the rendered page bitmap.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		boolean sideways = rotate % 180 != 0;
		float w = size.x, h = size.y;
		float shownW = sideways ? h : w, shownH = sideways ? w : h;
		float scale = Math.min(getWidth() / shownW, getHeight() / shownH);
		if (scale <= 0)
			return;
		canvas.save();
		canvas.translate(getWidth() / 2f, getHeight() / 2f);
		canvas.rotate(rotate);
		canvas.scale(scale, scale);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.WHITE);
		canvas.drawRect(-w / 2, -h / 2, w / 2, h / 2, paint);
		if (notes != null) {
			paint.setColor(Color.YELLOW);
			for (Object o : notes) {
				DrawNoteObject note = (DrawNoteObject) o;
				float x = -w / 2 + note.getxCoordi(), y = -h / 2 + note.getyCoordi();
				canvas.drawRect(x, y, x + Math.max(note.getWidth(), 12), y + Math.max(note.getHeight(), 12), paint);
			}
		}
		canvas.restore();
		paint.setColor(Color.GRAY);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(14 * getResources().getDisplayMetrics().density);
		canvas.drawText(String.valueOf(page + 1), getWidth() / 2f, getHeight() / 2f + shownH * scale / 2 - paint.getTextSize(), paint);
	}
}
