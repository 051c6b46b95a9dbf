package com.jalrolix.voffice.pdfview;

import android.view.View;

/**
 * Rotates the reader view right, copies the reader's new rotation into the page adapter and
 * refreshes the adapter so pages redraw. Any exception is printed and the click has no further
 * effect.
 */
class RotateClickListener implements View.OnClickListener {
	final PdfViewFragment fragment;

	RotateClickListener(PdfViewFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		if (this.fragment.readerView != null) {
			try {
				this.fragment.readerView.rotateRight();
				this.fragment.pageAdapter.setRotate(fragment.readerView.getRotate());
				this.fragment.pageAdapter.notifyDataSetChanged();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}
}
