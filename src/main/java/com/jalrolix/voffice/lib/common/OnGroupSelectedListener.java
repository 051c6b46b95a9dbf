/*
 * Single-method callback; StaffGroupListAdapter calls it on a row click with the group bound to
 * that row.
 */
package com.jalrolix.voffice.lib.common;

import com.jalrolix.voffice.document.StaffGroup;

/**
 * Told when a staff group is picked from a {@link StaffGroupListAdapter} row.
 */
public interface OnGroupSelectedListener
{
	void onGroupSelected(StaffGroup group);
}
