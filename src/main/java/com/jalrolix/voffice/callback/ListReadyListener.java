/*
 * Callback handing over a named list as a raw, untyped ArrayList.
 */
package com.jalrolix.voffice.callback;

import java.util.ArrayList;

public interface ListReadyListener {
    void onListReady(String listName, ArrayList data);

}
