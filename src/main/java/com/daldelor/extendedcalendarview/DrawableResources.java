/*
 * Keeps named int constants and nothing more, in a final class with a private constructor and no
 * methods. Most fields take a literal and are compile-time constants, inlined into the classes
 * that read them. drawable_7f0801dc and drawable_7f0801dd are blank finals assigned in the static
 * initializer at the end. Those two are read from this class at run time, which triggers its
 * initialization. Unlike the rest, they cannot serve as switch case labels or annotation element
 * values. Values lie between 2131230720 and 2131231299 and are not declared in order.
 */
package com.daldelor.extendedcalendarview;

/**
 * Resource ids of drawables.
 */
public final class DrawableResources {
	/**
	 * Private, so the class is never instantiated and only its static fields are usable.
	 */
	private DrawableResources() {}

	/**
	 * Starts a consecutive run from 2131230746 to 2131230771.
	 */
	public static final int drawable_7f08001a = 2131230746;

	public static final int drawable_7f08001b = 2131230747;

	public static final int drawable_7f08001c = 2131230748;

	public static final int drawable_7f08001d = 2131230749;

	public static final int drawable_7f08001e = 2131230750;

	public static final int drawable_7f08001f = 2131230751;

	public static final int drawable_7f080020 = 2131230752;

	public static final int drawable_7f080021 = 2131230753;

	public static final int drawable_7f080022 = 2131230754;

	public static final int drawable_7f080023 = 2131230755;

	public static final int drawable_7f080024 = 2131230756;

	public static final int drawable_7f080025 = 2131230757;

	public static final int drawable_7f080026 = 2131230758;

	public static final int drawable_7f080027 = 2131230759;

	public static final int drawable_7f080028 = 2131230760;

	public static final int drawable_7f080029 = 2131230761;

	public static final int drawable_7f08002a = 2131230762;

	public static final int drawable_7f08002b = 2131230763;

	public static final int drawable_7f08002c = 2131230764;

	public static final int drawable_7f08002d = 2131230765;

	public static final int drawable_7f08002e = 2131230766;

	public static final int drawable_7f08002f = 2131230767;

	public static final int drawable_7f080030 = 2131230768;

	public static final int drawable_7f080031 = 2131230769;

	public static final int drawable_7f080032 = 2131230770;

	public static final int drawable_7f080033 = 2131230771;

	/**
	 * Holds the lowest value, 2131230720, declared between much larger ones.
	 */
	public static final int drawable_7f080000 = 2131230720;

	/**
	 * 2131230798 to 2131230802 are consecutive. Combined with the other low groups, every value
	 * from 2131230720 through 2131230802 has a field.
	 */
	public static final int drawable_7f08004e = 2131230798;

	public static final int drawable_7f08004f = 2131230799;

	public static final int drawable_7f080050 = 2131230800;

	public static final int drawable_7f080051 = 2131230801;

	public static final int drawable_7f080052 = 2131230802;

	/**
	 * From here the values become sparse: 2131230861, then 2131230920 to 2131230922, then isolated
	 * values.
	 */
	public static final int drawable_7f08008d = 2131230861;

	public static final int drawable_7f0800c8 = 2131230920;

	public static final int drawable_7f0800c9 = 2131230921;

	public static final int drawable_7f0800ca = 2131230922;

	public static final int drawable_7f0800de = 2131230942;

	public static final int drawable_7f08014e = 2131231054;

	/**
	 * A blank final with no initializer here. Java therefore requires the static block at the end
	 * to assign it exactly once, and it is not a compile-time constant.
	 */
	public static final int drawable_7f0801dc;

	/**
	 * Arranged the same way as drawable_7f0801dc. The static block gives it the next value up,
	 * 2131231197.
	 */
	public static final int drawable_7f0801dd;

	/**
	 * Resumes at 2131231203, so 2131231198 through 2131231202 have no field. From here 2131231203
	 * to 2131231216 are consecutive, ending at drawable_7f0801f0.
	 */
	public static final int drawable_7f0801e3 = 2131231203;

	public static final int drawable_7f0801e4 = 2131231204;

	public static final int drawable_7f0801e5 = 2131231205;

	public static final int drawable_7f0801e6 = 2131231206;

	public static final int drawable_7f0801e7 = 2131231207;

	public static final int drawable_7f0801e8 = 2131231208;

