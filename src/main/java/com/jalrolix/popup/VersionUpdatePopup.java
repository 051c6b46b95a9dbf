/*
 * Non-cancelable dialog telling the user the installed version is outdated. show inflates the
 * layout, shows the dialog, fills in the features and title, creates an ApkDownloadTask and sizes
 * the window. The update button then closes the dialog and starts a new ApkDownloadTask on
 * downloadUrl, while the cancel button finishes the activity.
 */
package com.jalrolix.popup;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.ApkDownloadTask;

public class VersionUpdatePopup implements View.OnClickListener {
    public static final int NONE = 0;

    long timestamp;
    private String downloadUrl = "";
    private Dialog dialog;
    private Activity activity;
    Boolean dismissed = false;
    ApkDownloadTask downloadTask = null;
    private TextView titleText;
    private TextView newVersionText;
    private TextView updateButton;
    private TextView featuresText;
    private TextView cancelButton;

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * features is shown as given; downloadUrl is kept for the update button.
     */
    public void show(Activity activity, String features, String downloadUrl, String force, String info) {
        this.activity = activity;
        this.downloadUrl = downloadUrl;

        LayoutInflater inflater = LayoutInflater.from(this.activity);
        View main = inflater.inflate(R.layout.layout_popup_invalid_version, null);
        dialog = new Dialog(this.activity, R.style.MyDialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(main);
        dialog.show();

        // With cancel disabled, back presses and outside touches are ignored, so the user must
        // choose update or cancel.
        dialog.setCancelable(false);
        dialog.getWindow().setGravity(Gravity.CENTER);

        updateButton = (TextView) main.findViewById(R.id.buttonUpdate);
        updateButton.setOnClickListener( this);

        cancelButton = (TextView) main.findViewById(R.id.buttonCancel);
        cancelButton.setText(this.activity.getResources().getString(R.string.cancel_bluetooth));
        cancelButton.setOnClickListener(this);

        featuresText = (TextView) main.findViewById(R.id.textViewFeatures);
        titleText = (TextView) main.findViewById(R.id.tvTitleUpdate);

        downloadTask = new ApkDownloadTask(this.activity);

        featuresText.setText(features);
        featuresText.setVisibility(View.VISIBLE);
        titleText.setVisibility(View.VISIBLE);
        titleText.setText(this.activity.getResources().getString(R.string.versiondescription));

        newVersionText = (TextView) main.findViewById(R.id.textViewNewVersion);
        newVersionText.setText(this.activity.getResources().getString(R.string.title_version_old));
        // Called last so the window gets 90% of the screen width and its content's height.
        resizeDialog(this.activity);

    }

    /**
     * Width is 90% of the screen in integer pixels, so 720 becomes 648, and the height wraps the
     * content. Does nothing before show.
     */
    public void resizeDialog(Context context) {
        if (dialog != null) {
            DisplayMetrics displayMetrics = context.getResources()
                    .getDisplayMetrics();
            int screenWidth = displayMetrics.widthPixels;
            dialog.getWindow().setLayout(screenWidth * 90 / 100,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

        }
    }

    /**
     * Shows the last built dialog again with the same texts; does nothing before show.
     */
    public void reshow() {
        if (dialog != null) dialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buttonUpdate:
                dialog.dismiss();
                // Download the new version
                downloadTask = new ApkDownloadTask(activity);
                downloadTask.execute(new String[] {downloadUrl});
                break;
            case R.id.buttonCancel:
                // Cancel finishes the hosting activity rather than only closing the dialog.
                activity.finish();

        }
    }


}
