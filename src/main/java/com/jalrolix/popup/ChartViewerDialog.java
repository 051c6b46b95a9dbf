/*
 * Shows chart images full screen in a dialog whose state lives only in static fields, so there is
 * one viewer at a time and the listener classes reach it through those fields. show inflates the
 * layout, builds the dialog and locks the activity to sensor landscape. It also wires the close
 * button, the title tap and a dismiss listener that restores sensor rotation. setImages must come
 * after show, because it fills the pager that show looks up. dismissDialog and maximize do nothing
 * until show has created a dialog.
 */
package com.jalrolix.popup;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalrolix.adapter.ImagePagerAdapter;
import com.jalrolix.voffice.mb.R;

import java.util.List;

/**
 * Full screen image viewer dialog.
 */
public class ChartViewerDialog {
    public static Dialog dialog;
    public static TextView pageNumberView, titleView, titleView1, titleView2;
    public static ImageButton closeButton;
    public static ViewPager viewPager;
    public static LinearLayout imageContainer;
    public static ImagePagerAdapter imageAdapter;
    public static ProgressBar progressBar;
    /**
     * Kept so the orientation calls and the title tap listener can reach the activity that opened
     * the viewer.
     */
    public static Activity activity;

    public static void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public static void maximize(Context context) {
        if (dialog != null) {
            // Stretches the window to fill the screen in both directions, as show does when it
            // builds the dialog.
            dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }
    }

    public static void show(Context context, Activity activity, View.OnClickListener oncl, ViewPager.OnPageChangeListener listener, List chartData) {
        ChartViewerDialog.activity = activity;

        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        View view = layoutInflater.inflate(R.layout.popup_zoom_image, null);
        dialog = new Dialog(activity, R.style.MyDialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Needs the activity field assigned above; the dismiss listener set at the end of show
        // undoes this lock.
        lockOrientation();

        pageNumberView = (TextView) view.findViewById(R.id.tv_pagenumberZoom);
        titleView1 = (TextView) view.findViewById(R.id.title_image_zoom1);
        titleView2 = (TextView) view.findViewById(R.id.title_image_zoom2);
        // A tap on this title searches contacts for the staff id currently selected in the
        // statistics screen.
        titleView2.setOnClickListener(new CopyOnClickListener());
        titleView = (TextView) view.findViewById(R.id.title_image_zoom);
        closeButton = (ImageButton) view.findViewById(R.id.imbt_close);
        imageContainer = (LinearLayout) view
                .findViewById(R.id.ll_viewpager);
        viewPager = (ViewPager) view.findViewById(R.id.view_pagerZoom);
        progressBar = (ProgressBar) view.findViewById(R.id.prBarZoomImage);
        viewPager.setOnPageChangeListener(listener);
        imageContainer.setLayoutParams(new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        closeButton.setOnClickListener(new CloseOnClickListener());

        dialog.setOnDismissListener(new ResetOrientationListener());
    }

    public static void setImages(Context context, List chartData) {
        // viewPager is set by show, so this must run after it; each call replaces the previous
        // adapter.
        imageAdapter = new ImagePagerAdapter(context, chartData, true);
        viewPager.setAdapter(imageAdapter);
    }

    public static void lockOrientation() {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }

    public static void unlockOrientation() {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
    }
}
