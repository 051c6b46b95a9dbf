/*
 * Single-method callback; DepartGroupAdapter calls it from each row's click handlers with no null
 * check, so an implementation is required.
 */
package com.jalrolix.voffice.lib.common;

import com.jalrolix.voffice.data.UsageRecord;

/**
 * Told when a favourite department is picked from a {@link DepartGroupAdapter} row; code is "1" for
 * a main recipient and "2" for a copy.
 */
public interface ItemSelectListener
{
	void onItemAdded(UsageRecord item, String code);
}
