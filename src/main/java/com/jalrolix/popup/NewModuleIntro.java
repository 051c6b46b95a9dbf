/*
 * Shows a full-screen dialog with a cover-flow carousel of intro images and a skip button. The
 * images come from one of two drawable arrays, chosen by a stored English-language preference.
 * Each image is turned into a bitmap for CoverFlowAdapter. The skip button goes to
 * SkipClickListener, which records the skip and dismisses the dialog held in this class.
 */
package com.jalrolix.popup;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.fancycoverflow.FancyCoverFlow;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.pdfview.CoverFlowAdapter;
import com.jalrolix.voffice.utils.AppUtils2;

import java.util.ArrayList;

public class NewModuleIntro {
	Dialog dialog;
	CoverFlowAdapter adapter;
	FancyCoverFlow coverFlow;
	private TextView skipButton;
	private ArrayList icons;

	public void show(final Activity activity) {
		LayoutInflater inflater = LayoutInflater.from(activity);
		View layout = inflater.inflate(
				R.layout.layout_popup_new_modul, null);
		dialog = new Dialog(activity, R.style.MyDialogTheme);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(layout);
		dialog.show();
		dialog.getWindow().setGravity(Gravity.CENTER);

		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		int width = metrics.widthPixels;

		int height = metrics.heightPixels;
		// -1 is MATCH_PARENT, so the window fills the screen in both directions.
		dialog.getWindow().setLayout(-1, -1);

		coverFlow = (FancyCoverFlow) layout
				.findViewById(R.id.fancyCoverFlow);

		icons = new ArrayList();

		// When the preference is true the English array is read, otherwise the default one. In
		// both loops every entry must be a BitmapDrawable, or the cast throws.
		if (AppUtils2.getBooleanPref(activity,
				activity.getResources().getString(R.string.english_text), false)) {
			for (int i = 0; i < activity.getResources().obtainTypedArray(
					R.array.icons_new_modul_en)
					.length(); i++) {
				BitmapDrawable d = (BitmapDrawable) activity.getResources()
						.obtainTypedArray(R.array.icons_new_modul_en)
						.getDrawable(i);

				icons.add(d.getBitmap());
			}
		} else {
			for (int i = 0; i < activity.getResources().obtainTypedArray(
					R.array.icons_new_modul)
					.length(); i++) {
				BitmapDrawable d = (BitmapDrawable) activity.getResources()
						.obtainTypedArray(R.array.icons_new_modul)
						.getDrawable(i);

				icons.add(d.getBitmap());
			}
		}

		// The adapter is built only once per instance, so a later show() reattaches it with the
		// bitmaps from the first call rather than the newly filled icons list.
		if (adapter == null) {
			adapter = new CoverFlowAdapter(activity, icons, true);
		}
		coverFlow.setAdapter(adapter);

		// Unselected items stay fully opaque at 80% scale with no rotation, and selection
		// callbacks are reported while a fling is still moving.
		coverFlow.setUnselectedAlpha(1.0f);
		coverFlow.setUnselectedSaturation(0.0f);
		coverFlow.setUnselectedScale(0.8f);
		coverFlow.setMaxRotation(0);
		coverFlow.setScaleDownGravity(0.5f);
		coverFlow.setActionDistance(FancyCoverFlow.ACTION_DISTANCE_AUTO);
		coverFlow.setCallbackDuringFling(true);

		skipButton = (TextView) layout.findViewById(R.id.tv_skip);
		skipButton.setOnClickListener(new SkipClickListener(this, activity));
	}
}
