/*
 * Runnable that ends the fragment list's pull-to-refresh state; requestSearchCount posts it 500 ms
 * later when offline.
 */
package com.jalrolix.voffice.documentsign;

class DelayedStopRefreshRetry implements Runnable {
   final DocumentSignFragment fragment;

   DelayedStopRefreshRetry(DocumentSignFragment paramText) {
      fragment = paramText;
   }

   @Override
   public void run() {
      fragment.listView.onRefreshComplete();
   }
}
