/*
 * Updates the activity's tvCountLength label on each text change, reading the length from
 * editDocumentNote rather than from the sequence passed in.
 */
package com.jalrolix.voffice.workpersonal.createoredit;

import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;

import com.jalrolix.voffice.mb.R;

/**
 * Shows how many characters are left in the source document note, out of a limit of 2000.
 */
class DocumentNoteWatcher implements TextWatcher {
  final CreateOrEditWorkActivity activity;

  DocumentNoteWatcher(CreateOrEditWorkActivity activity) {
    this.activity = activity;
  }

  @Override
  public void afterTextChanged(Editable editable) {
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    // The remaining count goes into title_count_conten_source as an Integer and the text is parsed
    // as HTML; 120 typed characters show 1880.
    this.activity.tvCountLength.setText(Html.fromHtml(this.activity.getResources().getString(R.string.title_count_conten_source,
            new Object[]{Integer.valueOf(2000 - this.activity.editDocumentNote.getText().toString().length())})));
  }
}
