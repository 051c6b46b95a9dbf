/*
 * Callback contract for a finished delete.
 */
package com.jalrolix.voffice.work.request.detail;

/**
 * Told by DeleteRequestDialog once the server has answered a delete request; value is the reply
 * data ("true" when the request was deleted).
 */
public interface DeleteCallback {
	/**
	 * value is always "1" or "true" in some letter case, since DeleteRequestDialog calls this only
	 * for those replies.
	 */
	void onDeleted(String value);
}
