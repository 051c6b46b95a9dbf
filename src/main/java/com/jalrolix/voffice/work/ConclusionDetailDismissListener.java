/*
 * Dismiss listener that keeps the ConclusionDetailActivity it was built with; its onDismiss
 * callback runs no code, so dismissal triggers nothing here.
 */
package com.jalrolix.voffice.work;

import android.content.DialogInterface;

class ConclusionDetailDismissListener implements DialogInterface.OnDismissListener
{
	final ConclusionDetailActivity activity;

	ConclusionDetailDismissListener(ConclusionDetailActivity conclusiondetailactivity)
	{
		activity = conclusiondetailactivity;
	}

	@Override
	public void onDismiss(DialogInterface dialog)
	{
	}
}
