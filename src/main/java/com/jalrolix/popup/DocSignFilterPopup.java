/*
 * Static helpers that show document-signing filter choices from one shared layout, either as a
 * dialog for the type or status filter, or as a drop-down PopupWindow. The two dialog variants
 * toggle which section of the layout is visible. They reset three check icons to unchecked, check
 * the one matching the current value, and route all three rows to the caller's single click
 * listener. Every dialog call overwrites the static filterDialog, so dismiss and hide act on
 * whichever dialog was built last.
 */
package com.jalrolix.popup;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.jalrolix.voffice.mb.R;

public class DocSignFilterPopup {

	/**
	 * These static fields hold the last popup, dialog and type icons between calls and are shared
	 * by every caller in the process.
	 */
	static PopupWindow filterPopup;
	
	static Dialog filterDialog;
    static int filterSelection;
    static ImageView allCheckIcon, kttsCheckIcon, vofCheckIcon;

    /**
     * Dismisses but keeps the reference, so a later call acts on the same dialog again.
     */
    public static void dismiss() {
        if (filterDialog != null) {
            filterDialog.dismiss();
        }
    }
    
    //Show filter docsign type
 	public static void showTypeFilter(final Activity activity, int isviofType, View.OnClickListener listener){
 		LayoutInflater inflater=LayoutInflater.from(activity);
 		
 		final View dialogView = inflater.inflate(R.layout.layout_drop_down_filter_doc_sign, null);
 		
 		// The type section is shown and the status section hidden; showStatusFilter does the
 		// reverse on its own copy of the layout.
 		dialogView.findViewById(R.id.layout_gv_type_select).setVisibility(View.VISIBLE);
 		dialogView.findViewById(R.id.lnDocStatus).setVisibility(View.GONE);
 		
 		filterDialog = new Dialog(activity, R.style.MyDialogTheme);
 		filterDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
 	
 		filterDialog.setContentView(dialogView);
 		
		allCheckIcon = (ImageView) dialogView.findViewById(R.id.img_filAll);
		kttsCheckIcon = (ImageView) dialogView.findViewById(R.id.img_filKTTS);
		vofCheckIcon = (ImageView) dialogView.findViewById(R.id.img_filVof);
		
		LinearLayout allRow = (LinearLayout) dialogView.findViewById(R.id.layout_filAll);
		LinearLayout kttsRow = (LinearLayout) dialogView.findViewById(R.id.layout_filKTTS);
		LinearLayout vofRow = (LinearLayout) dialogView.findViewById(R.id.layout_filVof);
		
		allRow.setOnClickListener(listener);
		kttsRow.setOnClickListener(listener);
		vofRow.setOnClickListener(listener);
		
		allCheckIcon.setVisibility(View.VISIBLE);
		kttsCheckIcon.setVisibility(View.VISIBLE);
		vofCheckIcon.setVisibility(View.VISIBLE);

		allCheckIcon.setImageResource(R.drawable.ic_uncheck);
		kttsCheckIcon.setImageResource(R.drawable.ic_uncheck);
		vofCheckIcon.setImageResource(R.drawable.ic_uncheck);

		// Maps the current type to its row: -1 checks All, 0 checks Vof and 1 checks KTTS; any
		// other value leaves all three unchecked.
		switch (isviofType) {
			case -1:
				allCheckIcon.setImageResource(R.drawable.ic_check);
				break;
			case 0:
				vofCheckIcon.setImageResource(R.drawable.ic_check);
				break;
			case 1:
				kttsCheckIcon.setImageResource(R.drawable.ic_check);
				break;
		}

		// Cancelable, so Back closes it without any row listener firing.
		filterDialog.setCancelable(true);
 		filterDialog.show();
 		
 	}

 	/**
 	 * Only call after showTypeFilter: it reads the three check icons, which are set only there, so calling it
 	 * after showStatusFilter alone throws on the null images.
 	 */
 	public static void hide() {
 		if (filterDialog != null) {
 			allCheckIcon.setVisibility(View.INVISIBLE);
 			kttsCheckIcon.setVisibility(View.INVISIBLE);
 			vofCheckIcon.setVisibility(View.INVISIBLE);
 			
 			filterDialog.dismiss();
 		}
 	}
 	
