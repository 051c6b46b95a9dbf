/*
 * Holds compile-time int resource ids sharing the upper half 0x7F0A, from entry 0 (2131361792) to
 * entry 0x0E (2131361806).
 */
package com.app.resources;

/**
 * Android resource IDs constant values.
 */
public final class IntegerRes {

    public static final int resId2131361792=2131361792;
    public static final int resId2131361793=2131361793;
    public static final int resId2131361794=2131361794;
    public static final int resId2131361795=2131361795;
    public static final int resId2131361806=2131361806;


    private IntegerRes() {
    }
}
