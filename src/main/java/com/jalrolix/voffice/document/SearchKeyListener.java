package com.jalrolix.voffice.document;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class SearchKeyListener implements View.OnKeyListener {
    final DocumentFragment owner;

    SearchKeyListener(DocumentFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Key code 66 is Enter, handled on key-down only so one press searches once. The trimmed
        // text becomes the shared search, the current tab reloads with it, and then the keyboard
        // is hidden.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            DocumentFragment.searchText = this.owner.searchEditText.getText().toString().trim();
            this.owner.pagerAdapter.refreshTab(DocumentFragment.searchText, this.owner.viewPager.getCurrentItem());
            this.owner.onSearch(DocumentConstants.searchAll);
            InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService("input_method");
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        // Not consuming the key, so the EditText still receives Enter.
        return false;
    }
}
