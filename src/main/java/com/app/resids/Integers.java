/*
 * Holds 47 int constants whose values, in hexadecimal, repeat the eight hex digits ending each
 * name, all with upper half 0x7F0B. The class cannot be instantiated from outside or subclassed.
 * One field is filled in by a static block rather than a literal initializer.
 */
package com.app.resids;

public final class Integers {

    /**
     * Worked check: 0x7F0B0000 is 2131427328; the first 27 fields run from 2131427328 through
     * 2131427354 (0x7F0B001A) without a gap.
     */
    public static final int integer7F0B0000 = 2131427328;
    public static final int integer7F0B0001 = 2131427329;
    public static final int integer7F0B0002 = 2131427330;
    public static final int integer7F0B0003 = 2131427331;
    public static final int integer7F0B0004 = 2131427332;
    public static final int integer7F0B0005 = 2131427333;
    public static final int integer7F0B0006 = 2131427334;
    public static final int integer7F0B0007 = 2131427335;
    public static final int integer7F0B0008 = 2131427336;
    public static final int integer7F0B0009 = 2131427337;
    public static final int integer7F0B000A = 2131427338;
    public static final int integer7F0B000B = 2131427339;
    public static final int integer7F0B000C = 2131427340;
    public static final int integer7F0B000D = 2131427341;
    public static final int integer7F0B000E = 2131427342;
    public static final int integer7F0B000F = 2131427343;
    public static final int integer7F0B0010 = 2131427344;
    public static final int integer7F0B0011 = 2131427345;
    public static final int integer7F0B0012 = 2131427346;
    public static final int integer7F0B0013 = 2131427347;
    public static final int integer7F0B0014 = 2131427348;
    public static final int integer7F0B0015 = 2131427349;
    public static final int integer7F0B0016 = 2131427350;
    public static final int integer7F0B0017 = 2131427351;
    public static final int integer7F0B0018 = 2131427352;
    public static final int integer7F0B0019 = 2131427353;
    public static final int integer7F0B001A = 2131427354;
    /**
     * The values jump by 334 here, from 0x7F0B001A to 0x7F0B0168 (2131427688), then climb by one
     * for 15 fields up to 0x7F0B0176.
     */
    public static final int integer7F0B0168 = 2131427688;
    public static final int integer7F0B0169 = 2131427689;
    public static final int integer7F0B016A = 2131427690;
    public static final int integer7F0B016B = 2131427691;
    public static final int integer7F0B016C = 2131427692;
    public static final int integer7F0B016D = 2131427693;
    public static final int integer7F0B016E = 2131427694;
    public static final int integer7F0B016F = 2131427695;
    public static final int integer7F0B0170 = 2131427696;
    public static final int integer7F0B0171 = 2131427697;
    public static final int integer7F0B0172 = 2131427698;
    public static final int integer7F0B0173 = 2131427699;
    public static final int integer7F0B0174 = 2131427700;
    public static final int integer7F0B0175 = 2131427701;
    public static final int integer7F0B0176 = 2131427702;
    /**
     * Another jump, from 2131427702 to 2131427778 (0x7F0B01C2), followed by three consecutive
     * values and then 0x7F0B01D8.
     */
    public static final int integer7F0B01C2 = 2131427778;
    public static final int integer7F0B01C3 = 2131427779;
    public static final int integer7F0B01C4 = 2131427780;
    public static final int integer7F0B01D8 = 2131427800;
    /**
     * Not a compile-time constant, because its value comes from the static block. Callers read it
     * at run time, it cannot be a switch case label, and its first read from another class
     * initializes Integers.
     */
    public static final int integer7F0B01ED;

    static {
        // Gives 2131427821, which is 0x7F0B01ED; Java requires this to stay the field's only
        // assignment.
        integer7F0B01ED = 2131427821;
    }

    private Integers() {

    }
}
