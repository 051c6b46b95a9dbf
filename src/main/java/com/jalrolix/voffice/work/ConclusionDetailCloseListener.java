/*
 * Dismisses the activity's confirmDialog when the view it is attached to is clicked, using the
 * activity reference passed in at construction.
 */
package com.jalrolix.voffice.work;

import android.view.View;

class ConclusionDetailCloseListener implements View.OnClickListener
{
	final ConclusionDetailActivity activity;

	ConclusionDetailCloseListener(ConclusionDetailActivity conclusiondetailactivity)
	{
		activity = conclusiondetailactivity;
	}

	@Override
	public void onClick(View v)
	{
		activity.confirmDialog.dismiss();
	}
}
