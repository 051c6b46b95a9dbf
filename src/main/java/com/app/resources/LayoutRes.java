/*
 * Holds compile-time int Android resource ids named after their own values, in a final class with
 * a private constructor. Every value shares the upper half 0x7F0B, and its entry index is the
 * value minus 2131427328. javac inlines these literals into callers, so a changed value reaches
 * callers only after they are recompiled.
 */
package com.app.resources;

/**
 * Android resource IDs constant values.
 */
public final class LayoutRes {

    /**
     * Worked split: 2131427354 minus 2131427328 is 26, so this id is 0x7F0B001A, with package
     * 0x7F, type 0x0B and entry 0x1A.
     */
    public static final int resId2131427354=2131427354;
    public static final int resId2131427688=2131427688;
    public static final int resId2131427689=2131427689;
    public static final int resId2131427690=2131427690;
    public static final int resId2131427691=2131427691;
    public static final int resId2131427692=2131427692;
    public static final int resId2131427693=2131427693;
    public static final int resId2131427694=2131427694;
    public static final int resId2131427695=2131427695;
    public static final int resId2131427696=2131427696;
    public static final int resId2131427697=2131427697;
    public static final int resId2131427698=2131427698;
    public static final int resId2131427699=2131427699;
    public static final int resId2131427700=2131427700;
    public static final int resId2131427701=2131427701;
    public static final int resId2131427702=2131427702;
    /**
     * The values jump here from entry 0x176 (2131427702) to entry 0x1C2 (2131427778). Indexes
     * between the two have no constant.
     */
    public static final int resId2131427778=2131427778;
    public static final int resId2131427779=2131427779;
    public static final int resId2131427780=2131427780;
    /**
     * 2131427800 is 0x7F0B01D8, entry 472, the highest value in the class.
     */
    public static final int resId2131427800=2131427800;
    /**
     * 2131427328 is exactly 0x7F0B0000, entry 0. The values from here to 2131427353 (entry 0x19),
     * plus 2131427354 at the top, cover entries 0 to 0x1A with no gap.
     */
    public static final int resId2131427328=2131427328;
    public static final int resId2131427329=2131427329;
    public static final int resId2131427330=2131427330;
    public static final int resId2131427331=2131427331;
    public static final int resId2131427332=2131427332;
    public static final int resId2131427333=2131427333;
    public static final int resId2131427334=2131427334;
    public static final int resId2131427335=2131427335;
    public static final int resId2131427336=2131427336;
    public static final int resId2131427337=2131427337;
    public static final int resId2131427338=2131427338;
    public static final int resId2131427339=2131427339;
    public static final int resId2131427340=2131427340;
    public static final int resId2131427341=2131427341;
    public static final int resId2131427342=2131427342;
    public static final int resId2131427343=2131427343;
    public static final int resId2131427344=2131427344;
    public static final int resId2131427345=2131427345;
    public static final int resId2131427346=2131427346;
    public static final int resId2131427347=2131427347;
    public static final int resId2131427348=2131427348;
    public static final int resId2131427349=2131427349;
    public static final int resId2131427350=2131427350;
    public static final int resId2131427351=2131427351;
    public static final int resId2131427352=2131427352;
    public static final int resId2131427353=2131427353;


    /**
     * The private constructor, together with the final modifier, leaves the static fields as the
     * only way to use this class.
     */
    private LayoutRes() {
    }
}
