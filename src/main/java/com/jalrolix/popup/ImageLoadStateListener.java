package com.jalrolix.popup;

import android.graphics.Bitmap;
import android.view.View;

import com.f.a.b.a.b_2;
import com.f.a.b.f.a_2;
import com.jalrolix.voffice.mb.R;

/**
 * Callbacks for one image load; each one sets the spinner, the no-image view and the OK button,
 * all held in static fields of ImagePreviewPopup, so those fields must be set before a load
 * starts.
 */
final class ImageLoadStateListener implements a_2 {

	/**
	 * Load started: show the spinner and keep OK greyed and unclickable until a bitmap arrives.
	 */
	@Override
	public void a(String imageUri, View view) {
		ImagePreviewPopup.progressWheel.setVisibility(View.VISIBLE);
		ImagePreviewPopup.noImageView.setVisibility(View.GONE);
		ImagePreviewPopup.okButton.setClickable(false);
		ImagePreviewPopup.okButton.setTextColor(ImagePreviewPopup.activity.getResources().getColor(R.color.GREY));
	}

	/**
	 * Load finished: the bitmap is stored in ImagePreviewPopup.photo, and OK becomes clickable
	 * only on this path.
	 */
	@Override
	public void a(String imageUri, View view, Bitmap bitmap) {
		ImagePreviewPopup.progressWheel.setVisibility(View.GONE);
		ImagePreviewPopup.noImageView.setVisibility(View.GONE);
		ImagePreviewPopup.okButton.setClickable(true);
		ImagePreviewPopup.photo = bitmap;
		ImagePreviewPopup.okButton.setTextColor(ImagePreviewPopup.activity.getResources().getColor(
				R.color.COLOR_BUTTON));
	}

	/**
	 * Load failed: show the no-image view instead of the spinner and keep OK disabled.
	 */
	@Override
	public void a(String imageUri, View view, b_2 failReason) {
		ImagePreviewPopup.progressWheel.setVisibility(View.GONE);
		ImagePreviewPopup.noImageView.setVisibility(View.VISIBLE);
		ImagePreviewPopup.okButton.setClickable(false);
		ImagePreviewPopup.okButton.setTextColor(ImagePreviewPopup.activity.getResources().getColor(R.color.GREY));
	}

	/**
	 * Load ended without a bitmap or a failure: hide both indicators and leave OK disabled.
	 */
	@Override
	public void b(String imageUri, View view) {
		ImagePreviewPopup.progressWheel.setVisibility(View.GONE);
		ImagePreviewPopup.noImageView.setVisibility(View.GONE);
		ImagePreviewPopup.okButton.setClickable(false);
		ImagePreviewPopup.okButton.setTextColor(ImagePreviewPopup.activity.getResources().getColor(R.color.GREY));
	}
}
