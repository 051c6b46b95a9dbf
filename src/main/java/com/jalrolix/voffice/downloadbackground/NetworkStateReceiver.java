/*
 * Turns connectivity broadcasts into a three-state flag and pushes it to every registered
 * NetworkListener. onReceive sets connected to true for a connected Wi-Fi network and to false
 * when the broadcast reports no connectivity, then notifies all listeners. addListener also tells
 * a newcomer the last known state right away, so late registrants are not left waiting for the
 * next broadcast.
 */
package com.jalrolix.voffice.downloadbackground;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells registered listeners whether a Wi-Fi connection is available
 */
public class NetworkStateReceiver extends BroadcastReceiver {

    protected List<NetworkListener> listeners;
    /**
     * null means no broadcast has set a state yet; listeners are not called while it is null.
     */
    protected Boolean connected;

    public NetworkStateReceiver() {
        listeners = new ArrayList<NetworkListener>();
        connected = null;
    }

    /**
     * Notify Listeners
     */
    private void notifyListeners() {
        for (NetworkListener message : listeners) {
            notifyListener(message);
        }
    }

    /**
     * Notify one listener of the last known state, if any
     */
    private void notifyListener(NetworkListener listener) {
        if (connected == null || listener == null) {
            return;
        }

        if (connected == true) {
            listener.onNetworkAvailable();
        } else {
            listener.onNetworkLost();
        }
    }

    /**
     * Add Listener
     */
    public void addListener(NetworkListener message) {
        listeners.add(message);
        // New listeners get the current state immediately, unless it is still unknown.
        notifyListener(message);
    }

    /**
     * Remove Listener
     */
    public void removeListener(NetworkListener message) {
        listeners.remove(message);
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // Intents without extras are ignored, and the stored state is left as it was.
        if (intent == null || intent.getExtras() == null) {
            return;
        }

        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo can return null when no network is active, which is why it is
        // checked below.
        NetworkInfo ni = manager.getActiveNetworkInfo();

        // Only a connected Wi-Fi network counts as available. A connected mobile network without
        // the no-connectivity extra leaves connected unchanged.
        if (ni != null && ni.getType() == ConnectivityManager.TYPE_WIFI && ni.getState() == NetworkInfo.State.CONNECTED) {
            connected = true;
        } else if (intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, Boolean.FALSE)) {
            connected = false;
        }

        // All listeners are notified on every handled broadcast, even when the state did not
        // change.
        notifyListeners();
    }
}
