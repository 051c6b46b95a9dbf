/*
 * Callback pairing a NamedItem with a LinearLayout when the view is attached, plus a second call
 * for a selected NamedItem.
 */
package com.jalrolix.voffice.callback;

import android.widget.LinearLayout;

import com.jalrolix.voffice.document.NamedItem;

public interface DocumentViewListener {
    void onDocumentViewAttached(NamedItem namedItem, LinearLayout view);
    void onDocumentSelected(NamedItem namedItem);
}
