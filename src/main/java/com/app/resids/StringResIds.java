/*
 * Declares int constants named stringIdN, each set to 2131099697 plus N, so stringId37 is
 * 2131099734. Every field follows this suffix-equals-offset rule, including across the jumps in
 * suffix numbering. As static final fields with literal values they are inlined by javac into
 * callers, so a changed value needs those callers rebuilt. The range 2131099697 to 2131099903 lies
 * above IdResIds and below DimenResIds, so no string constant equals a constant in the other
 * classes.
 */
package com.app.resids;

public final class StringResIds {
    /**
     * The first declared pair is 37 and 38. The next pair is 41 and 42, and the value steps by the
     * same 3, from 2131099735 to 2131099738.
     */
    public static final int stringId37 = 2131099734;

    public static final int stringId38 = 2131099735;

    public static final int stringId41 = 2131099738;

    public static final int stringId42 = 2131099739;

    /**
     * From 42 to 55 both step by 13: 2131099739 to 2131099752. The run then rises one apart to
     * stringId60.
     */
    public static final int stringId55 = 2131099752;

    public static final int stringId56 = 2131099753;

    public static final int stringId57 = 2131099754;

    public static final int stringId58 = 2131099755;

    public static final int stringId59 = 2131099756;

    public static final int stringId60 = 2131099757;

    /**
     * From 60 to 70 both step by 10: 2131099757 to 2131099767.
     */
    public static final int stringId70 = 2131099767;

    public static final int stringId71 = 2131099768;

    /**
     * From 71 to 101 both step by 30: 2131099768 to 2131099798.
     */
    public static final int stringId101 = 2131099798;

    public static final int stringId102 = 2131099799;

    public static final int stringId103 = 2131099800;

    public static final int stringId104 = 2131099801;

    /**
     * From 104 to 113 both step by 9, and from 113 to 127 both step by 14: 2131099801, 2131099810,
     * 2131099824.
     */
    public static final int stringId113 = 2131099810;

    public static final int stringId127 = 2131099824;

    public static final int stringId128 = 2131099825;

    /**
     * From 128 to 132 both step by 4: 2131099825 to 2131099829.
     */
    public static final int stringId132 = 2131099829;

    public static final int stringId133 = 2131099830;

    /**
     * From 133 to 145 both step by 12: 2131099830 to 2131099842.
     */
    public static final int stringId145 = 2131099842;

    public static final int stringId146 = 2131099843;

    public static final int stringId147 = 2131099844;

    public static final int stringId148 = 2131099845;

    public static final int stringId149 = 2131099846;

    /**
     * stringId0 is the base. stringId145's 2131099842 minus 2131099697 gives 145, and the same
     * subtraction yields every other suffix.
     */
    public static final int stringId0 = 2131099697;

    public static final int stringId150 = 2131099847;

    public static final int stringId151 = 2131099848;

    public static final int stringId152 = 2131099849;

    public static final int stringId153 = 2131099850;

    public static final int stringId154 = 2131099851;

    public static final int stringId155 = 2131099852;

    public static final int stringId156 = 2131099853;

    public static final int stringId157 = 2131099854;

    public static final int stringId158 = 2131099855;

    public static final int stringId159 = 2131099856;

    public static final int stringId160 = 2131099857;

    public static final int stringId161 = 2131099858;

    public static final int stringId162 = 2131099859;

    public static final int stringId163 = 2131099860;

    public static final int stringId164 = 2131099861;

    public static final int stringId165 = 2131099862;

    public static final int stringId166 = 2131099863;

    public static final int stringId167 = 2131099864;

    /**
     * From 167 to 170 both step by 3: 2131099864 to 2131099867.
     */
    public static final int stringId170 = 2131099867;

    public static final int stringId171 = 2131099868;

    public static final int stringId172 = 2131099869;

    public static final int stringId173 = 2131099870;

    public static final int stringId174 = 2131099871;

    public static final int stringId175 = 2131099872;

    /**
     * From 175 to 183 both step by 8: 2131099872 to 2131099880.
     */
    public static final int stringId183 = 2131099880;

    public static final int stringId184 = 2131099881;

    public static final int stringId185 = 2131099882;

    public static final int stringId186 = 2131099883;

    public static final int stringId187 = 2131099884;

    public static final int stringId188 = 2131099885;

    /**
     * From 188 to 205 both step by 17: 2131099885 to 2131099902. stringId206, 2131099903, is the
     * largest value in the class.
     */
    public static final int stringId205 = 2131099902;

    public static final int stringId206 = 2131099903;

    /**
     * stringId1 to stringId25 hold 2131099698 to 2131099722. Offsets 0 through 25 are therefore
     * contiguous, and the next field by value is stringId37.
     */
    public static final int stringId1 = 2131099698;

    public static final int stringId2 = 2131099699;

    public static final int stringId3 = 2131099700;

    public static final int stringId4 = 2131099701;

    public static final int stringId5 = 2131099702;

    public static final int stringId6 = 2131099703;

    public static final int stringId7 = 2131099704;

    public static final int stringId8 = 2131099705;

    public static final int stringId9 = 2131099706;

    public static final int stringId10 = 2131099707;

    public static final int stringId11 = 2131099708;

    public static final int stringId12 = 2131099709;

    public static final int stringId13 = 2131099710;

    public static final int stringId14 = 2131099711;

    public static final int stringId15 = 2131099712;

    public static final int stringId16 = 2131099713;

    public static final int stringId17 = 2131099714;

    public static final int stringId18 = 2131099715;

    public static final int stringId19 = 2131099716;

    public static final int stringId20 = 2131099717;

    public static final int stringId21 = 2131099718;

    public static final int stringId22 = 2131099719;

    public static final int stringId23 = 2131099720;

    public static final int stringId24 = 2131099721;

    public static final int stringId25 = 2131099722;

    /**
     * No instance can be created. The constants are reached as StringResIds.stringIdN, and their
     * literals are compiled into each caller.
     */
    private StringResIds() {
    }

}
