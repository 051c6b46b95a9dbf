package com.jalrolix.adapter;

import com.jalrolix.voffice.work.MissionItemView;

/**
 * Holds one MissionItemView for a row of MissionItemListAdapter; data starts null until something
 * assigns it.
 */
class ItemHolder  {
    MissionItemView data;
    final MissionItemListAdapter owner;

    ItemHolder(MissionItemListAdapter missionItemListAdapter) {
        this.owner = missionItemListAdapter;
    }
}
