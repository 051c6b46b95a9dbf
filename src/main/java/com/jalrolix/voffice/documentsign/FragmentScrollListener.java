/*
 * Scroll handling that pages DocumentSignFragment's list as it nears the end. It records the
 * scroll direction, and once the last visible row is within two of the total it asks for the next
 * page in search or list mode.
 */
package com.jalrolix.voffice.documentsign;

import android.view.View;
import android.widget.AbsListView;

class FragmentScrollListener implements AbsListView.OnScrollListener {
   final DocumentSignFragment fragment;

   FragmentScrollListener(DocumentSignFragment paramText) {
      this.fragment = paramText;
   }

   @Override
   public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
      // Compared with the first row seen on the previous callback.
      if (firstVisibleItem > fragment.firstVisibleItem) {
         fragment.scrollingDown = true;
      } else {
         fragment.scrollingDown = false;
      }

      fragment.firstVisibleItem = firstVisibleItem;
      // With 20 rows, a last visible position of 18 or more triggers paging; nothing happens while
      // a pull-refresh runs.
      if (!fragment.listView.isRefreshing() && view.getLastVisiblePosition() >= totalItemCount - 2) {
         if (fragment.searchText != null && fragment.searchText.length() > 0) {
            // Pages only when results exist, the end has not been reached and no load is pending.
            if (fragment.searchResults != null && !fragment.searchEndReached && fragment.searchResults.size() > 0 && !fragment.loadingMore) {
               fragment.isLoading = true;
               fragment.loadingMore = true;
               fragment.loadingLayout.setVisibility(View.VISIBLE);
               fragment.requestPage(fragment.searchListSize);
            }
         } else {
            // Asks for the total again on each such scroll while searchTotal stays 0.
            if (fragment.searchTotal == 0 && fragment.documents != null && fragment.documents.size() > 0) {
               fragment.requestSearchCount();
            }

            if (!fragment.endReached && fragment.documents != null && !fragment.loadingMore && fragment.documents.size() > 0) {
               fragment.requestPage(fragment.offset);
               fragment.isLoading = true;
               fragment.loadingMore = true;
               fragment.loadingLayout.setVisibility(View.VISIBLE);
            }
         }

      }
   }

   @Override
   public void onScrollStateChanged(AbsListView view, int scrollState) {
   }
}
