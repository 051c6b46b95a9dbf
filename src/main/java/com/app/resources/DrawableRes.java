/*
 * Holds compile-time int Android resource ids, each named after its own value, in a final class
 * with a private constructor. javac inlines these literals into the classes that read them, so a
 * changed value reaches those classes only when they are recompiled. The values run from
 * 0x7F080000 to 0x7F080243, so the entry index of any of them is the value minus 2131230720.
 * Fields are listed in several ascending groups rather than in one numeric sequence.
 */
package com.app.resources;

/**
 * Android resource IDs constant values.
 */
public final class DrawableRes {

    /**
     * Worked split: 2131230746 minus 2131230720 is 26, so this id is 0x7F08001A, with package
     * 0x7F, type 0x08 and entry 0x1A.
     */
    public static final int resId2131230746=2131230746;
    public static final int resId2131230747=2131230747;
    public static final int resId2131230748=2131230748;
    public static final int resId2131230749=2131230749;
    public static final int resId2131230750=2131230750;
    public static final int resId2131230751=2131230751;
    public static final int resId2131230752=2131230752;
    public static final int resId2131230753=2131230753;
    public static final int resId2131230754=2131230754;
    public static final int resId2131230755=2131230755;
    public static final int resId2131230756=2131230756;
    public static final int resId2131230757=2131230757;
    public static final int resId2131230758=2131230758;
    public static final int resId2131230759=2131230759;
    public static final int resId2131230760=2131230760;
    public static final int resId2131230761=2131230761;
    public static final int resId2131230762=2131230762;
    public static final int resId2131230763=2131230763;
    public static final int resId2131230764=2131230764;
    public static final int resId2131230765=2131230765;
    public static final int resId2131230766=2131230766;
    public static final int resId2131230767=2131230767;
    public static final int resId2131230768=2131230768;
    public static final int resId2131230769=2131230769;
    public static final int resId2131230770=2131230770;
    public static final int resId2131230771=2131230771;
    /**
     * 2131230720 is exactly 0x7F080000, entry 0, the lowest value in the class, even though it is
     * declared after entry 0x33.
     */
    public static final int resId2131230720=2131230720;
    /**
     * Entries 0x4E (2131230798) to 0x52 (2131230802) close the gap between the later group that
     * ends at 0x4D and the values above. Together with the other groups, 2131230720 through
     * 2131230802 cover entries 0 to 0x52 without a hole.
     */
    public static final int resId2131230798=2131230798;
    public static final int resId2131230799=2131230799;
    public static final int resId2131230800=2131230800;
    public static final int resId2131230801=2131230801;
    public static final int resId2131230802=2131230802;
    /**
     * 2131231054 is entry 334 (0x14E). No constant exists for entries 0x53 to 0x14D, so the values
     * between 2131230802 and this one have no field here.
     */
    public static final int resId2131231054=2131231054;
    public static final int resId2131231204=2131231204;
    public static final int resId2131231205=2131231205;
    public static final int resId2131231206=2131231206;
    public static final int resId2131231207=2131231207;
    public static final int resId2131231208=2131231208;
    public static final int resId2131231209=2131231209;
    public static final int resId2131231210=2131231210;
    public static final int resId2131231211=2131231211;
    public static final int resId2131231212=2131231212;
    public static final int resId2131231213=2131231213;
    public static final int resId2131231214=2131231214;
    public static final int resId2131231215=2131231215;
    /**
     * 2131231298 is entry 0x242, and the next field, 2131231299, is entry 0x243, the highest value
     * declared in this class.
     */
    public static final int resId2131231298=2131231298;
    public static final int resId2131231299=2131231299;
    /**
     * This group runs without gaps from 2131230772 (entry 0x34) to 2131230797 (entry 0x4D),
     * continuing the top group that stops at entry 0x33.
     */
    public static final int resId2131230772=2131230772;
    public static final int resId2131230773=2131230773;
    public static final int resId2131230774=2131230774;
    public static final int resId2131230775=2131230775;
    public static final int resId2131230776=2131230776;
    public static final int resId2131230777=2131230777;
    public static final int resId2131230778=2131230778;
    public static final int resId2131230779=2131230779;
    public static final int resId2131230780=2131230780;
    public static final int resId2131230781=2131230781;
    public static final int resId2131230782=2131230782;
    public static final int resId2131230783=2131230783;
    public static final int resId2131230784=2131230784;
    public static final int resId2131230785=2131230785;
    public static final int resId2131230786=2131230786;
    public static final int resId2131230787=2131230787;
    public static final int resId2131230788=2131230788;
    public static final int resId2131230789=2131230789;
    public static final int resId2131230790=2131230790;
    public static final int resId2131230791=2131230791;
    public static final int resId2131230792=2131230792;
    public static final int resId2131230793=2131230793;
    public static final int resId2131230794=2131230794;
    public static final int resId2131230795=2131230795;
    public static final int resId2131230796=2131230796;
    public static final int resId2131230797=2131230797;
    /**
     * From here to the end the values climb from 2131230721 (entry 1) to 2131230745 (entry 0x19),
     * filling the indexes between entry 0 and the 0x1A that opens the list.
     */
    public static final int resId2131230721=2131230721;
    public static final int resId2131230722=2131230722;
    public static final int resId2131230723=2131230723;
    public static final int resId2131230724=2131230724;
    public static final int resId2131230725=2131230725;
    public static final int resId2131230726=2131230726;
    public static final int resId2131230727=2131230727;
    public static final int resId2131230728=2131230728;
    public static final int resId2131230729=2131230729;
    public static final int resId2131230730=2131230730;
    public static final int resId2131230731=2131230731;
    public static final int resId2131230732=2131230732;
    public static final int resId2131230733=2131230733;
    public static final int resId2131230734=2131230734;
    public static final int resId2131230735=2131230735;
    public static final int resId2131230736=2131230736;
    public static final int resId2131230737=2131230737;
    public static final int resId2131230738=2131230738;
    public static final int resId2131230739=2131230739;
    public static final int resId2131230740=2131230740;
    public static final int resId2131230741=2131230741;
    public static final int resId2131230742=2131230742;
    public static final int resId2131230743=2131230743;
    public static final int resId2131230744=2131230744;
    public static final int resId2131230745=2131230745;


    /**
     * The private constructor, with the final modifier, stops outside code from creating instances
     * or subclasses, so the class is used only through its static fields.
     */
    private DrawableRes() {
    }
}
