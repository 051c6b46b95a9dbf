package com.jalrolix.voffice.workpersonal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.jalrolix.model.CodeName;
import com.jalrolix.voffice.utils.GlobalInfo;

/**
 * Opens the rating screen for the tapped employee with the unit, ratio config and period.
 */
class RatingItemClickListener
  implements AdapterView.OnItemClickListener
{
  final AssessFragment fragment;
  
  RatingItemClickListener(AssessFragment paramAssessFragment)
  {
    this.fragment = paramAssessFragment;
  }
  
  @Override
  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    Intent localIntent = new Intent(this.fragment.activity, RatingWorkActivity.class);
    // Position minus one skips the list header row; a tap on the header itself would index -1 and
    // throw.
    RecipientInfo localRecipientInfo = (RecipientInfo)this.fragment.shownEmployees.get(paramInt - 1);
    Bundle localBundle = new Bundle();
    localBundle.putSerializable("BUNDLE_DATA_ITEM_TASK", localRecipientInfo);
    // id_depart receives the name and name_depart the code; the receiving screen reads them under
    // these keys.
    localBundle.putString("id_depart", ((CodeName)GlobalInfo.recentList.get(this.fragment.selectedUnitIndex)).getName());
    localBundle.putString("name_depart", ((CodeName)GlobalInfo.recentList.get(this.fragment.selectedUnitIndex)).getCode());
    localBundle.putString("arrayListRatioConfig", this.fragment.ratioConfig);
    localBundle.putString("period", this.fragment.periodValue);
    localIntent.putExtras(localBundle);
    this.fragment.activity.startActivity(localIntent);
  }
}
