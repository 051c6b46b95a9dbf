/*
 * Click handler that closes the owning fragment's unit dialog when the view it is attached to is
 * tapped.
 */
package com.jalrolix.voffice.tasklist;

import android.view.View;

class DismissButtonListener implements View.OnClickListener {
DismissButtonListener(UnitsAssignedFragment owner)
{
this.owner = owner;
}

final UnitsAssignedFragment owner;

public void onClick(View v) {
				owner.unitDialog.dismiss();
			}
}