	//Show filter docsign
	public static void showFilterPopup(final Activity activity, final View anchorView, int isviofType) {
	    anchorView.getLocationOnScreen(new int[2]);
	    filterPopup = new PopupWindow(activity);
	    RelativeLayout viewGroup = (RelativeLayout) activity.findViewById(R.id.layout_dropdown_filter_doc_sgn);
	    LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
	    // With a non-null root, inflate attaches the layout to that group and returns the group
	    // itself, so layout is the activity's container when that container is found.
	    View layout = layoutInflater.inflate(R.layout.layout_drop_down_filter_doc_sign, viewGroup);
	    filterPopup.setContentView(layout);
	    
	    filterPopup.setFocusable(true);
	    // The popup spans the parent's width, wraps its content height, and opens 5 pixels right
	    // of and below the anchor.
	    filterPopup.setWindowLayoutMode(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	    filterPopup.setBackgroundDrawable(new BitmapDrawable());
	    filterPopup.showAsDropDown(anchorView, 5, 5);
	    
	    LinearLayout allRow = (LinearLayout) layout.findViewById(R.id.layout_filAll);
	    // All three rows get long-click listeners that return false, so long presses are left
	    // unconsumed.
	    allRow.setOnLongClickListener(new FilterAllLongClickListener());
	    
	    LinearLayout vofRow = (LinearLayout) layout.findViewById(R.id.layout_filVof);
	    vofRow.setOnLongClickListener(new FilterVofLongClickListener());
	    
	    LinearLayout kttsRow = (LinearLayout) layout.findViewById(R.id.layout_filKTTS);
	    kttsRow.setOnLongClickListener(new FilterKttsLongClickListener());
	}
	
	public static void showStatusFilter(final Activity activity, int status, View.OnClickListener listener){
 		LayoutInflater inflater=LayoutInflater.from(activity);
 		
 		final View dialogView = inflater.inflate(R.layout.layout_drop_down_filter_doc_sign, null);
		dialogView.findViewById(R.id.layout_gv_type_select).setVisibility(View.GONE);
		dialogView.findViewById(R.id.lnDocStatus).setVisibility(View.VISIBLE);
 		
 		filterDialog = new Dialog(activity, R.style.MyDialogTheme);
 		filterDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
 	
 		filterDialog.setContentView(dialogView);
 		
 		// These icons are locals, so hide cannot reach them; only the type icons are kept in
 		// static fields.
 		ImageView waitEnactIcon, enactedIcon, cancelEnactIcon;
 		
		waitEnactIcon = (ImageView) dialogView.findViewById(R.id.imgWaitEnact);
		enactedIcon = (ImageView) dialogView.findViewById(R.id.imgEnacted);
		cancelEnactIcon = (ImageView) dialogView.findViewById(R.id.imgCancelEnact);
		
		LinearLayout waitEnactRow = (LinearLayout) dialogView.findViewById(R.id.lnWaitEnact);
		LinearLayout enactedRow = (LinearLayout) dialogView.findViewById(R.id.lnEnacted);
		LinearLayout cancelEnactRow = (LinearLayout) dialogView.findViewById(R.id.lnCancelEnact);
		
		waitEnactRow.setOnClickListener(listener);
		enactedRow.setOnClickListener(listener);
		cancelEnactRow.setOnClickListener(listener);
		
		waitEnactIcon.setVisibility(View.VISIBLE);
		enactedIcon.setVisibility(View.VISIBLE);
		cancelEnactIcon.setVisibility(View.VISIBLE);

		waitEnactIcon.setImageResource(R.drawable.ic_uncheck);
		enactedIcon.setImageResource(R.drawable.ic_uncheck);
		cancelEnactIcon.setImageResource(R.drawable.ic_uncheck);
		
		// Status codes map to rows: 3 checks the WaitEnact row, 4 the Enacted row and 27 the
		// CancelEnact row; any other code leaves all three unchecked.
		switch (status) {
			case 3:
				waitEnactIcon.setImageResource(R.drawable.ic_check);
				break;
			case 4:
				enactedIcon.setImageResource(R.drawable.ic_check);
				break;
			case 27:
				cancelEnactIcon.setImageResource(R.drawable.ic_check);
				break;
		}

		filterDialog.setCancelable(true);
 		filterDialog.show();
 		
 	}
	
}
