/*
 * Text watcher that, on every change to the result editor, shows how many of the 2000 allowed
 * characters remain, formatted through an HTML string resource into the result title.
 */
package com.jalrolix.voffice.workpersonal.createoredit;

import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;

import com.jalrolix.voffice.mb.R;

class ResultCounterWatcher implements TextWatcher {
  final CreateOrEditWorkActivity activity;

  ResultCounterWatcher(CreateOrEditWorkActivity activity) {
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
    // The length is read from editResult rather than the text argument; for example 300 typed
    // characters display 1700, and text longer than 2000 gives a negative count because nothing
    // caps it.
    this.activity.titleResult.setText(Html.fromHtml(this.activity.getResources().getString(R.string.ket_qua_html, new Object[]
            {
                    Integer.valueOf(2000 - this.activity.editResult.getText().toString().length())
            })));
  }
}
