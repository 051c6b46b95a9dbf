/*
 * Callback pairing a StaffGroup with a LinearLayout when the view is attached, plus a second call
 * for a selected StaffGroup.
 */
package com.jalrolix.voffice.callback;

import android.widget.LinearLayout;

import com.jalrolix.voffice.document.StaffGroup;

public interface SheetViewListener {
    void onSheetViewAttached(StaffGroup staffGroup, LinearLayout view);
    void onSheetSelected(StaffGroup staffGroup);
}
