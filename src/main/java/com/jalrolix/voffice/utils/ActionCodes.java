/*
 * Gives shared names to integer codes, each a public static final field called CODE_ plus the
 * digits of its own value, for other classes to compare against or pass along. The class holds no
 * logic and no instance state. Every field is a compile-time constant set from a literal, so Java
 * copies its value into each class that reads it. A changed value reaches those classes only after
 * they are recompiled as well.
 */
package com.jalrolix.voffice.utils;

/**
 * The constants are not in numeric order, and the same prefix turns up in several places, so find
 * a code by searching for its number rather than by its position.
 */
public class ActionCodes {

    /**
     * The name repeats the value, but no code ties the two together; changing a value without
     * renaming the field leaves a name that reads as a different number.
     */
    public static final int CODE_15811180 = 15811180;

    public static final int CODE_15811181 = 15811181;

    /**
     * CODE_2045180 has seven digits while CODE_20451800 and CODE_20451803 have eight, so these are
     * distinct codes; adding or dropping one zero turns 2045180 into 20451800, which is another
     * defined code.
     */
    public static final int CODE_2045180 = 2045180;

    public static final int CODE_15811182 = 15811182;

    public static final int CODE_15811183 = 15811183;

    public static final int CODE_15811185 = 15811185;

    public static final int CODE_15811186 = 15811186;

    public static final int CODE_15811188 = 15811188;

    public static final int CODE_15811189 = 15811189;

    public static final int CODE_20451803 = 20451803;

    public static final int CODE_15811190 = 15811190;

    public static final int CODE_20451800 = 20451800;

    public static final int CODE_15811194 = 15811194;

    public static final int CODE_15811195 = 15811195;

    public static final int CODE_15811196 = 15811196;

    public static final int CODE_15811198 = 15811198;

    public static final int CODE_15811199 = 15811199;

    /**
     * The nine-digit codes start here; the largest value in the class, 174957222, stays far below
     * Integer.MAX_VALUE (2147483647), so every code fits an int without overflow.
     */
    public static final int CODE_158111100 = 158111100;

    public static final int CODE_158111103 = 158111103;

    public static final int CODE_158111104 = 158111104;

    public static final int CODE_158111105 = 158111105;

    public static final int CODE_158111106 = 158111106;

    public static final int CODE_158111108 = 158111108;

    public static final int CODE_158111111 = 158111111;

    public static final int CODE_158111112 = 158111112;

    public static final int CODE_158111113 = 158111113;

    public static final int CODE_200 = 200;

    public static final int CODE_18995833 = 18995833;

    public static final int CODE_18995835 = 18995835;

    public static final int CODE_18995836 = 18995836;

    public static final int CODE_18995839 = 18995839;

    public static final int CODE_18995840 = 18995840;

    public static final int CODE_18995841 = 18995841;

    public static final int CODE_18995842 = 18995842;

    public static final int CODE_18995843 = 18995843;

    public static final int CODE_18995844 = 18995844;

    public static final int CODE_18995845 = 18995845;

    public static final int CODE_18995846 = 18995846;

    public static final int CODE_18995849 = 18995849;

    public static final int CODE_18995851 = 18995851;

    public static final int CODE_174957222 = 174957222;

    public static final int CODE_33 = 33;

    public static final int CODE_34 = 34;

    public static final int CODE_35 = 35;

    public static final int CODE_36 = 36;

    public static final int CODE_40 = 40;

    /**
     * CODE_15811185_ALT holds the same value as CODE_15811185, so the two compare equal, and one
     * switch statement cannot list both as case labels because Java rejects duplicate case
     * constants.
     */
    public static final int CODE_15811185_ALT = 15811185;

    /**
     * The seven-digit codes from 1740000 to 1770005 come in runs that begin at a round number and
     * count up by one, with 1750004 declared apart from the rest of its run.
     */
    public static final int CODE_1740000 = 1740000;

    public static final int CODE_1740001 = 1740001;

    public static final int CODE_1750000 = 1750000;

    public static final int CODE_1750001 = 1750001;

    public static final int CODE_1750002 = 1750002;

    public static final int CODE_1750003 = 1750003;

    public static final int CODE_158111114 = 158111114;

    public static final int CODE_158111115 = 158111115;

    public static final int CODE_158111116 = 158111116;

    public static final int CODE_158111117 = 158111117;

    public static final int CODE_158111118 = 158111118;

    public static final int CODE_158111119 = 158111119;

    public static final int CODE_158111120 = 158111120;

    /**
     * CODE_13241802 and CODE_13241803 are the only codes with this prefix; the 18995805 to
     * 18995832 run after them sits numerically below the 18995833 to 18995851 codes declared
     * earlier.
     */
    public static final int CODE_13241802 = 13241802;

    public static final int CODE_13241803 = 13241803;

    public static final int CODE_18995805 = 18995805;

    public static final int CODE_18995806 = 18995806;

    public static final int CODE_18995807 = 18995807;

    public static final int CODE_18995808 = 18995808;

    public static final int CODE_18995809 = 18995809;

    public static final int CODE_18995811 = 18995811;

    public static final int CODE_18995816 = 18995816;

    public static final int CODE_18995820 = 18995820;

    public static final int CODE_18995823 = 18995823;

    public static final int CODE_18995824 = 18995824;

    public static final int CODE_18995825 = 18995825;

    public static final int CODE_18995827 = 18995827;

    public static final int CODE_18995828 = 18995828;

    public static final int CODE_18995829 = 18995829;

    public static final int CODE_18995830 = 18995830;

    public static final int CODE_18995831 = 18995831;

    public static final int CODE_18995832 = 18995832;

    public static final int CODE_26 = 26;

    public static final int CODE_1750004 = 1750004;

    public static final int CODE_1760000 = 1760000;

    public static final int CODE_1770000 = 1770000;

    public static final int CODE_1770001 = 1770001;

    public static final int CODE_1770002 = 1770002;

    public static final int CODE_1770003 = 1770003;

    public static final int CODE_1770004 = 1770004;

    public static final int CODE_1770005 = 1770005;

    public static final int CODE_15811144 = 15811144;

    public static final int CODE_15811146 = 15811146;

    public static final int CODE_15811149 = 15811149;

    public static final int CODE_15811151 = 15811151;

    public static final int CODE_15811152 = 15811152;

    public static final int CODE_15811153 = 15811153;

    public static final int CODE_15811154 = 15811154;

    public static final int CODE_15811155 = 15811155;

    public static final int CODE_15811158 = 15811158;

    public static final int CODE_15811172 = 15811172;

    /**
     * CODE_158111722 to CODE_158111725 have nine digits and are not neighbours of CODE_15811172;
     * each is roughly ten times that value, so confusing the two lengths selects a different code.
     */
    public static final int CODE_158111722 = 158111722;

    public static final int CODE_158111723 = 158111723;

    public static final int CODE_158111724 = 158111724;

    public static final int CODE_2045181 = 2045181;

    public static final int CODE_2045182 = 2045182;

    public static final int CODE_2045183 = 2045183;

    public static final int CODE_158111725 = 158111725;

    public static final int CODE_15811174 = 15811174;

    public static final int CODE_1749571 = 1749571;

    public static final int CODE_15811175 = 15811175;

    public static final int CODE_15811176 = 15811176;

    public static final int CODE_15811177 = 15811177;

    public static final int CODE_15811178 = 15811178;

    public static final int CODE_15811179 = 15811179;
}
