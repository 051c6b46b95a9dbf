/*
 * Opens the document filter screen on click, launched through the owner's activity so the result
 * comes back under the fragment's filter request code.
 */
package com.jalrolix.voffice.document;

import android.content.Intent;
import android.view.View;

import com.jalrolix.voffice.doc.fillter.FillterDocActivity;

class OpenFilterClickListener implements
		View.OnClickListener {

	final SearchDocumentListFragment owner;

	OpenFilterClickListener(SearchDocumentListFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent(owner.activity, FillterDocActivity.class);
		owner.activity.startActivityForResult(i,
				SearchDocumentListFragment.REQUEST_FILTER);
	}

}
