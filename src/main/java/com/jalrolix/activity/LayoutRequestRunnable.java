/*
 * Runnable that asks the activity's view pager to lay itself out again each time it runs.
 */
package com.jalrolix.activity;

class LayoutRequestRunnable implements Runnable {
	final VOfficeActivity activity;

	LayoutRequestRunnable(VOfficeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.viewPager.requestLayout();
	}
}
