package com.jalrolix.voffice.documentsign;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.y;

/**
 * Pull-to-refresh callback: a reloads the list; b, the other direction, does nothing.
 */
class FragmentRefreshListener implements y {
   final DocumentSignFragment fragment;

   FragmentRefreshListener(DocumentSignFragment paramText) {
      this.fragment = paramText;
   }

   @Override
   public void a(PullToRefreshBase ptrBase) {
      fragment.reloadList();
   }

   @Override
   public void b(PullToRefreshBase ptrBase) {
   }
}
