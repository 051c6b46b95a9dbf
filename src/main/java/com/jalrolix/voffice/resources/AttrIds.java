/*
 * Holds Android attribute resource ids as int compile-time constants, which the compiler inlines
 * into any class that reads them. Every ATTR_n equals ATTR_00 plus n, so the name suffix is the
 * offset from the base id; the declaration order is not numeric order.
 */
package com.jalrolix.voffice.resources;

/**
 * Attribute resource ids.
 */
public final class AttrIds {
    /**
     * Offsets 26 to 51 come first: ATTR_26 is 2130771968 + 26 = 2130771994, and each following
     * line adds one.
     */
    public static final int ATTR_26 = 2130771994;
    public static final int ATTR_27 = 2130771995;
    public static final int ATTR_28 = 2130771996;
    public static final int ATTR_29 = 2130771997;
    public static final int ATTR_30 = 2130771998;
    public static final int ATTR_31 = 2130771999;
    public static final int ATTR_32 = 2130772000;
    public static final int ATTR_33 = 2130772001;
    public static final int ATTR_34 = 2130772002;
    public static final int ATTR_35 = 2130772003;
    public static final int ATTR_36 = 2130772004;
    public static final int ATTR_37 = 2130772005;
    public static final int ATTR_38 = 2130772006;
    public static final int ATTR_39 = 2130772007;
    public static final int ATTR_40 = 2130772008;
    public static final int ATTR_41 = 2130772009;
    public static final int ATTR_42 = 2130772010;
    public static final int ATTR_43 = 2130772011;
    public static final int ATTR_44 = 2130772012;
    public static final int ATTR_45 = 2130772013;
    public static final int ATTR_46 = 2130772014;
    public static final int ATTR_47 = 2130772015;
    public static final int ATTR_48 = 2130772016;
    public static final int ATTR_49 = 2130772017;
    public static final int ATTR_50 = 2130772018;
    public static final int ATTR_51 = 2130772019;
    /**
     * Base id, offset 0; in hex it is 0x7F010000, so its low 16 bits are zero and carry each
     * constant's offset.
     */
    public static final int ATTR_00 = 2130771968;
    /**
     * Offsets 52 to 61 continue here; ATTR_61 = 2130771968 + 61 = 2130772029 is the largest value
     * in the class.
     */
    public static final int ATTR_52 = 2130772020;
    public static final int ATTR_53 = 2130772021;
    public static final int ATTR_54 = 2130772022;
    public static final int ATTR_55 = 2130772023;
    public static final int ATTR_56 = 2130772024;
    public static final int ATTR_57 = 2130772025;
    public static final int ATTR_58 = 2130772026;
    public static final int ATTR_59 = 2130772027;
    public static final int ATTR_60 = 2130772028;
    public static final int ATTR_61 = 2130772029;
    /**
     * Offsets 1 to 25 fill the gap below ATTR_26, so offsets 0 through 61 each appear exactly
     * once, 62 constants in all.
     */
    public static final int ATTR_01 = 2130771969;
    public static final int ATTR_02 = 2130771970;
    public static final int ATTR_03 = 2130771971;
    public static final int ATTR_04 = 2130771972;
    public static final int ATTR_05 = 2130771973;
    public static final int ATTR_06 = 2130771974;
    public static final int ATTR_07 = 2130771975;
    public static final int ATTR_08 = 2130771976;
    public static final int ATTR_09 = 2130771977;
    public static final int ATTR_10 = 2130771978;
    public static final int ATTR_11 = 2130771979;
    public static final int ATTR_12 = 2130771980;
    public static final int ATTR_13 = 2130771981;
    public static final int ATTR_14 = 2130771982;
    public static final int ATTR_15 = 2130771983;
    public static final int ATTR_16 = 2130771984;
    public static final int ATTR_17 = 2130771985;
    public static final int ATTR_18 = 2130771986;
    public static final int ATTR_19 = 2130771987;
    public static final int ATTR_20 = 2130771988;
    public static final int ATTR_21 = 2130771989;
    public static final int ATTR_22 = 2130771990;
    public static final int ATTR_23 = 2130771991;
    public static final int ATTR_24 = 2130771992;
    /**
     * ATTR_25 = 2130771993 sits one below ATTR_26, so no offset is skipped; a further constant
     * would need offset 62 or above to avoid clashing.
     */
    public static final int ATTR_25 = 2130771993;
}
