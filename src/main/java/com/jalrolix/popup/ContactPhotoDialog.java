/*
 * Shows a popup with a contact's photo, loads the image from a URL in two steps and can write the
 * loaded bitmap into the device contact as its photo. State lives in static fields shared with the
 * listeners in this package, so one dialog exists at a time. show sets activity and contactInfo,
 * inflates the views and starts loadImage. ContactImageLoadListener stores the bitmap and enables
 * OK, or falls back to loadOriginalImage. savePhoto needs activity and photo already set.
 */
package com.jalrolix.popup;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDiskIOException;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.ContactsContract;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.jalrolix.model.Staff;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.AppUtils2;

public class ContactPhotoDialog {

    public final static int REQUEST_CODE = 1001;
    /**
     * Static so the load and click listeners can reach the same dialog, views and bitmap without
     * holding a reference.
     */
    static Dialog dialog;
    static TextView noImageView;
    static TextView okButton;
    static TextView cancelButton;
    static ImageView photoView;
    static Activity activity;
    static Staff contactInfo;
    static boolean loading;
    static Bitmap photo;
    static ProgressWheel progressWheel;

    /**
     * Returns the URI of the first raw contact under the given contact id, or null when there is
     * none. The id is joined into the selection text, so it must be a plain number.
     */
    public static Uri findRawContactUri(Context context, String contactId) {
        ContentResolver contactResolver = context.getContentResolver();
        Cursor rawContactCursor = contactResolver.query(
                ContactsContract.RawContacts.CONTENT_URI,
                new String[] { ContactsContract.RawContacts._ID },
                ContactsContract.RawContacts.CONTACT_ID + " = " + contactId,
                null, null);
        Uri rawContactUri = null;

        // A fresh cursor with no rows reports isAfterLast as true, so an unknown contact yields
        // null; with several raw contacts only the first is used.
        if(!rawContactCursor.isAfterLast()) {
            rawContactCursor.moveToFirst();
            long rawContactId = rawContactCursor.getLong(0);
            // Appending the row id to the raw-contacts URI gives that row's own URI, whose id
            // savePhoto reads back with parseId.
            rawContactUri = ContactsContract.RawContacts.CONTENT_URI.buildUpon().appendPath("" + rawContactId).build();
        }
        rawContactCursor.close();
        return rawContactUri;
    }


    /**
     * Clearing the field after cancel lets resizeDialog and the next show see that no dialog is
     * open.
     */
    public static void dismiss() {
        if (dialog != null) {
            dialog.cancel();
            dialog = null;
        }
    }

    public static void show(final Activity activity, final Staff extraInfo) {
        contactInfo = extraInfo;
        ContactPhotoDialog.activity = activity;
        // The earlier dialog is closed before its views are replaced; activity and contactInfo are
        // already updated, which dismiss does not use.
        dismiss();
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.popup_image_contact, null);
        dialog = new Dialog(activity, R.style.MyDialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setGravity(Gravity.CENTER);

        photoView = (ImageView) view.findViewById(R.id.img_zoom_contact);
        okButton = (TextView) view.findViewById(R.id.tv_OK);
        cancelButton = (TextView) view.findViewById(R.id.tv_Cancel);
        noImageView = (TextView) view.findViewById(R.id.tv_no_image);
        progressWheel = (ProgressWheel)view.findViewById(R.id.prw);
        okButton.setOnClickListener(new ContactPickClickListener(activity));
        cancelButton.setOnClickListener(new DismissClickListener());
        // Sizing runs after the content is set and shown, so the window layout is applied to the
        // visible dialog.
        resizeDialog(activity);

        loadImage();
    }

    /**
     * Portrait uses 90% of both sides; landscape narrows the width to half. For example 1080x1920
     * gives 972x1728, and 1920x1080 gives 960x972, with integer division dropping fractions.
     */
    public static void resizeDialog(Context context) {
        if (dialog != null) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            int width;
            int height;

            if (dm.widthPixels < dm.heightPixels) {
                width = dm.widthPixels * 90 / 100;
                height = dm.heightPixels * 90 / 100;

            } else {
                width = dm.widthPixels * 50 / 100;
                height = dm.heightPixels * 90 / 100;
            }

            dialog.getWindow().setLayout(width, height);
        }
    }

    /**
     * Writes the loaded bitmap as PNG into the contact's photo data row. It updates the existing
     * photo row when one is found and inserts a new one otherwise, then closes the dialog. Nothing
     * is written when the contact has no raw contact.
     */
    public static void savePhoto(String contactId) {
        ContentResolver contentResolver = activity.getContentResolver();
        Uri rawContactUri = findRawContactUri(activity, contactId);
        if (rawContactUri == null) return;

        ContentValues values = new ContentValues();
        Cursor c = contentResolver.query(ContactsContract.Data.CONTENT_URI,
                null, ContactsContract.Data.RAW_CONTACT_ID + " == " + ContentUris.parseId(rawContactUri) +
                        " AND " + ContactsContract.Data.MIMETYPE + "=='"
                        + ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE + "'", null, null);
        int idIdx = c.getColumnIndexOrThrow(ContactsContract.Data._ID);
        // -1 marks that no photo row exists yet, since real row ids found here are zero or more.
        int photoId = -1;
        if (c.moveToFirst())
            photoId = c.getInt(idIdx);
        c.close();
        values.put(ContactsContract.Data.RAW_CONTACT_ID, ContentUris.parseId(rawContactUri));
        // Marks this photo as the contact's primary one.
        values.put(ContactsContract.Data.IS_SUPER_PRIMARY, 1);
        values.put(ContactsContract.CommonDataKinds.Photo.PHOTO, AppUtils2.bitmapToPngBytes(photo));
        values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE);
        try{
            if (photoId >= 0) {
                contentResolver.update(ContactsContract.Data.CONTENT_URI, values, ContactsContract.Data._ID + " = " + photoId, null);
            } else {
                contentResolver.insert(ContactsContract.Data.CONTENT_URI, values);
            }
        }catch (SQLiteDiskIOException ex){
            ex.printStackTrace();
        }
        dismiss();
    }

    /**
     * Loads the image at the contact's extra-info URL into the photo view, cached in memory and on
     * disk, and reports progress to ContactImageLoadListener.
     */
    public static void loadImage() {
            DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true)
                    .cacheOnDisk(true)
                    .imageScaleType(ImageScaleType.EXACTLY)
                    .bitmapConfig(Bitmap.Config.ARGB_8888)
                    .considerExifParams(true)
                    .resetViewBeforeLoading(true)
                    .build();
            ImageLoader imageLoader = ImageLoader.getInstance();
            // The loader is a shared singleton and is given a default configuration from the
            // activity before each display.
            imageLoader.init(ImageLoaderConfiguration.createDefault(activity));
            imageLoader.displayImage(contactInfo.getExtraInfo(), photoView, options, new ContactImageLoadListener());
    }

    /**
     * The fallback load uses the contact's tag as the image URL; it reports to a different
     * listener, so a second failure does not return to the first listener's retry.
     */
    public static void loadOriginalImage() {
            DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true)
                    .cacheOnDisk(true)
                    .imageScaleType(ImageScaleType.EXACTLY)
                    .bitmapConfig(Bitmap.Config.ARGB_8888)
                    .considerExifParams(true)
                    .resetViewBeforeLoading(true)
                    .build();
            ImageLoader imageLoader = ImageLoader.getInstance();
            imageLoader.init(ImageLoaderConfiguration.createDefault(activity));
            imageLoader.displayImage(contactInfo.getTag(), photoView, options, new ImageLoadStateListener());
    }

}
