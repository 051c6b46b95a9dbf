/*
 * Hides the calendar guide layout on tap. It then saves true through AppUtils2.saveBoolean under
 * "showedGuideCalendar" plus a directory suffix, using the fragment's host activity.
 */
package com.jalrolix.voffice.calendar;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.GlobalInfo;

class GuideDismissListener implements View.OnClickListener {
	final CalendarFragment fragment;
	final RelativeLayout layout;

	GuideDismissListener(CalendarFragment fragment, RelativeLayout layout) {
		this.fragment = fragment;
		this.layout = layout;
	}

	@Override
	public void onClick(View v) {
		layout.setVisibility(View.GONE);

		// The suffix is fileSubDir when it is non-empty, otherwise attachmentSubDir, so each
		// directory gets its own flag.
		if (GlobalInfo.fileSubDir != null && GlobalInfo.fileSubDir.length() > 0) {
			AppUtils2.saveBoolean(fragment.hostActivity, "showedGuideCalendar" + GlobalInfo.fileSubDir, true);
		}
		else {
			AppUtils2.saveBoolean(fragment.hostActivity, "showedGuideCalendar" + GlobalInfo.attachmentSubDir, true);
		}
	}
}
