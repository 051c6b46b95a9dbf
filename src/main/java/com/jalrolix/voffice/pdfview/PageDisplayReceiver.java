/*
 * On broadcast, shows the note list button and its parent view when AppUtils2.noteList has
 * entries, and hides both otherwise. When notes exist, it also passes AppUtils2.noteOffset to the
 * page adapter as the physical page value and redisplays the current reader page.
 */
package com.jalrolix.voffice.pdfview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.jalrolix.voffice.utils.AppUtils2;

class PageDisplayReceiver extends BroadcastReceiver {
    final PdfViewFragment owner;

    PageDisplayReceiver(PdfViewFragment owner) {
        this.owner = owner;
    }

    public void onReceive(Context context, Intent intent) {
        // The show branch needs an existing button and a non-null, non-empty note list. If the
        // button is missing, the hide branch does nothing.
        if (this.owner.noteListButton == null || AppUtils2.noteList == null || AppUtils2.noteList.size() <= 0) {
            if (this.owner.noteListButton != null) {
                this.owner.noteListButton.setVisibility(View.GONE);
                ((View) this.owner.noteListButton.getParent()).setVisibility(View.GONE);
            }
        } else {
            this.owner.noteListButton.setVisibility(View.VISIBLE);
            ((View) this.owner.noteListButton.getParent()).setVisibility(View.VISIBLE);
            if (this.owner.pageAdapter != null) {
                this.owner.pageAdapter.setFilePagePhysical(AppUtils2.noteOffset);
                this.owner.pageAdapter.notifyDataSetChanged();
            }
            if (this.owner.readerView != null) {
                // Setting the index to its own current value makes the reader view display the
                // same page again after the adapter change.
                this.owner.readerView.setDisplayedViewIndex(this.owner.readerView.getDisplayedViewIndex());
            }
        }
    }
}
