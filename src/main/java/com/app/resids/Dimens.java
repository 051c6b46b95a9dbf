/*
 * Holds 32 int constants, used only as static fields such as Dimens.dimen7F0E00A9, since the final
 * class cannot be subclassed and its only constructor is private. Every value, written in
 * hexadecimal, equals the eight hex digits that end its field's name. That puts every value under
 * the upper half 0x7F0E, and no two fields share a value.
 */
package com.app.resids;

public final class Dimens {

    /**
     * Worked check: 0x7F0E0000 is 2131623936, and adding 0xA9 = 169 gives 2131624105; the
     * following 28 lines each add one, up to 2131624133.
     */
    public static final int dimen7F0E00A9 = 2131624105;
    public static final int dimen7F0E00AA = 2131624106;
    public static final int dimen7F0E00AB = 2131624107;
    public static final int dimen7F0E00AC = 2131624108;
    public static final int dimen7F0E00AD = 2131624109;
    public static final int dimen7F0E00AE = 2131624110;
    public static final int dimen7F0E00AF = 2131624111;
    public static final int dimen7F0E00B0 = 2131624112;
    public static final int dimen7F0E00B1 = 2131624113;
    public static final int dimen7F0E00B2 = 2131624114;
    public static final int dimen7F0E00B3 = 2131624115;
    public static final int dimen7F0E00B4 = 2131624116;
    public static final int dimen7F0E00B5 = 2131624117;
    public static final int dimen7F0E00B6 = 2131624118;
    public static final int dimen7F0E00B7 = 2131624119;
    public static final int dimen7F0E00B8 = 2131624120;
    public static final int dimen7F0E00B9 = 2131624121;
    public static final int dimen7F0E00BA = 2131624122;
    public static final int dimen7F0E00BB = 2131624123;
    public static final int dimen7F0E00BC = 2131624124;
    public static final int dimen7F0E00BD = 2131624125;
    public static final int dimen7F0E00BE = 2131624126;
    public static final int dimen7F0E00BF = 2131624127;
    public static final int dimen7F0E00C0 = 2131624128;
    public static final int dimen7F0E00C1 = 2131624129;
    public static final int dimen7F0E00C2 = 2131624130;
    public static final int dimen7F0E00C3 = 2131624131;
    public static final int dimen7F0E00C4 = 2131624132;
    public static final int dimen7F0E00C5 = 2131624133;
    /**
     * The run breaks here: 0x7F0E00EF is 2131624175, 42 above the previous value, and the last two
     * jump further still.
     */
    public static final int dimen7F0E00EF = 2131624175;
    public static final int dimen7F0E0542 = 2131625282;
    public static final int dimen7F0E05EB = 2131625451;

    private Dimens() {

    }
}
