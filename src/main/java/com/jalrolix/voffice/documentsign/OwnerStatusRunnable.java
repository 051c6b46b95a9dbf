/*
 * Runnable that calls onRefreshComplete on a DraftsSignedFragment's listView, ending its
 * pull-to-refresh state.
 */
package com.jalrolix.voffice.documentsign;

class OwnerStatusRunnable implements Runnable {
   final DraftsSignedFragment owner;

   OwnerStatusRunnable(DraftsSignedFragment paramText) {
      this.owner = paramText;
   }

   @Override
   public void run() {
      owner.listView.onRefreshComplete();
   }
}
