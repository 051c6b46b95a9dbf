/*
 * Shows the fragment's card-assignment info text as a long toast when the info button is tapped,
 * taking context and resources from the fragment's stored activity.
 */
package com.jalrolix.voffice.workpersonal;

import android.view.View;
import android.widget.Toast;

import com.jalrolix.voffice.mb.R;

class CardAssignInfoClickListener implements View.OnClickListener {
    final CardAssignFragment fragment;

    CardAssignInfoClickListener(CardAssignFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Toast.makeText(fragment.activity, fragment.activity.getResources().getString(R.string.info_card_assign), Toast.LENGTH_LONG).show();
    }
}
