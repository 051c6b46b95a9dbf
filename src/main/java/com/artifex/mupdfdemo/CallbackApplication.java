/*
 * Relays strings to one static listener, which is installed by assigning the public callback
 * field.
 */
package com.artifex.mupdfdemo;

public abstract class CallbackApplication{
    public static final class MuPDFCallbackClass {

        private static String gaiStr = "";
        public static MuPDFCallbackInterface callback = null;

        /**
         * Without a listener the string is dropped, not stored, so a listener set later never
         * receives it.
         */
        static void sendGaiView(String _gaiStr) {
            if (callback != null) {
                gaiStr = _gaiStr;
                callback.callbackMethod(gaiStr);
            }
        }

        public MuPDFCallbackClass() {
            super();
        }
    }
    public static interface MuPDFCallbackInterface {
        public void callbackMethod(String sendStatus);
    }
}
