/*
 * Pairs a MissionFormView with the MissionListAdapter that created this holder.
 */
package com.jalrolix.adapter;

import com.jalrolix.voffice.work.MissionFormView;

public class ItemDataHolder {
    public MissionFormView data;
    final MissionListAdapter owner;

    public ItemDataHolder(MissionListAdapter owner) {
        this.owner = owner;
    }
}
