/*
 * Shows a list of file attachments in a centered dialog sized to 90% of the screen, with a close
 * button, a count label and an expandable section whose icon follows its expanded state. The popup
 * holds the dialog, the views and a shared Toast in package-visible fields. Its helper listeners
 * read and write those fields, so show() must assign them before the listeners can run. Tapping a
 * row goes through the adapter to FileDownloadListener, which downloads the file at that index.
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
import android.widget.Toast;

import com.andexert.expandablelayout.library.ExpandableLayout;
import com.linearlistview.LinearListView;
import com.jalrolix.voffice.document.detail.AttachmentAdapter;
import com.jalrolix.voffice.mb.R;

import java.util.List;

public class AttachmentPopup {

	Dialog dialog;
	TextView closeButton;
	LinearListView listView;
	TextView attachCountText;
	ImageView stateIcon;
	/**
	 * Last toast shown by FileDownloadListener; it is kept so that a new message can cancel the
	 * old one.
	 */
	Toast toast;

	public void dismiss() {
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	public void show(final Activity activity, final List files) {
		// A second show() closes the previous dialog before the field is replaced, so only one
		// attachment dialog stays open.
		if (dialog != null) {
			dialog.dismiss();
		}
		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		// Integer math truncates, e.g. a width of 1080 px gives 1080 * 90 / 100 = 972.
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

		AttachmentAdapter adapter = new AttachmentAdapter(files, null,
				activity, new FileDownloadListener(this, files, activity),
				listView, false);

		listView.setAdapter(adapter);

		closeButton = (TextView) layout.findViewById(R.id.btn_close);
		closeButton.setOnClickListener(new PopupCloseListener(this));

		attachCountText = (TextView) layout.findViewById(R.id.tv_attach_count);
		attachCountText.setText(activity.getResources().getString(
				R.string.count_type_string, files.size()));

		// Assigned before the expand listener is attached, because that listener writes to this
		// view.
		stateIcon = (ImageView) layout.findViewById(R.id.img_state_fileattach);

		ExpandableLayout expandableLayout = (ExpandableLayout) layout
				.findViewById(R.id.ll_listattach);
		expandableLayout.setOnExpandStateListener(new ExpandIconListener(this, files));
		expandableLayout.show();
	}

	/**
	 * Recomputes the 90% size from the given context's current display metrics; it does nothing if
	 * show() has never run.
	 */
	public void resize(Context context) {
		if (dialog != null) {
			DisplayMetrics metrics = context.getResources()
					.getDisplayMetrics();
			int width = metrics.widthPixels * 90 / 100;
			int height = metrics.heightPixels * 90 / 100;
			dialog.getWindow().setLayout(width, height);
		}
	}

}
