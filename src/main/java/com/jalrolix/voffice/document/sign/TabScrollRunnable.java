/*
 * Moves the fragment's pager to its last page, reaching the fragment through the
 * SearchPrefillRunnable that posted it.
 */
package com.jalrolix.voffice.document.sign;

/** Scrolls the view pager to its last tab. */
class TabScrollRunnable implements Runnable {

    final SearchPrefillRunnable prefillRunnable;

    TabScrollRunnable(SearchPrefillRunnable prefillRunnable) {
        this.prefillRunnable = prefillRunnable;
    }

    @Override
    public void run() {
        prefillRunnable.owner.viewPager.setCurrentItem(prefillRunnable.owner.pagerAdapter.getCount() - 1);
    }
}
