/*
 * Holds Android layout resource ids as int constants that the compiler inlines wherever they are
 * read. Every LAYOUT_n equals LAYOUT_00 plus n, so the suffix is the offset from the base id,
 * though the lines are not in numeric order.
 */
package com.jalrolix.voffice.resources;

/**
 * Layout resource ids.
 */
public final class LayoutIds {
    /**
     * Offsets 26 to 51: LAYOUT_26 is 2130903040 + 26 = 2130903066, and the value rises by one per
     * line.
     */
    public static final int LAYOUT_26 = 2130903066;
    public static final int LAYOUT_27 = 2130903067;
    public static final int LAYOUT_28 = 2130903068;
    public static final int LAYOUT_29 = 2130903069;
    public static final int LAYOUT_30 = 2130903070;
    public static final int LAYOUT_31 = 2130903071;
    public static final int LAYOUT_32 = 2130903072;
    public static final int LAYOUT_33 = 2130903073;
    public static final int LAYOUT_34 = 2130903074;
    public static final int LAYOUT_35 = 2130903075;
    public static final int LAYOUT_36 = 2130903076;
    public static final int LAYOUT_37 = 2130903077;
    public static final int LAYOUT_38 = 2130903078;
    public static final int LAYOUT_39 = 2130903079;
    public static final int LAYOUT_40 = 2130903080;
    public static final int LAYOUT_41 = 2130903081;
    public static final int LAYOUT_42 = 2130903082;
    public static final int LAYOUT_43 = 2130903083;
    public static final int LAYOUT_44 = 2130903084;
    public static final int LAYOUT_45 = 2130903085;
    public static final int LAYOUT_46 = 2130903086;
    public static final int LAYOUT_47 = 2130903087;
    public static final int LAYOUT_48 = 2130903088;
    public static final int LAYOUT_49 = 2130903089;
    public static final int LAYOUT_50 = 2130903090;
    public static final int LAYOUT_51 = 2130903091;
    /**
     * Base id, offset 0; in hex 0x7F030000, whose low 16 bits are zero, leaving them to carry each
     * offset.
     */
    public static final int LAYOUT_00 = 2130903040;
    /**
     * Offsets 52 to 55; LAYOUT_55 = 2130903040 + 55 = 2130903095 is the highest value here.
     */
    public static final int LAYOUT_52 = 2130903092;
    public static final int LAYOUT_53 = 2130903093;
    public static final int LAYOUT_54 = 2130903094;
    public static final int LAYOUT_55 = 2130903095;
    /**
     * Offsets 1 to 25 fill the gap below LAYOUT_26, so offsets 0 through 55 each occur once, 56
     * constants in all.
     */
    public static final int LAYOUT_01 = 2130903041;
    public static final int LAYOUT_02 = 2130903042;
    public static final int LAYOUT_03 = 2130903043;
    public static final int LAYOUT_04 = 2130903044;
    public static final int LAYOUT_05 = 2130903045;
    public static final int LAYOUT_06 = 2130903046;
    public static final int LAYOUT_07 = 2130903047;
    public static final int LAYOUT_08 = 2130903048;
    public static final int LAYOUT_09 = 2130903049;
    public static final int LAYOUT_10 = 2130903050;
    public static final int LAYOUT_11 = 2130903051;
    public static final int LAYOUT_12 = 2130903052;
    public static final int LAYOUT_13 = 2130903053;
    public static final int LAYOUT_14 = 2130903054;
    public static final int LAYOUT_15 = 2130903055;
    public static final int LAYOUT_16 = 2130903056;
    public static final int LAYOUT_17 = 2130903057;
    public static final int LAYOUT_18 = 2130903058;
    public static final int LAYOUT_19 = 2130903059;
    public static final int LAYOUT_20 = 2130903060;
    public static final int LAYOUT_21 = 2130903061;
    public static final int LAYOUT_22 = 2130903062;
    public static final int LAYOUT_23 = 2130903063;
    public static final int LAYOUT_24 = 2130903064;
    /**
     * LAYOUT_25 = 2130903065 is one below LAYOUT_26; a further constant would need offset 56 or
     * above to stay unique.
     */
    public static final int LAYOUT_25 = 2130903065;
}
