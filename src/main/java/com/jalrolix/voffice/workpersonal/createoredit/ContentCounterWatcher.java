/*
 * Text watcher that, on every change to the content editor, shows how many of the 2000 allowed
 * characters remain, formatted through an HTML string resource into the content counter label.
 */
package com.jalrolix.voffice.workpersonal.createoredit;

import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;

import com.jalrolix.voffice.mb.R;

class ContentCounterWatcher implements TextWatcher {
  final CreateOrEditWorkActivity activity;

  ContentCounterWatcher(CreateOrEditWorkActivity activity) {
    this.activity = activity;
  }

  @Override
  public void afterTextChanged(Editable editable) {
  }

  @Override
  public void beforeTextChanged(CharSequence text, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence text, int start, int before, int count) {
    // The length is read from editContent rather than the text argument; for example 150 typed
    // characters display 1850, and text longer than 2000 gives a negative count because nothing
    // here caps it.
    this.activity.tvCountContent.setText(Html.fromHtml(this.activity.getResources().getString(R.string.text_title_content_work, new Object[]
            {
                    Integer.valueOf(2000 - this.activity.editContent.getText().toString().length())
            })));
  }
}
