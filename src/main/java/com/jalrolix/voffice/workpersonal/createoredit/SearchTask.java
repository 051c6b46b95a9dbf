/*
 * Filters the controller's loaded users off the UI thread, collecting those whose email field
 * (which parseUsers fills from displayName) contains the keyword, then shows the matches on the UI
 * thread.
 */
package com.jalrolix.voffice.workpersonal.createoredit;

import android.os.AsyncTask;
import android.view.View;

import com.jalrolix.voffice.utils.AppConstants2;

class SearchTask extends AsyncTask<Void, Void, Void> {
    final UserPickerController outer;
    final String keyword;

    SearchTask(UserPickerController out, String searchString) {
        outer = out;
        keyword = searchString;
    }

    protected Void searchInBackground(Void... params) {
        // Clears the controller's searching flag before filtering; publishSearchResults applies
        // results only while that flag is false.
        outer.searching = false;
        if (outer.users != null && outer.users.size() > 0) {
            for (int i = 0; i < outer.users.size(); i++) {
                // Both sides are upper-cased and passed through AppConstants2.normalize, so "an"
                // matches "Tran"; matches are appended to searchResults, which searchUsers empties
                // first.
                if (AppConstants2.normalize(((SelectableItem) outer.users.get(i)).getEmail().toUpperCase())
                        .contains(AppConstants2.normalize(keyword.toUpperCase()))) {
                    outer.searchResults.add(outer.users.get(i));
                }
            }
        }
        return null;
    }

    /**
     * publish search results
     */
    protected void publishSearchResults(Void result) {
        super.onPostExecute(result);
        if (!outer.searching) {
            outer.adapter.replaceAllItems(outer.searchResults);
            if (outer.searchResults != null && outer.searchResults.size() == 0){
                outer.noDataText.setVisibility(View.VISIBLE);
            }else {
                outer.noDataText.setVisibility(View.GONE);
            }
        }
        // The progress bar is hidden even when the results are not applied.
        outer.progressBar.setVisibility(View.GONE);
    }

    @Override
    protected Void doInBackground(Void... voids) {
        return searchInBackground(voids);
    }

    @Override
    protected void onPostExecute(Void result) {
        publishSearchResults(result);
    }
}
