/*
 * Callback told when a list's loading state turns on or off.
 */
package com.jalrolix.voffice.contact;

public interface LoadingListener {
	public void onLoadingChanged(boolean loading);
}
