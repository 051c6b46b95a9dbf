/*
 * Runnable that ends the fragment list's pull-to-refresh state; requestPage posts it 500 ms later
 * when offline.
 */
package com.jalrolix.voffice.documentsign;

class DelayedStopRefresh implements Runnable {
   final DocumentSignFragment fragment;

   DelayedStopRefresh(DocumentSignFragment paramText) {
      fragment = paramText;
   }

   @Override
   public void run() {
      fragment.listView.onRefreshComplete();
   }
}
