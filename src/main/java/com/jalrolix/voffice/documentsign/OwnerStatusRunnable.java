package com.jalrolix.voffice.documentsign;

/**
 * Posted to a handler to end the pull-to-refresh animation of the owner's list.
 */
class OwnerStatusRunnable implements Runnable {
   final DocumentSignFragment4 owner;

   OwnerStatusRunnable(DocumentSignFragment4 paramText) {
      this.owner = paramText;
   }

   @Override
   public void run() {
      owner.listView.onRefreshComplete();
   }
}
