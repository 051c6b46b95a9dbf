package com.jalrolix.popup;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.jalrolix.voffice.mb.R;

/**
 * Callbacks for one image load; each one sets the spinner, the no-image view and the OK button,
 * all held in static fields of ContactPhotoDialog, so those fields must be set before a load
 * starts.
 */
final class ImageLoadStateListener implements ImageLoadingListener {

	/**
	 * Load started: show the spinner and keep OK greyed and unclickable until a bitmap arrives.
	 */
	@Override
	public void onLoadingStarted(String imageUri, View view) {
		ContactPhotoDialog.progressWheel.setVisibility(View.VISIBLE);
		ContactPhotoDialog.noImageView.setVisibility(View.GONE);
		ContactPhotoDialog.okButton.setClickable(false);
		ContactPhotoDialog.okButton.setTextColor(ContactPhotoDialog.activity.getResources().getColor(R.color.GREY));
	}

	/**
	 * Load finished: the bitmap is stored in ContactPhotoDialog.photo, and OK becomes clickable
	 * only on this path.
	 */
	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
		ContactPhotoDialog.progressWheel.setVisibility(View.GONE);
		ContactPhotoDialog.noImageView.setVisibility(View.GONE);
		ContactPhotoDialog.okButton.setClickable(true);
		ContactPhotoDialog.photo = bitmap;
		ContactPhotoDialog.okButton.setTextColor(ContactPhotoDialog.activity.getResources().getColor(
				R.color.COLOR_BUTTON));
	}

	/**
	 * Load failed: show the no-image view instead of the spinner and keep OK disabled.
	 */
	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		ContactPhotoDialog.progressWheel.setVisibility(View.GONE);
		ContactPhotoDialog.noImageView.setVisibility(View.VISIBLE);
		ContactPhotoDialog.okButton.setClickable(false);
		ContactPhotoDialog.okButton.setTextColor(ContactPhotoDialog.activity.getResources().getColor(R.color.GREY));
	}

	/**
	 * Load ended without a bitmap or a failure: hide both indicators and leave OK disabled.
	 */
	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		ContactPhotoDialog.progressWheel.setVisibility(View.GONE);
		ContactPhotoDialog.noImageView.setVisibility(View.GONE);
		ContactPhotoDialog.okButton.setClickable(false);
		ContactPhotoDialog.okButton.setTextColor(ContactPhotoDialog.activity.getResources().getColor(R.color.GREY));
	}
}
