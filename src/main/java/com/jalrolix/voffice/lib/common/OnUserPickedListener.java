/*
 * Single-method callback; UserGroupAdapter only ever passes code "1".
 */
package com.jalrolix.voffice.lib.common;

import com.jalrolix.voffice.workpersonal.createoredit.SelectableItem;

/**
 * Told when a user is picked from a {@link UserGroupAdapter} row; code is "1" for a main recipient
 * and "2" for a copy.
 */
public interface OnUserPickedListener
{
	void onUserPicked(SelectableItem user, String code);
}
