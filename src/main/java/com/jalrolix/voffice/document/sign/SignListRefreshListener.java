/*
 * Connects the list's pull-down gesture to the fragment: it sets refreshing and loading, hides the
 * loading layout and calls reload, so the reply replaces the rows. Pulling up does nothing.
 */
package com.jalrolix.voffice.document.sign;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class SignListRefreshListener implements PullToRefreshBase.OnRefreshListener2 {

    final DocumentSignFragment fragment;

    SignListRefreshListener(DocumentSignFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        fragment.refreshing = true;
        fragment.loading = true;
        fragment.loadingLayout.setVisibility(View.GONE);
        fragment.reload();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {

    }

}
