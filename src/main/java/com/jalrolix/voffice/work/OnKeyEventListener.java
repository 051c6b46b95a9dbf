/*
 * Callback contract for receiving a pressed key's code together with its KeyEvent.
 */
package com.jalrolix.voffice.work;

import android.view.KeyEvent;

public interface OnKeyEventListener {
    public void onKeyEvent(int keyCode, KeyEvent event);
}
