/*
 * Opens RatingWorkActivity for a tapped employee row in AssessFragment, passing the employee, the
 * selected unit, the ratio config and the period in a Bundle.
 */
package com.jalrolix.voffice.workpersonal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.jalrolix.model.CodeName;
import com.jalrolix.voffice.utils.GlobalInfo;

class RatingItemClickListener
  implements AdapterView.OnItemClickListener
{
  final AssessFragment fragment;
  
  RatingItemClickListener(AssessFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    Intent intent = new Intent(this.fragment.activity, RatingWorkActivity.class);
    // Click positions count one leading header row, so position 1 maps to shownEmployees index 0.
    RecipientInfo recipient = (RecipientInfo)this.fragment.shownEmployees.get(position - 1);
    Bundle bundle = new Bundle();
    bundle.putSerializable("BUNDLE_DATA_ITEM_TASK", recipient);
    // id_depart receives the unit's name and name_depart receives its code, both read from
    // GlobalInfo.recentList at selectedUnitIndex; the receiver must read these exact keys.
    bundle.putString("id_depart", ((CodeName)GlobalInfo.recentList.get(this.fragment.selectedUnitIndex)).getName());
    bundle.putString("name_depart", ((CodeName)GlobalInfo.recentList.get(this.fragment.selectedUnitIndex)).getCode());
    bundle.putString("arrayListRatioConfig", this.fragment.ratioConfig);
    bundle.putString("period", this.fragment.periodValue);
    intent.putExtras(bundle);
    this.fragment.activity.startActivity(intent);
  }
}
