/*
 * Single-method callback with a default bridge; an implementation supplies only onUserSelected,
 * and calls made through onSendSelected reach it unchanged.
 */
package com.jalrolix.voffice.lib.common;

import com.jalrolix.voffice.data.UsageDetail;

/**
 * Told when a user row of a {@link GroupUserSendAdapter} is picked; code is "1" for a main
 * recipient and "2" for a copy.
 */
public interface SendSelectionListener
{
	void onUserSelected(UsageDetail user, String code);

	/**
	 * The name the adapter's row listeners call.
	 */
	default void onSendSelected(UsageDetail user, String code)
	{
		onUserSelected(user, code);
	}
}
