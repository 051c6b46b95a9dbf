/*
 * Maps names of the form colorIdN to int constants, each equal to 2131230720 plus N, so every
 * field's suffix is its offset from colorId0. The fields are static final with literal
 * initializers, so javac copies their values into any class that reads them, and an edited value
 * only reaches callers that are recompiled. The values span 2131230720 to 2131231299, above every
 * constant in AttrResIds, LayoutResIds, IdResIds, StringResIds and DimenResIds, so no color value
 * equals a value from those classes.
 */
package com.app.resids;

public final class ColorResIds {
    /**
     * The fields are declared as 26 to 51, then 0, then 52 onward, with 1 to 25 at the end; the
     * order has no effect on the values because each is a literal.
     */
    public static final int colorId26 = 2131230746;
    public static final int colorId27 = 2131230747;
    public static final int colorId28 = 2131230748;
    public static final int colorId29 = 2131230749;
    public static final int colorId30 = 2131230750;
    public static final int colorId31 = 2131230751;
    public static final int colorId32 = 2131230752;
    public static final int colorId33 = 2131230753;
    public static final int colorId34 = 2131230754;
    public static final int colorId35 = 2131230755;
    public static final int colorId36 = 2131230756;
    public static final int colorId37 = 2131230757;
    public static final int colorId38 = 2131230758;
    public static final int colorId39 = 2131230759;
    public static final int colorId40 = 2131230760;
    public static final int colorId41 = 2131230761;
    public static final int colorId42 = 2131230762;
    public static final int colorId43 = 2131230763;
    public static final int colorId44 = 2131230764;
    public static final int colorId45 = 2131230765;
    public static final int colorId46 = 2131230766;
    public static final int colorId47 = 2131230767;
    public static final int colorId48 = 2131230768;
    public static final int colorId49 = 2131230769;
    public static final int colorId50 = 2131230770;
    public static final int colorId51 = 2131230771;
    /**
     * colorId0 is the base of the offset rule: colorId26's 2131230746 minus 2131230720 gives 26.
     */
    public static final int colorId0 = 2131230720;
    public static final int colorId52 = 2131230772;
    public static final int colorId53 = 2131230773;
    public static final int colorId54 = 2131230774;
    public static final int colorId55 = 2131230775;
    public static final int colorId56 = 2131230776;
    public static final int colorId57 = 2131230777;
    public static final int colorId58 = 2131230778;
    public static final int colorId59 = 2131230779;
    public static final int colorId60 = 2131230780;
    public static final int colorId61 = 2131230781;
    public static final int colorId62 = 2131230782;
    public static final int colorId63 = 2131230783;
    public static final int colorId64 = 2131230784;
    public static final int colorId65 = 2131230785;
    public static final int colorId66 = 2131230786;
    public static final int colorId67 = 2131230787;
    public static final int colorId68 = 2131230788;
    public static final int colorId69 = 2131230789;
    public static final int colorId70 = 2131230790;
    public static final int colorId71 = 2131230791;
    public static final int colorId72 = 2131230792;
    public static final int colorId73 = 2131230793;
    public static final int colorId74 = 2131230794;
    public static final int colorId75 = 2131230795;
    public static final int colorId76 = 2131230796;
    public static final int colorId77 = 2131230797;
    public static final int colorId78 = 2131230798;
    public static final int colorId79 = 2131230799;
    public static final int colorId80 = 2131230800;
    public static final int colorId81 = 2131230801;
    /**
     * After colorId82 the suffix jumps to 334 and the value jumps by the same 252, from 2131230802
     * to 2131231054, so the suffix still equals the offset across the jump.
     */
    public static final int colorId82 = 2131230802;
    public static final int colorId334 = 2131231054;
    /**
     * The next jump is also matched: 484 minus 334 is 150, and 2131231204 minus 2131231054 is 150;
     * from here the run rises by one per field up to colorId495.
     */
    public static final int colorId484 = 2131231204;
    public static final int colorId485 = 2131231205;
    public static final int colorId486 = 2131231206;
    public static final int colorId487 = 2131231207;
    public static final int colorId488 = 2131231208;
    public static final int colorId489 = 2131231209;
    public static final int colorId490 = 2131231210;
    public static final int colorId491 = 2131231211;
    public static final int colorId492 = 2131231212;
    public static final int colorId493 = 2131231213;
    public static final int colorId494 = 2131231214;
    public static final int colorId495 = 2131231215;
    /**
     * colorId578 and colorId579 hold the two largest values, 2131231298 and 2131231299. Under the
     * same rule a new colorIdN would get 2131230720 plus N. An int literal above 2147483647 fails
     * to compile.
     */
    public static final int colorId578 = 2131231298;
    public static final int colorId579 = 2131231299;
    /**
     * colorId1 to colorId25 fill offsets 1 to 25 between colorId0 and colorId26, so every offset
     * from 0 through 82 has exactly one field.
     */
    public static final int colorId1 = 2131230721;
    public static final int colorId2 = 2131230722;
    public static final int colorId3 = 2131230723;
    public static final int colorId4 = 2131230724;
    public static final int colorId5 = 2131230725;
    public static final int colorId6 = 2131230726;
    public static final int colorId7 = 2131230727;
    public static final int colorId8 = 2131230728;
    public static final int colorId9 = 2131230729;
    public static final int colorId10 = 2131230730;
    public static final int colorId11 = 2131230731;
    public static final int colorId12 = 2131230732;
    public static final int colorId13 = 2131230733;
    public static final int colorId14 = 2131230734;
    public static final int colorId15 = 2131230735;
    public static final int colorId16 = 2131230736;
    public static final int colorId17 = 2131230737;
    public static final int colorId18 = 2131230738;
    public static final int colorId19 = 2131230739;
    public static final int colorId20 = 2131230740;
    public static final int colorId21 = 2131230741;
    public static final int colorId22 = 2131230742;
    public static final int colorId23 = 2131230743;
    public static final int colorId24 = 2131230744;
    public static final int colorId25 = 2131230745;




    /**
     * With no instances possible, the constants are read only through the class name, for example
     * ColorResIds.colorId0.
     */
    private ColorResIds() {
    }

}
