/*
 * Collects resource ids as public static final int constants, each field named after its own
 * value, so code can refer to an id by field rather than by a bare literal. Because every field is
 * a constant expression, the compiler copies its value into each class that reads it; a changed
 * value takes effect there only after those classes are recompiled too.
 */
package com.app.resources;

/**
 * Android resource IDs constant values.
 */
public final class StringRes {

    /**
     * All values here share 0x7F0E in the upper half. For example, 2131624131 is 0x7F0E00C3, entry
     * 195. The lowest value is 2131624105 (entry 169) and the highest is 2131625451 (0x7F0E05EB,
     * entry 1515).
     */
    public static final int resId2131624131=2131624131;
    public static final int resId2131624132=2131624132;
    public static final int resId2131624133=2131624133;
    public static final int resId2131624136=2131624136;
    public static final int resId2131624175=2131624175;
    public static final int resId2131624864=2131624864;
    public static final int resId2131625282=2131625282;
    public static final int resId2131625451=2131625451;
    /**
     * From here the ids are contiguous, entries 169 through 194 (2131624105 to 2131624130), and
     * with the three fields from 2131624131 above the run reaches entry 197; 2131624136 stands
     * apart as entry 200.
     */
    public static final int resId2131624105=2131624105;
    public static final int resId2131624106=2131624106;
    public static final int resId2131624107=2131624107;
    public static final int resId2131624108=2131624108;
    public static final int resId2131624109=2131624109;
    public static final int resId2131624110=2131624110;
    public static final int resId2131624111=2131624111;
    public static final int resId2131624112=2131624112;
    public static final int resId2131624113=2131624113;
    public static final int resId2131624114=2131624114;
    public static final int resId2131624115=2131624115;
    public static final int resId2131624116=2131624116;
    public static final int resId2131624117=2131624117;
    public static final int resId2131624118=2131624118;
    public static final int resId2131624119=2131624119;
    public static final int resId2131624120=2131624120;
    public static final int resId2131624121=2131624121;
    public static final int resId2131624122=2131624122;
    public static final int resId2131624123=2131624123;
    public static final int resId2131624124=2131624124;
    public static final int resId2131624125=2131624125;
    public static final int resId2131624126=2131624126;
    public static final int resId2131624127=2131624127;
    public static final int resId2131624128=2131624128;
    public static final int resId2131624129=2131624129;
    public static final int resId2131624130=2131624130;


    /**
     * The private constructor keeps this constant holder from being instantiated.
     */
    private StringRes() {
    }
}
