/*
 * Defines int constants named dimenIdN whose value is always 2131165184 plus N, so dimenId26 is
 * 2131165210. They are constant variables, so javac inlines them into referencing classes, and
 * they can be used as case labels in a switch. Changing a literal here does nothing for code
 * compiled against the old value until that code is recompiled. All values lie between 2131165184
 * and 2131165468, a range that no constant in the other five classes falls into.
 */
package com.app.resids;

public final class DimenResIds {
    /**
     * The declarations start at suffix 26 and step by one through dimenId51. dimenId0, the base,
     * comes after them, and dimenId1 to dimenId25 come last.
     */
    public static final int dimenId26 = 2131165210;

    public static final int dimenId27 = 2131165211;

    public static final int dimenId28 = 2131165212;

    public static final int dimenId29 = 2131165213;

    public static final int dimenId30 = 2131165214;

    public static final int dimenId31 = 2131165215;

    public static final int dimenId32 = 2131165216;

    public static final int dimenId33 = 2131165217;

    public static final int dimenId34 = 2131165218;

    public static final int dimenId35 = 2131165219;

    public static final int dimenId36 = 2131165220;

    public static final int dimenId37 = 2131165221;

    public static final int dimenId38 = 2131165222;

    public static final int dimenId39 = 2131165223;

    public static final int dimenId40 = 2131165224;

    public static final int dimenId41 = 2131165225;

    public static final int dimenId42 = 2131165226;

    public static final int dimenId43 = 2131165227;

    public static final int dimenId44 = 2131165228;

    public static final int dimenId45 = 2131165229;

    public static final int dimenId46 = 2131165230;

    public static final int dimenId47 = 2131165231;

    public static final int dimenId48 = 2131165232;

    public static final int dimenId49 = 2131165233;

    public static final int dimenId50 = 2131165234;

    public static final int dimenId51 = 2131165235;

    /**
     * dimenId0 anchors the rule: dimenId51's 2131165235 minus 2131165184 gives 51, and the same
     * subtraction gives the suffix for every other field.
     */
    public static final int dimenId0 = 2131165184;

    public static final int dimenId52 = 2131165236;

    public static final int dimenId53 = 2131165237;

    public static final int dimenId54 = 2131165238;

    public static final int dimenId55 = 2131165239;

    public static final int dimenId56 = 2131165240;

    public static final int dimenId57 = 2131165241;

    public static final int dimenId58 = 2131165242;

    public static final int dimenId59 = 2131165243;

    public static final int dimenId60 = 2131165244;

    public static final int dimenId61 = 2131165245;

    public static final int dimenId62 = 2131165246;

    public static final int dimenId63 = 2131165247;

    public static final int dimenId64 = 2131165248;

    public static final int dimenId65 = 2131165249;

    public static final int dimenId66 = 2131165250;

    public static final int dimenId67 = 2131165251;

    public static final int dimenId68 = 2131165252;

    public static final int dimenId69 = 2131165253;

    public static final int dimenId70 = 2131165254;

    public static final int dimenId71 = 2131165255;

    public static final int dimenId72 = 2131165256;

    public static final int dimenId73 = 2131165257;

    public static final int dimenId74 = 2131165258;

    /**
     * The suffix skips from 74 to 80 and the value skips by the same 6, from 2131165258 to
     * 2131165264, so the name still gives the offset.
     */
    public static final int dimenId80 = 2131165264;

    public static final int dimenId81 = 2131165265;

    /**
     * From 81 to 91 both the suffix and the value (2131165265 to 2131165275) rise by 10.
     */
    public static final int dimenId91 = 2131165275;

    public static final int dimenId92 = 2131165276;

    public static final int dimenId93 = 2131165277;

    public static final int dimenId94 = 2131165278;

    public static final int dimenId95 = 2131165279;

    /**
     * From 95 to 110 both rise by 15: 2131165279 to 2131165294.
     */
    public static final int dimenId110 = 2131165294;

    public static final int dimenId111 = 2131165295;

    /**
     * From 111 to 133 both rise by 22: 2131165295 to 2131165317. dimenId133 to dimenId139 then
     * step by one.
     */
    public static final int dimenId133 = 2131165317;

    public static final int dimenId134 = 2131165318;

    public static final int dimenId135 = 2131165319;

    public static final int dimenId136 = 2131165320;

    public static final int dimenId137 = 2131165321;

    public static final int dimenId138 = 2131165322;

    public static final int dimenId139 = 2131165323;

    /**
     * From 139 to 188 both rise by 49: 2131165323 to 2131165372. The run continues one apart
     * through dimenId202.
     */
    public static final int dimenId188 = 2131165372;

    public static final int dimenId189 = 2131165373;

    public static final int dimenId190 = 2131165374;

    public static final int dimenId191 = 2131165375;

    public static final int dimenId192 = 2131165376;

    public static final int dimenId193 = 2131165377;

    public static final int dimenId194 = 2131165378;

    public static final int dimenId195 = 2131165379;

    public static final int dimenId196 = 2131165380;

    public static final int dimenId197 = 2131165381;

    public static final int dimenId198 = 2131165382;

    public static final int dimenId199 = 2131165383;

    public static final int dimenId200 = 2131165384;

    public static final int dimenId201 = 2131165385;

    public static final int dimenId202 = 2131165386;

    /**
     * From 202 to 277 both rise by 75: 2131165386 to 2131165461. dimenId284 at 2131165468 ends up
     * as the largest value in the class.
     */
    public static final int dimenId277 = 2131165461;

    public static final int dimenId278 = 2131165462;

    public static final int dimenId279 = 2131165463;

    public static final int dimenId280 = 2131165464;

    public static final int dimenId281 = 2131165465;

    public static final int dimenId282 = 2131165466;

    public static final int dimenId283 = 2131165467;

    public static final int dimenId284 = 2131165468;

    /**
     * dimenId1 to dimenId25 sit between dimenId0 and dimenId26 by value. Offsets 0 through 74
     * therefore form an unbroken sequence with one field each.
     */
    public static final int dimenId1 = 2131165185;

    public static final int dimenId2 = 2131165186;

    public static final int dimenId3 = 2131165187;

    public static final int dimenId4 = 2131165188;

    public static final int dimenId5 = 2131165189;

    public static final int dimenId6 = 2131165190;

    public static final int dimenId7 = 2131165191;

    public static final int dimenId8 = 2131165192;

    public static final int dimenId9 = 2131165193;

    public static final int dimenId10 = 2131165194;

    public static final int dimenId11 = 2131165195;

    public static final int dimenId12 = 2131165196;

    public static final int dimenId13 = 2131165197;

    public static final int dimenId14 = 2131165198;

    public static final int dimenId15 = 2131165199;

    public static final int dimenId16 = 2131165200;

    public static final int dimenId17 = 2131165201;

    public static final int dimenId18 = 2131165202;

    public static final int dimenId19 = 2131165203;

    public static final int dimenId20 = 2131165204;

    public static final int dimenId21 = 2131165205;

    public static final int dimenId22 = 2131165206;

    public static final int dimenId23 = 2131165207;

    public static final int dimenId24 = 2131165208;

    public static final int dimenId25 = 2131165209;




    /**
     * No instance can be made. Callers reference the values as DimenResIds.dimenIdN and get the
     * inlined literal.
     */
    private DimenResIds() {
    }

}
