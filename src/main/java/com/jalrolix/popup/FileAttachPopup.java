/*
 * Shows a dialog listing a document's attachments, sized to 90% of the screen's width and height.
 * showAttachDialog inflates the layout and shows the dialog, then wires the list adapter, the
 * close button, the count label and the expandable section. Its views are kept in static fields so
 * FileAttachExpandListener can change the icon and dismissDialog can close the dialog from a
 * listener.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.andexert.expandablelayout.library.ExpandableLayout;
import com.linearlistview.LinearListView;
import com.jalrolix.adapter.FileAttachPopupAdapter;
import com.jalrolix.voffice.mb.R;

import java.util.ArrayList;

public class FileAttachPopup {

	static Dialog dialog;
	static TextView countText;
	static TextView closeButton;
	static LinearListView attachListView;
	static ImageView expandIcon;

	public static void dismissDialog() {
		if (null != dialog)
			dialog.dismiss();
	}

	/**
	 * Recomputes the same 90% size from current metrics, e.g. a 1080 x 2400 px screen gives 972 x
	 * 2160 px.
	 */
	public static void resizeDialog(Context context) {
		if (dialog == null)
			return;
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		int widthDlg = metrics.widthPixels * (90) / 100;;
		;
		int heightDlg = metrics.heightPixels * (90) / 100;

		dialog.getWindow().setLayout(widthDlg, heightDlg);

	}

	public void showAttachDialog(Context context, ArrayList listAttach, Activity activity, String title) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		int widthDlg = metrics.widthPixels * (90) / 100;
		int heightDlg = metrics.heightPixels * (90) / 100;

		View popupView = LayoutInflater.from(context).inflate(R.layout.popup_file_attack, null);
		dialog = new Dialog(activity, R.style.MyDialogTheme);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(popupView);
		dialog.show();
		// The size and gravity are applied to the window only after show() has been called.
		dialog.getWindow().setLayout(widthDlg, heightDlg);
		dialog.getWindow().setGravity(Gravity.CENTER);
		attachListView = (LinearListView) popupView.findViewById(R.id.lv_file_document_detail);
		FileAttachPopupAdapter adapter = new FileAttachPopupAdapter(listAttach, activity, true, attachListView);
		attachListView.setAdapter(adapter);
		closeButton = (TextView) popupView.findViewById(R.id.btn_close);
		closeButton.setOnClickListener(new FileAttachCloseListener(this));
		countText = (TextView) popupView.findViewById(R.id.tv_attach_count);
		// The count label comes from a format resource filled with the number of attachments, e.g.
		// 3 for three entries.
		countText.setText(context.getResources().getString(R.string.count_type_string, listAttach.size()));
		expandIcon = (ImageView) popupView.findViewById(R.id.img_state_fileattach);
		ExpandableLayout ll_list_attach = (ExpandableLayout) popupView.findViewById(R.id.ll_listattach);
		ll_list_attach.setOnExpandStateListener(new FileAttachExpandListener(this, listAttach));
		ll_list_attach.show();
	}

}
