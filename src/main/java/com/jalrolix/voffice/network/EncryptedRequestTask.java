/*
 * Adds no code. The constructor forwards all four arguments, so the body, headers and reply
 * handling are those of AuthenticatedRequestTask.
 */
package com.jalrolix.voffice.network;

import com.jalrolix.voffice.callback.ItemChangeListener;

import java.util.Map;

/**
 * The same encrypted post as AuthenticatedRequestTask; ServerRequest.executeSerial runs it on the
 * serial executor, so these requests go one at a time in order.
 */
class EncryptedRequestTask extends AuthenticatedRequestTask {

    EncryptedRequestTask(ServerRequest request, ItemChangeListener listener, Map params, String action) {
        super(request, listener, params, action);
    }
}
