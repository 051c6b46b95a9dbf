/*
 * Callback passing the selected DepartNode3 along with a View.
 */
package com.jalrolix.voffice.callback;

import android.view.View;

import com.jalrolix.model.DepartNode3;

public  interface ItemSelectListener {

    void onItemSelected(DepartNode3 selectedItem, View view);
}
