package com.jalrolix.voffice.workpersonal;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.GlobalInfo;

/**
 * Tracks the card comment: updates the remaining-character count, keeps the trimmed text in the
 * model, saves a draft and toggles the save button.
 */
class CardCommentWatcher
  implements TextWatcher
{
  final CardAssignActivity activity;
  final TextView noteLabel;
  
  CardCommentWatcher(CardAssignActivity paramCardAssignActivity, TextView paramTextView)
  {
    this.activity = paramCardAssignActivity;
    this.noteLabel = paramTextView;
  }
  
  @Override
  public void afterTextChanged(Editable paramEditable) {}
  
  @Override
  public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {}
  
  @Override
  public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
    // The counter is 2000 minus the current length, e.g. 1950 characters shows "(50)"; past 2000
    // it goes negative, since nothing here limits input.
    this.noteLabel.setText(this.activity.getResources().getString(R.string.document_sign_label_note) + " (" + (2000 - paramCharSequence.length()) + ")");
    this.activity.selectedItem.setRate(paramCharSequence.toString().trim());
    CardAssignActivity localCardAssignActivity;
    StringBuilder localStringBuilder;
    // The key prefix is fileSubDir when non-empty, otherwise attachmentSubDir.
    if ((GlobalInfo.fileSubDir != null) && (GlobalInfo.fileSubDir.length() > 0))
    {
      localCardAssignActivity = this.activity;
      localStringBuilder = new StringBuilder().append(GlobalInfo.fileSubDir);
    }
    else
    {
      localCardAssignActivity = this.activity;
      localStringBuilder = new StringBuilder().append(GlobalInfo.attachmentSubDir);
    }
    // the draft comment is stored per user and card
    AppUtils2.savePreference(localCardAssignActivity, localStringBuilder.append(this.activity.taskInfo.getId()).append("CARD_COMMENT").toString(), paramCharSequence.toString());
    // Save shows only when the trimmed text differs from the original comment and the text is
    // non-empty; clearing the field hides it.
    if ((!this.activity.lastComment.equals(paramCharSequence.toString().trim())) && (paramCharSequence.toString().length() > 0)) {
      this.activity.tvSaveComment.setVisibility(0);
    } else {
      this.activity.tvSaveComment.setVisibility(8);
    }
  }
}
