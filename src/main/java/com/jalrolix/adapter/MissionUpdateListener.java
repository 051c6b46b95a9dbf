/*
 * Receives the result of the mission edit dialog for one row: onItemAdded copies code, name,
 * state, group, category, children and items from the returned Mission onto the list element at
 * owner.position, then refreshes owner.adapter. The index and removal callbacks do nothing.
 */
package com.jalrolix.adapter;

import com.jalrolix.voffice.callback.WorkItemListener;
import com.jalrolix.voffice.work.Mission;

/**
 * Copies the fields of a returned Mission onto the row at owner.position in place, so the list
 * keeps the same object rather than swapping in the new one.
 */
class MissionUpdateListener implements WorkItemListener {
    final MissionMoreClickListener owner;

    MissionUpdateListener(MissionMoreClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onIndexSelected(int index) {
    }

    @Override
    public void onItemAdded(Mission mission) {
        ((Mission) this.owner.adapter.items.get(this.owner.position)).setCode(mission.getCode());
        ((Mission) this.owner.adapter.items.get(this.owner.position)).setName(mission.getName());
        ((Mission) this.owner.adapter.items.get(this.owner.position)).setState(mission.getState());
        ((Mission) this.owner.adapter.items.get(this.owner.position)).setGroup(mission.getGroup());
        ((Mission) this.owner.adapter.items.get(this.owner.position)).setCategory(mission.getCategory());
        ((Mission) this.owner.adapter.items.get(this.owner.position)).setChildren(mission.getChildren());
        ((Mission) this.owner.adapter.items.get(this.owner.position)).setItems(mission.getItems());
        // Rows show the copied fields only after this refresh; without it the list keeps drawing
        // the old values.
        this.owner.adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemRemoved(Mission mission) {
    }
}
