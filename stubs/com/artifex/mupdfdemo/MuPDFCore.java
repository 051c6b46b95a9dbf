// Stand-in for the MuPDF native core: opens a PDF with openpdf's PdfReader, counts its pages and keeps their sizes; drawPage draws a plain white page (no content rendering).
package com.artifex.mupdfdemo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;

import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfReader;

public class MuPDFCore {

	private final float[] widths;
	private final float[] heights;

	public MuPDFCore(Context context, String filename) throws Exception {
		PdfReader reader = new PdfReader(filename);
		try {
			int count = reader.getNumberOfPages();
			widths = new float[count];
			heights = new float[count];
			for (int i = 0; i < count; i++) {
				Rectangle size = reader.getPageSizeWithRotation(i + 1);
				widths[i] = size.getWidth();
				heights[i] = size.getHeight();
			}
		} finally {
			reader.close();
		}
	}

	public int countPages() {
		return widths.length;
	}

	/** Page size in PDF points. */
	public PointF getPageSize(int page) {
		return new PointF(widths[page], heights[page]);
	}

	/**
	 * Draws the patch (patchX, patchY, patchW, patchH) of the page scaled to pageW x pageH: a
	 * white page with a grey border.
	 */
	public Bitmap drawPage(int page, int pageW, int pageH, int patchX, int patchY, int patchW, int patchH) {
		// Returns only a white patch with a grey page border and no page content, unlike MuPDF's
		// core, whose drawPage renders the page itself.
		if (page < 0 || page >= countPages() || patchW <= 0 || patchH <= 0)
			return null;
		Bitmap bitmap = Bitmap.createBitmap(patchW, patchH, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.WHITE);
		Paint border = new Paint();
		border.setStyle(Paint.Style.STROKE);
		border.setColor(Color.GRAY);
		canvas.drawRect(-patchX, -patchY, pageW - patchX - 1, pageH - patchY - 1, border);
		return bitmap;
	}

	/** No script alerts come from this core, so there is nothing to stop. */
	public void stopAlerts() {
	}

	/**
	 * Empty in this stub, while MuPDF's core frees its native document here.
	 */
	public void onDestroy() {
	}
}
