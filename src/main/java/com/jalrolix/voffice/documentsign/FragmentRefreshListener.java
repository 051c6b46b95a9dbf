/*
 * Pull-to-refresh callbacks for DocumentSignFragment: pulling down calls reloadList to reload from
 * the start; pulling up does nothing, as later pages come from FragmentScrollListener.
 */
package com.jalrolix.voffice.documentsign;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class FragmentRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
   final DocumentSignFragment fragment;

   FragmentRefreshListener(DocumentSignFragment paramText) {
      this.fragment = paramText;
   }

   @Override
   public void onPullDownToRefresh(PullToRefreshBase ptrBase) {
      fragment.reloadList();
   }

   @Override
   public void onPullUpToRefresh(PullToRefreshBase ptrBase) {
   }
}
