/*
 * Single-method callback that delivers entered text as one String.
 */
package com.jalrolix.voffice.callback;

public interface TextListener{
    void onTextEntered(String text);
}
