/*
 * Text watcher that, on every change to the title editor, shows how many of the 500 allowed
 * characters remain, formatted through an HTML string resource into the work-name counter.
 */
package com.jalrolix.voffice.workpersonal.createoredit;

import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;

import com.jalrolix.voffice.mb.R;

class TitleCounterWatcher implements TextWatcher {
  final CreateOrEditWorkActivity activity;

  TitleCounterWatcher(CreateOrEditWorkActivity activity) {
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
    // The length is read from editTitle rather than the text argument; for example 120 typed
    // characters display 380, and text longer than 500 gives a negative count because nothing caps
    // it.
    this.activity.tvCountWorkName.setText(Html.fromHtml(this.activity.getResources().getString(R.string.text_title_work, new Object[]
            {
                    Integer.valueOf(500 - this.activity.editTitle.getText().toString().length())
            })));
  }
}
