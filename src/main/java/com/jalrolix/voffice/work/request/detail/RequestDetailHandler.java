/*
 * Builds an HTML summary of a ProcessItem from formatted resource strings joined by line breaks.
 * It shows that summary in a single AlertDialog held in the dialog field. refresh() resizes the
 * dialog while it is open and may be called again later. handleItemAction forwards attachment taps
 * only when the context is a NewRequestActivity.
 */
package com.jalrolix.voffice.work.request.detail;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import com.jalrolix.model.SummaryRecord;
import com.jalrolix.voffice.mb.R;

/**
 * Shows one process step of a request in full (performer, date, status, action and its comment),
 * and hands attachment taps on to the request screen's download.
 */
class RequestDetailHandler {
	final Context context;
	AlertDialog dialog;

	RequestDetailHandler(Context context) {
		this.context = context;
	}

	void showProcess(ProcessItem item) {
		String noData = context.getString(R.string.text_data_xml);
		// Empty fields fall back: no performer shows the system title, and a missing type code,
		// status or comment shows the no-data text. The type code only decides whether the type
		// name is shown.
		String name = item.getPerformerName().length() > 0 ? item.getPerformerName() : context.getString(R.string.title_system);
		String action = item.getTypeCode().length() > 0 ? item.getTypeName() : noData;
		String status = item.getStatus().length() > 0 ? item.getStatus() : noData;
		String text = context.getString(R.string.str_task_tv_perform_name, "", name) + "<br>"
				+ context.getString(R.string.str_task_tv_date_update_process, item.getUpdateDate()) + "<br>"
				+ context.getString(R.string.request_lever, status) + "<br>"
				+ context.getString(R.string.str_process_type, action) + "<br>"
				+ context.getString(R.string.str_task_detail_combination, item.getComment().length() > 0 ? item.getComment() : noData);
		// Only one detail dialog is open at a time, since the earlier one is closed before the
		// field is replaced.
		if (dialog != null) {
			dialog.dismiss();
		}
		dialog = new AlertDialog.Builder(context)
				.setMessage(Html.fromHtml(text))
				.setPositiveButton(R.string.btn_close, null)
				.create();
		dialog.show();
		refresh();
	}

	/**
	 * Fits an open dialog to the screen again: 90% of the width in portrait, 50% in landscape.
	 */
	void refresh() {
		if (dialog != null && dialog.isShowing()) {
			DisplayMetrics metrics = context.getResources().getDisplayMetrics();
			// Example: a 1080x1920 portrait screen gives 1080*90/100 = 972 pixels, and a 1920x1080
			// landscape screen gives 960.
			int percent = metrics.widthPixels < metrics.heightPixels ? 90 : 50;
			dialog.getWindow().setLayout(metrics.widthPixels * percent / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
	}

	void handleItemAction(String type, SummaryRecord item) {
		// Taps from any other context are ignored.
		if (context instanceof NewRequestActivity) {
			((NewRequestActivity) context).downloadFile(type, item);
		}
	}
}
