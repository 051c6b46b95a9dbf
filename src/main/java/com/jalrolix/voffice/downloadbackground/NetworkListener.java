/*
 * Callback pair through which NetworkStateReceiver reports that a connection became available or
 * was lost.
 */
package com.jalrolix.voffice.downloadbackground;

public interface NetworkListener {
    public void onNetworkAvailable();

    public void onNetworkLost();
}