	public static final int drawable_7f0801e9 = 2131231209;

	public static final int drawable_7f0801ea = 2131231210;

	public static final int drawable_7f0801eb = 2131231211;

	public static final int drawable_7f0801ec = 2131231212;

	public static final int drawable_7f0801ed = 2131231213;

	public static final int drawable_7f0801ee = 2131231214;

	public static final int drawable_7f0801ef = 2131231215;

	/**
	 * The run from 2131230772 to 2131230797 sits between drawable_7f080033's 2131230771 and
	 * drawable_7f08004e's 2131230798, closing both gaps.
	 */
	public static final int drawable_7f080034 = 2131230772;

	public static final int drawable_7f080035 = 2131230773;

	public static final int drawable_7f080036 = 2131230774;

	public static final int drawable_7f080037 = 2131230775;

	public static final int drawable_7f080038 = 2131230776;

	public static final int drawable_7f080039 = 2131230777;

	public static final int drawable_7f08003a = 2131230778;

	public static final int drawable_7f08003b = 2131230779;

	public static final int drawable_7f08003c = 2131230780;

	public static final int drawable_7f08003d = 2131230781;

	public static final int drawable_7f08003e = 2131230782;

	public static final int drawable_7f08003f = 2131230783;

	public static final int drawable_7f080040 = 2131230784;

	public static final int drawable_7f080041 = 2131230785;

	public static final int drawable_7f080042 = 2131230786;

	public static final int drawable_7f080043 = 2131230787;

	public static final int drawable_7f080044 = 2131230788;

	public static final int drawable_7f080045 = 2131230789;

	public static final int drawable_7f080046 = 2131230790;

	public static final int drawable_7f080047 = 2131230791;

	public static final int drawable_7f080048 = 2131230792;

	public static final int drawable_7f080049 = 2131230793;

	public static final int drawable_7f08004a = 2131230794;

	public static final int drawable_7f08004b = 2131230795;

	public static final int drawable_7f08004c = 2131230796;

	public static final int drawable_7f08004d = 2131230797;

	public static final int drawable_7f080001 = 2131230721;

	public static final int drawable_7f0801f0 = 2131231216;

	/**
	 * Sparse high values, ending at the largest in the class, 2131231299 at drawable_7f080243.
	 */
	public static final int drawable_7f0801fe = 2131231230;

	public static final int drawable_7f0801ff = 2131231231;

	public static final int drawable_7f080214 = 2131231252;

	public static final int drawable_7f080238 = 2131231288;

	public static final int drawable_7f080242 = 2131231298;

	public static final int drawable_7f080243 = 2131231299;

	/**
	 * 2131230722 to 2131230745 are consecutive and end one below drawable_7f08001a's 2131230746.
	 */
	public static final int drawable_7f080002 = 2131230722;

	public static final int drawable_7f080003 = 2131230723;

	public static final int drawable_7f080004 = 2131230724;

	public static final int drawable_7f080005 = 2131230725;

	public static final int drawable_7f080006 = 2131230726;

	public static final int drawable_7f080007 = 2131230727;

	public static final int drawable_7f080008 = 2131230728;

	public static final int drawable_7f080009 = 2131230729;

	public static final int drawable_7f08000a = 2131230730;

	public static final int drawable_7f08000b = 2131230731;

	public static final int drawable_7f08000c = 2131230732;

	public static final int drawable_7f08000d = 2131230733;

	public static final int drawable_7f08000e = 2131230734;

	public static final int drawable_7f08000f = 2131230735;

	public static final int drawable_7f080010 = 2131230736;

	public static final int drawable_7f080011 = 2131230737;

	public static final int drawable_7f080012 = 2131230738;

	public static final int drawable_7f080013 = 2131230739;

	public static final int drawable_7f080014 = 2131230740;

	public static final int drawable_7f080015 = 2131230741;

	public static final int drawable_7f080016 = 2131230742;

	public static final int drawable_7f080017 = 2131230743;

	public static final int drawable_7f080018 = 2131230744;

	public static final int drawable_7f080019 = 2131230745;

	static {
		// These assignments run once, when the class is initialized. Deleting either one stops
		// compilation, because each blank static final must be definitely assigned here.
		drawable_7f0801dc = 2131231196;
		drawable_7f0801dd = 2131231197;
	}
}
