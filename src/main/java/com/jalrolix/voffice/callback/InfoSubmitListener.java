/*
 * Callback carrying four strings, name, phone, email and depart, in that order.
 */
package com.jalrolix.voffice.callback;

public interface InfoSubmitListener {
    void onInfoSubmitted(String name, String phone, String email, String depart);
}
