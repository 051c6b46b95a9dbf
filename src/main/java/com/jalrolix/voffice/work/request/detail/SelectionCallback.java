/*
 * Has a single method, implemented by whoever opens the dialog, so the confirmed string comes back
 * through it.
 */
package com.jalrolix.voffice.work.request.detail;

/**
 * Receives the text the user confirmed in a request dialog, such as a comment.
 */
public interface SelectionCallback {
	void onSelected(String value);
}
