package com.jalrolix.voffice.callback;

import com.jalrolix.voffice.document.DocumentDetail;

public interface DocumentActionListener {
    /**
     * Interface fields are implicitly public, static and final, so these codes are compile-time
     * constants shared by every implementer.
     */
    int CODE_20451801 = 20451801;
    int CODE_20451802 = 20451802;
    int CODE_20451803 = 20451803;
    int CODE_20451804 = 20451804;

    /**
     * Delivers the changed detail object, while the other callbacks carry no data or only a
     * progress value and title.
     */
    void onDocumentChanged(DocumentDetail jsonDocumentDetail);
    void onActionStarted();
    void onActionFinished();
    void onActionCancelled();
    /**
     * Called when the detail screen returns from a screen it opened.
     */
    void onActionReset();
    void onProgress(int progress, String title);
}
