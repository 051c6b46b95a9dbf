/*
 * Broadcast receiver bound to one PersonalWorkFragment; it ignores the intent's action and extras
 * and always calls reloadAll on the fragment.
 */
package com.jalrolix.voffice.workpersonal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A request was deleted or changed elsewhere: the sent list reloads from its first page.
 */
class DeleteReceiver extends BroadcastReceiver {
    final PersonalWorkFragment fragment;

    DeleteReceiver(PersonalWorkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.reloadAll();
    }
}
