/*
 * Callback passing a clicked DepartNode together with a View.
 */
package com.jalrolix.voffice.callback;

import android.view.View;

import com.jalrolix.model.DepartNode;

public interface ItemClickListener {
    void onItemClicked(DepartNode data, View view);
}
