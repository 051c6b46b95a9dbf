/*
 * An EditText that passes each key event it sees before the input method to an optional listener,
 * then lets normal handling go on.
 */
package com.jalrolix.voffice.work;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

public class ListenerEditText extends EditText {
    public ListenerEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    /**
     * Null until set; while null, events pass through without a callback.
     */
    private OnKeyEventListener keyPreImeListener;

    public void setOnKeyPreImeListener(OnKeyEventListener listener) {
        keyPreImeListener = listener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyPreImeListener != null) {
            keyPreImeListener.onKeyEvent(keyCode, event);
        }
        return false;
    }
}
