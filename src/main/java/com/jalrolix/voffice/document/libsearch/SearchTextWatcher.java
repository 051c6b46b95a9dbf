/*
 * Reacts to edits in the search box. Non-empty text shows the clear button with a cancel icon and
 * 10dp padding. An empty box resets the search state (keyword, results, count and flags), hides
 * the result, count and loading views, and turns the same button into an info icon with 8dp
 * padding.
 */
package com.jalrolix.voffice.document.libsearch;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.AppUtils2;

class SearchTextWatcher implements TextWatcher {
    final SearchDocumentFragment activity;

    SearchTextWatcher(SearchDocumentFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        if (activity.searchEdit.getText().toString().length() > 0) {
            activity.clearButton.setVisibility(View.VISIBLE);
            ((View) activity.clearButton.getParent()).setVisibility(View.VISIBLE);
            activity.clearButton.setImageResource(R.drawable.ic_cancel_03);
            int padding = AppUtils2.dpToPx(10, activity.activity);
            activity.clearButton.setPadding(padding, padding,
                    padding, padding);
        } else {
            // With the keyword emptied, SearchScrollListener will not page further, because it
            // requires a non-empty keyword.
            activity.keyword = "";
            if (activity.documents != null) {
                activity.documents.clear();
            }
            if (activity.listAdapter != null) {
                activity.listAdapter.notifyDataSetChanged();
            }
            activity.noDataText.setVisibility(View.GONE);
            activity.searchCountText.setVisibility(View.GONE);
            activity.loadingLayout.setVisibility(View.GONE);
            activity.progressBar.setVisibility(View.GONE);

            activity.isLoading = false;
            activity.isUserVisible = false;
            activity.searchCount = "";

            // The button and its parent stay visible in both states; only the icon and padding
            // change.
            activity.clearButton.setVisibility(View.VISIBLE);
            ((View) activity.clearButton.getParent()).setVisibility(View.VISIBLE);
            activity.clearButton.setImageResource(R.drawable.icon_info);

            int padding = AppUtils2.dpToPx(8, activity.activity);
            activity.clearButton.setPadding(padding, padding,
                    padding, padding);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void afterTextChanged(Editable arg0) {
    }
}
