/*
 * When the watched view gains focus, posts ScrollToBottomTask 200 ms later on a Handler bound to
 * the current thread's looper; losing focus does nothing.
 */
package com.jalrolix.voffice.document.detail;

import android.os.Handler;
import android.view.View;

class FocusScrollListener implements View.OnFocusChangeListener {
    final DocumentSendActivity activity;

    FocusScrollListener(DocumentSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean z) {
        if (z) {
            new Handler().postDelayed(new ScrollToBottomTask(this), 200);
        }
    }
}
