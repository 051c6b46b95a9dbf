/*
 * Holds five int constants, each equal in hexadecimal to the eight digits ending its name, for
 * example 0x7F0A0000 = 2131361792.
 */
package com.app.resids;

public final class Layouts {

    public static final int layout7F0A0000 = 2131361792;
    public static final int layout7F0A0001 = 2131361793;
    public static final int layout7F0A0002 = 2131361794;
    public static final int layout7F0A0003 = 2131361795;
    public static final int layout7F0A000E = 2131361806;

    private Layouts() {

    }
}
