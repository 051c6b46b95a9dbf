package com.jalrolix.voffice.document.detail;

import java.util.List;

/**
 * Sự kiên thuc hiện thu hồi văn bản đi.
 */

interface SelectionCallback {
    /**
     * Type 2 is the only value passed from these files, on recovery confirm.
     */
    void onSelectionChanged(List items, int type);
}
