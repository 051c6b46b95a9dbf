/*
 * Drives the photo dialog's widgets from image-loading events by writing straight to
 * ContactPhotoDialog's static fields, so it only works after ContactPhotoDialog.show has set them.
 * OK is clickable only after a load succeeds, when the bitmap is kept for saving. A failure starts
 * a second load of the full image.
 */
package com.jalrolix.popup;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.jalrolix.voffice.mb.R;

final class ContactImageLoadListener implements ImageLoadingListener {

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        ContactPhotoDialog.progressWheel.setVisibility(View.VISIBLE);
        ContactPhotoDialog.noImageView.setVisibility(View.GONE);
        // OK stays disabled and greyed while loading, so no save can start before a bitmap exists.
        ContactPhotoDialog.okButton.setClickable(false);
        ContactPhotoDialog.okButton.setTextColor(ContactPhotoDialog.activity.getResources().getColor(R.color.GREY));
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        ContactPhotoDialog.progressWheel.setVisibility(View.GONE);
        ContactPhotoDialog.noImageView.setVisibility(View.GONE);
        ContactPhotoDialog.okButton.setClickable(true);
        // The loaded bitmap is kept for savePhoto, which writes it into the contact.
        ContactPhotoDialog.photo = loadedImage;
        ContactPhotoDialog.okButton.setTextColor(ContactPhotoDialog.activity.getResources().getColor(R.color.COLOR_BUTTON));
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        ContactPhotoDialog.okButton.setClickable(false);
        // The wheel stays visible because the fallback load begins at once; that load passes a
        // different listener, so its failure does not come back here.
        ContactPhotoDialog.progressWheel.setVisibility(View.VISIBLE);
        ContactPhotoDialog.noImageView.setVisibility(View.GONE);
        ContactPhotoDialog.okButton.setTextColor(ContactPhotoDialog.activity.getResources().getColor(R.color.GREY));
        ContactPhotoDialog.loadOriginalImage();
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        ContactPhotoDialog.progressWheel.setVisibility(View.GONE);
        ContactPhotoDialog.noImageView.setVisibility(View.GONE);
        // A cancelled load leaves no bitmap, so OK stays disabled.
        ContactPhotoDialog.okButton.setClickable(false);
        ContactPhotoDialog.okButton.setTextColor(ContactPhotoDialog.activity.getResources().getColor(R.color.GREY));
    }
}
