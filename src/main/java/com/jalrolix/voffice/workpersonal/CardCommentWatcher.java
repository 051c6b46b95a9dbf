/*
 * Tracks edits to a card comment box in CardAssignActivity, updating a remaining-character label,
 * the selected item, a saved draft, and whether the save-comment control is shown.
 */
package com.jalrolix.voffice.workpersonal;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.GlobalInfo;

class CardCommentWatcher
  implements TextWatcher
{
  final CardAssignActivity activity;
  final TextView noteLabel;
  
  CardCommentWatcher(CardAssignActivity activity, TextView noteLabel)
  {
    this.activity = activity;
    this.noteLabel = noteLabel;
  }
  
  @Override
  public void afterTextChanged(Editable editable) {}
  
  @Override
  public void beforeTextChanged(CharSequence text, int start, int count, int after) {}
  
  @Override
  public void onTextChanged(CharSequence text, int start, int before, int count)
  {
    // The counter is 2000 minus the current length: 150 characters shows 1850, and since nothing
    // clamps it, 2005 characters would show -5.
    this.noteLabel.setText(this.activity.getResources().getString(R.string.document_sign_label_note) + " (" + (2000 - text.length()) + ")");
    this.activity.selectedItem.setRate(text.toString().trim());
    StringBuilder keyBuilder;
    // The draft key prefix is fileSubDir when it is set and non-empty, otherwise attachmentSubDir;
    // the untrimmed text is what gets saved.
    if ((GlobalInfo.fileSubDir != null) && (GlobalInfo.fileSubDir.length() > 0))
    {
      keyBuilder = new StringBuilder().append(GlobalInfo.fileSubDir);
    }
    else
    {
      keyBuilder = new StringBuilder().append(GlobalInfo.attachmentSubDir);
    }
    // the draft comment is stored per user and card
    AppUtils2.savePreference(this.activity, keyBuilder.append(this.activity.taskInfo.getId()).append("CARD_COMMENT").toString(), text.toString());
    // Example: with lastComment "ok", typing "ok " hides the control because the trimmed text
    // matches, while "   " shows it because it differs from "ok" and is non-empty.
    if ((!this.activity.lastComment.equals(text.toString().trim())) && (text.toString().length() > 0)) {
      this.activity.tvSaveComment.setVisibility(View.VISIBLE);
    } else {
      this.activity.tvSaveComment.setVisibility(View.GONE);
    }
  }
}
