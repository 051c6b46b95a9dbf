/*
 * Click listener for the sync-info button wired in bindViews; each tap shows the info_rating
 * string as a long Toast, using the fragment's stored activity as context.
 */
package com.jalrolix.voffice.workpersonal;

import android.view.View;
import android.widget.Toast;

import com.jalrolix.voffice.mb.R;

class RatingInfoClickListener implements View.OnClickListener {
    final AssessFragment fragment;

    RatingInfoClickListener(AssessFragment assessfragment) {
        this.fragment = assessfragment;
    }

    @Override
    public void onClick(View view) {
        Toast.makeText(this.fragment.activity, this.fragment.activity.getResources().getString(R.string.info_rating), Toast.LENGTH_LONG).show();
    }
}
