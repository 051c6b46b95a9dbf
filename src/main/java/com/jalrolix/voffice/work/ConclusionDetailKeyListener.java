/*
 * Key listener for a dialog: the back key dismisses the activity's loadingDialog, and true is
 * returned for every key, so the dialog consumes all key events.
 */
package com.jalrolix.voffice.work;

import android.content.DialogInterface;
import android.view.KeyEvent;

class ConclusionDetailKeyListener implements DialogInterface.OnKeyListener
{
	final ConclusionDetailActivity activity;

	ConclusionDetailKeyListener(ConclusionDetailActivity conclusiondetailactivity)
	{
		activity = conclusiondetailactivity;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
	{

		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			activity.loadingDialog.dismiss();
		}
		return true;
	}
}
