/*
 * Shows how many reason characters are left, out of 1000, on each edit.
 */
package com.jalrolix.voffice.documentsign.detail;

import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.widget.TextView;

import com.jalrolix.voffice.mb.R;

class RejectReasonTextWatcher implements TextWatcher {
    final DocumentSignDetailItemActivity activity;
    final TextView view;

    RejectReasonTextWatcher(DocumentSignDetailItemActivity activity, TextView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Remaining is 1000 minus the current length; 40 typed characters put 960 into
        // title_reason_html, which is then parsed as HTML. There is no cap here, so longer text
        // shows a negative number.
        view.setText(Html.fromHtml(activity.getResources().getString(R.string.title_reason_html, 1000 - charSequence.length())));
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
