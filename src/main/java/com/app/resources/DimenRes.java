/*
 * Holds constant int Android resource ids whose names repeat their own values, in a final class
 * whose private constructor blocks instances. Each value is a compile-time constant, so javac
 * inlines it into referencing classes and also accepts it as a switch case label, and edits here
 * take effect only once those callers are rebuilt. All values share the upper half 0x7F07 and
 * their entry indexes run from 0x0000 to 0x011C, so an index is the value minus 2131165184.
 */
package com.app.resources;

/**
 * Android resource IDs constant values.
 */
public final class DimenRes {

    /**
     * Worked split: 2131165210 minus 2131165184 (0x7F070000) leaves 26, so this id is 0x7F07001A,
     * with package 0x7F, type 0x07 and entry 0x1A.
     */
    public static final int resId2131165210=2131165210;
    public static final int resId2131165211=2131165211;
    public static final int resId2131165212=2131165212;
    public static final int resId2131165213=2131165213;
    public static final int resId2131165214=2131165214;
    public static final int resId2131165215=2131165215;
    public static final int resId2131165216=2131165216;
    public static final int resId2131165217=2131165217;
    public static final int resId2131165218=2131165218;
    public static final int resId2131165219=2131165219;
    public static final int resId2131165220=2131165220;
    public static final int resId2131165221=2131165221;
    public static final int resId2131165222=2131165222;
    public static final int resId2131165223=2131165223;
    public static final int resId2131165224=2131165224;
    public static final int resId2131165225=2131165225;
    public static final int resId2131165226=2131165226;
    public static final int resId2131165227=2131165227;
    public static final int resId2131165228=2131165228;
    public static final int resId2131165229=2131165229;
    public static final int resId2131165230=2131165230;
    public static final int resId2131165231=2131165231;
    public static final int resId2131165232=2131165232;
    public static final int resId2131165233=2131165233;
    public static final int resId2131165234=2131165234;
    public static final int resId2131165235=2131165235;
    /**
     * 2131165184 is exactly 0x7F070000, entry 0, the lowest id in the class. It sits after entry
     * 0x33 (2131165235) because field order here does not follow value order.
     */
    public static final int resId2131165184=2131165184;
    /**
     * The values jump here to 2131165276, entry 0x5C. Entries 0x34 to 0x4A are declared further
     * down, but 0x4B to 0x4F (2131165259 to 2131165263) have no constant at all.
     */
    public static final int resId2131165276=2131165276;
    public static final int resId2131165277=2131165277;
    public static final int resId2131165278=2131165278;
    public static final int resId2131165279=2131165279;
    public static final int resId2131165294=2131165294;
    public static final int resId2131165295=2131165295;
    public static final int resId2131165317=2131165317;
    public static final int resId2131165318=2131165318;
    public static final int resId2131165319=2131165319;
    public static final int resId2131165320=2131165320;
    public static final int resId2131165321=2131165321;
    public static final int resId2131165322=2131165322;
    public static final int resId2131165323=2131165323;
    /**
     * 2131165372 is entry 188 (0xBC). This block of consecutive values runs up to 2131165384,
     * entry 0xC8.
     */
    public static final int resId2131165372=2131165372;
    public static final int resId2131165373=2131165373;
    public static final int resId2131165374=2131165374;
    public static final int resId2131165375=2131165375;
    public static final int resId2131165376=2131165376;
    public static final int resId2131165377=2131165377;
    public static final int resId2131165378=2131165378;
    public static final int resId2131165379=2131165379;
    public static final int resId2131165380=2131165380;
    public static final int resId2131165381=2131165381;
    public static final int resId2131165382=2131165382;
    public static final int resId2131165383=2131165383;
    public static final int resId2131165384=2131165384;
    /**
     * Entries 0x34 (2131165236) through 0x4A (2131165258) follow without gaps and continue the run
     * at the top of the list, so entries 0x1A to 0x4A are all present.
     */
    public static final int resId2131165236=2131165236;
    public static final int resId2131165237=2131165237;
    public static final int resId2131165238=2131165238;
    public static final int resId2131165239=2131165239;
    public static final int resId2131165240=2131165240;
    public static final int resId2131165241=2131165241;
    public static final int resId2131165242=2131165242;
    public static final int resId2131165243=2131165243;
    public static final int resId2131165244=2131165244;
    public static final int resId2131165245=2131165245;
    public static final int resId2131165246=2131165246;
    public static final int resId2131165247=2131165247;
    public static final int resId2131165248=2131165248;
    public static final int resId2131165249=2131165249;
    public static final int resId2131165250=2131165250;
    public static final int resId2131165251=2131165251;
    public static final int resId2131165252=2131165252;
    public static final int resId2131165253=2131165253;
    public static final int resId2131165254=2131165254;
    public static final int resId2131165255=2131165255;
    public static final int resId2131165256=2131165256;
    public static final int resId2131165257=2131165257;
    public static final int resId2131165258=2131165258;
    public static final int resId2131165264=2131165264;
    public static final int resId2131165265=2131165265;
    public static final int resId2131165275=2131165275;
    public static final int resId2131165185=2131165185;
    public static final int resId2131165385=2131165385;
    public static final int resId2131165386=2131165386;
    /**
     * 2131165461 is entry 277 (0x115). The block ends at 2131165468, entry 0x11C, the highest
     * value in this class and well below the 0xFFFF limit of the 16-bit entry field.
     */
    public static final int resId2131165461=2131165461;
    public static final int resId2131165462=2131165462;
    public static final int resId2131165463=2131165463;
    public static final int resId2131165464=2131165464;
    public static final int resId2131165465=2131165465;
    public static final int resId2131165466=2131165466;
    public static final int resId2131165467=2131165467;
    public static final int resId2131165468=2131165468;
    /**
     * From here to the end the values climb one by one from 2131165186 (entry 2) to 2131165209
     * (entry 0x19). With 2131165184 and 2131165185 declared above, they fill entries 0 to 0x19
     * with no gap.
     */
    public static final int resId2131165186=2131165186;
    public static final int resId2131165187=2131165187;
    public static final int resId2131165188=2131165188;
    public static final int resId2131165189=2131165189;
    public static final int resId2131165190=2131165190;
    public static final int resId2131165191=2131165191;
    public static final int resId2131165192=2131165192;
    public static final int resId2131165193=2131165193;
    public static final int resId2131165194=2131165194;
    public static final int resId2131165195=2131165195;
    public static final int resId2131165196=2131165196;
    public static final int resId2131165197=2131165197;
    public static final int resId2131165198=2131165198;
    public static final int resId2131165199=2131165199;
    public static final int resId2131165200=2131165200;
    public static final int resId2131165201=2131165201;
    public static final int resId2131165202=2131165202;
    public static final int resId2131165203=2131165203;
    public static final int resId2131165204=2131165204;
    public static final int resId2131165205=2131165205;
    public static final int resId2131165206=2131165206;
    public static final int resId2131165207=2131165207;
    public static final int resId2131165208=2131165208;
    public static final int resId2131165209=2131165209;


    /**
     * Because the constructor is private and the class is final, no instance or subclass can be
     * made outside this class, so only the static constants are reachable.
     */
    private DimenRes() {
    }
}
