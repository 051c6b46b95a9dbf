/*
 * Click listener that ignores every click on the view it is attached to.
 */
package com.jalrolix.voffice.workpersonal;

import android.view.View;

class RatingEmptyClickListener implements View.OnClickListener{
    final RatingListAdapter owner;
    RatingEmptyClickListener(RatingListAdapter owner){
        this.owner=owner;
    }
    @Override
    public void onClick(View v) {
    }
}
