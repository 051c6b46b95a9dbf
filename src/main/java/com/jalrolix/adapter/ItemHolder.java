package com.jalrolix.adapter;

import com.jalrolix.voffice.work.MissionItemView;

/**
 * Holds one MissionItemView for a row of MissionListAdapter2; data starts null until something
 * assigns it.
 */
class ItemHolder  {
    MissionItemView data;
    final MissionListAdapter2 owner;

    ItemHolder(MissionListAdapter2 missionListAdapter2) {
        this.owner = missionListAdapter2;
    }
}
