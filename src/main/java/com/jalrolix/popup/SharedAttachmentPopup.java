/*
 * Shows a list of shared file attachments in a centered dialog sized to 90% of the screen, with a
 * close button, a count label and an expandable section. The dialog and views live in static
 * fields, so dismiss() and resize() work without an instance. Both act on the dialog most recently
 * created by show(), and the close and expand listeners use those statics too. Tapping a row goes
 * to AttachmentItemClickListener, which opens or downloads the tapped file.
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
import com.jalrolix.voffice.document.detail.FileAttachAdapter;
import com.jalrolix.voffice.mb.R;

import java.util.List;

public class SharedAttachmentPopup {

	/**
	 * Static, so every instance shares it, and each show() overwrites it.
	 */
	static Dialog dialog;
	static TextView closeButton;
	static LinearListView listView;
	static TextView attachCountText;
	static ImageView stateIcon;

	public static void dismiss() {
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	/**
	 * Does nothing until show() has run; otherwise it refits the latest dialog, e.g. a 1080 x 1920
	 * px screen gives 972 x 1728.
	 */
	public static void resize(Context context) {
		if (dialog != null) {
			DisplayMetrics metrics = context.getResources()
					.getDisplayMetrics();
			int width = metrics.widthPixels * 90 / 100;
			int height = metrics.heightPixels * 90 / 100;
			dialog.getWindow().setLayout(width, height);
		}
	}

	public void show(final Activity activity, final List files,
			String threadId) {

		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		int width = metrics.widthPixels * 90 / 100;
		int height = metrics.heightPixels * 90 / 100;

		LayoutInflater inflater = LayoutInflater.from(activity);
		View layout = inflater.inflate(R.layout.popup_file_attack, null);
		dialog = new Dialog(activity, R.style.MyDialogTheme);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(layout);

		dialog.show();
		dialog.getWindow().setLayout(width, height);
		dialog.getWindow().setGravity(Gravity.CENTER);

		listView = (LinearListView) layout
				.findViewById(R.id.lv_file_document_detail);

		FileAttachAdapter adapter = new FileAttachAdapter(files, activity);

		listView.setAdapter(adapter);

		closeButton = (TextView) layout.findViewById(R.id.btn_close);
		closeButton.setOnClickListener(new SharedPopupCloseListener(this));

		// The same files list given to the adapter is passed here, so row indexes line up with
		// list positions.
		listView.setOnItemClickListener(new AttachmentItemClickListener(this, activity, files));

		attachCountText = (TextView) layout.findViewById(R.id.tv_attach_count);
		attachCountText.setText(activity.getResources().getString(
				R.string.count_type_string, files.size()));

		// Set before the expand listener is attached, because that listener writes to this static
		// field.
		stateIcon = (ImageView) layout.findViewById(R.id.img_state_fileattach);

		ExpandableLayout expandableLayout = (ExpandableLayout) layout
				.findViewById(R.id.ll_listattach);
		expandableLayout.setOnExpandStateListener(new SharedExpandIconListener(this, files));
		expandableLayout.show();

	}
}
