/*
 * Refreshes the owner's elapsed time and display, then reposts itself until the target second.
 */
package com.jalrolix.popup;

import android.os.SystemClock;

class CountUpTimer implements Runnable {
	final CountUpDialog owner;
	
	CountUpTimer(CountUpDialog owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// Calculate
		owner.elapsedSinceStart = SystemClock.uptimeMillis() - owner.startTime;
		owner.totalElapsed = owner.baseElapsed + owner.elapsedSinceStart;
		// For totalElapsed 65432 ms, seconds = 65 % 60 = 5 and the hundredths are 432 / 10 = 43,
		// shown as "05." and "43".
		int seconds = (int) (owner.totalElapsed / 1000) % 60;
		int milliseconds = (int) (owner.totalElapsed % 1000) / 10;

		// Display
		owner.secondsView.setText(String.format("%02d", seconds) + ".");
		owner.millisecondsView.setText(String.format("%02d", milliseconds));

		// Reschedule
		owner.handler.postDelayed(this, 0);

		// Notify done
		if (seconds == owner.targetSecond) {
			// This removal has to come after the repost above; otherwise the task that was just
			// posted would keep running.
			owner.handler.removeCallbacks(owner.timerTask);
			if (!owner.suppressCallback) {
				owner.callback.onComplete();
			}
		}
	}

}
