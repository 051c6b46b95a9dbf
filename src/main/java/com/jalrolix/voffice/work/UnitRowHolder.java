/*
 * Holds a unit row's views so UnitListAdapter looks them up once per inflated row and
 * OrgUnit.setHolder can hand them to the form.
 */
package com.jalrolix.voffice.work;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One unit row of a mission form: the unit's numbered name, the text box for what that unit
 * does, and the delete icon. The forms read the text box as contentEdit, aliasInput or noteEdit;
 * all three are the same view.
 */
public class UnitRowHolder {
    public TextView nameView;
    /**
     * Left null in rows built without the content box; rows built with it point all three fields
     * at one EditText.
     */
    public EditText contentEdit;
    public EditText aliasInput;
    public EditText noteEdit;
    public ImageView deleteIcon;
}
