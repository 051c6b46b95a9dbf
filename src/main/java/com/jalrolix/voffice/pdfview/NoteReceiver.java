/*
 * Handles a note broadcast. If the extras carry a DrawNoteObject under "NoteObject", the fragment
 * shows it in its note dialog. The note list dialog is then closed whenever it exists. A
 * "pageViewNote" index, when given, moves both the reader view and the thumbnail cover flow to
 * that page.
 */
package com.jalrolix.voffice.pdfview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.artifex.mupdfdemo.DrawNoteObject;
import com.jalrolix.voffice.utils.AppUtils2;

class NoteReceiver extends BroadcastReceiver {
    final PdfViewFragment owner;

    NoteReceiver(PdfViewFragment owner) {
        this.owner = owner;
    }

    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            Bundle noteBundle = intent.getExtras();
            if (noteBundle != null) {
                DrawNoteObject noteObject = (DrawNoteObject) noteBundle.getSerializable("NoteObject");
                if (noteObject != null) {
                    this.owner.showNoteDialog(noteObject);
                }
            }
            if (this.owner.noteListDialog != null) {
                this.owner.noteListDialog.dismiss();
            }
            // -1 means no page was requested; values below 0 are ignored.
            int page = intent.getIntExtra("pageViewNote", -1);
            if (page >= 0) {
                // An index above 0 is lowered by one when the document has no more pages than
                // AppUtils2.noteOffset. For example, index 3 with 5 pages and noteOffset 5 becomes
                // 2, while with noteOffset 4 it stays 3.
                if (page > 0 && this.owner.pdfCore != null && this.owner.pdfCore.countPages() <= AppUtils2.noteOffset) {
                    page--;
                }
                // The reader is only moved when it exists and currently shows a different page,
                // which avoids a needless redisplay.
                if (!(this.owner.readerView == null || this.owner.readerView.getDisplayedViewIndex() == page)) {
                    this.owner.readerView.setDisplayedViewIndex(page);
                }
                if (this.owner.thumbCoverFlow != null) {
                    this.owner.thumbCoverFlow.setSelection(page, true);
                }
            }
        }
    }
}
