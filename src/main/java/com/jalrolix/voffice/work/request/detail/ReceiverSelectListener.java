/*
 * Applies a choice made in ForwardRequestActivity's receiver OptionPopup. The picked option's id
 * indexes activity.receivers, and that entry becomes selectedReceiver, with its email shown in
 * tvReceiver.
 */
package com.jalrolix.voffice.work.request.detail;

import com.jalrolix.voffice.common.ItemActionListener;
import com.jalrolix.voffice.common.OptionItem;
import com.jalrolix.voffice.common.OptionPopup;
import com.jalrolix.voffice.workpersonal.createoredit.SelectableItem;

/**
 * Takes the picked receiver: the option id is its index in the receiver list.
 */
class ReceiverSelectListener implements ItemActionListener {
    final ForwardRequestActivity activity;

    ReceiverSelectListener(ForwardRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemAction(OptionPopup popup, int position, int action) {
        OptionItem item = popup.getItem(position);
        // An id outside the list is ignored and the earlier receiver stays. With 3 receivers, only
        // ids 0 to 2 are taken.
        if (item.getId() >= 0 && item.getId() < activity.receivers.size()) {
            activity.selectedReceiver = (SelectableItem) activity.receivers.get(item.getId());
            activity.tvReceiver.setText(activity.selectedReceiver.getEmail());
        }
    }
}
