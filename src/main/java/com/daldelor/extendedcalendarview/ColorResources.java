/*
 * Holds named int constants only, in a final class with a private constructor and no methods, so
 * the fields are its whole interface. Each field has a literal initializer, so it is a
 * compile-time constant that javac inlines wherever it is read. Classes compiled against an old
 * value keep that value until they are rebuilt. The values lie between 2131099697 and 2131099903
 * and are neither declared in ascending order nor consecutive.
 */
package com.daldelor.extendedcalendarview;

/**
 * Resource ids of colors.
 */
public final class ColorResources {
	/**
	 * Private, so no instance can be created; together with final, this leaves only the static
	 * fields to use.
	 */
	private ColorResources() {}

	/**
	 * This group skips values: it holds 2131099734 and 2131099735, then 2131099738, so no field
	 * holds 2131099736 or 2131099737.
	 */
	public static final int color_7f060056 = 2131099734;

	public static final int color_7f060057 = 2131099735;

	public static final int color_7f06005a = 2131099738;

	public static final int color_7f06005b = 2131099739;

	public static final int color_7f060068 = 2131099752;

	public static final int color_7f060069 = 2131099753;

	public static final int color_7f06006a = 2131099754;

	public static final int color_7f06006b = 2131099755;

	public static final int color_7f06006c = 2131099756;

	public static final int color_7f06006d = 2131099757;

	public static final int color_7f060077 = 2131099767;

	public static final int color_7f060078 = 2131099768;

	public static final int color_7f06008b = 2131099787;

	public static final int color_7f060096 = 2131099798;

	public static final int color_7f060097 = 2131099799;

	public static final int color_7f060098 = 2131099800;

	public static final int color_7f060099 = 2131099801;

	public static final int color_7f0600a2 = 2131099810;

	public static final int color_7f0600b0 = 2131099824;

	public static final int color_7f0600b1 = 2131099825;

	public static final int color_7f0600b5 = 2131099829;

	public static final int color_7f0600b6 = 2131099830;

	/**
	 * Consecutive from 2131099842 to 2131099845. The run resumes further down at color_7f0600c6
	 * with 2131099846.
	 */
	public static final int color_7f0600c2 = 2131099842;

	public static final int color_7f0600c3 = 2131099843;

	public static final int color_7f0600c4 = 2131099844;

	public static final int color_7f0600c5 = 2131099845;

	/**
	 * Holds the smallest value in the class, 2131099697, placed among much larger ones. It is one
	 * below color_7f060032 near the end of the file.
	 */
	public static final int color_7f060031 = 2131099697;

	public static final int color_7f0600e9 = 2131099881;

	public static final int color_7f0600ea = 2131099882;

	public static final int color_7f0600eb = 2131099883;

	public static final int color_7f0600ec = 2131099884;

	public static final int color_7f0600ed = 2131099885;

	/**
	 * color_7f0600ff holds the largest value, 2131099903, right after 2131099902.
	 */
	public static final int color_7f0600fe = 2131099902;

	public static final int color_7f0600ff = 2131099903;

	/**
	 * Continues the run from color_7f0600c5. 2131099846 through 2131099864 are consecutive, so
	 * with the earlier group the values 2131099842 to 2131099864 have no gaps.
	 */
	public static final int color_7f0600c6 = 2131099846;

	public static final int color_7f0600c7 = 2131099847;

	public static final int color_7f0600c8 = 2131099848;

	public static final int color_7f0600c9 = 2131099849;

	public static final int color_7f0600ca = 2131099850;

	public static final int color_7f0600cb = 2131099851;

	public static final int color_7f0600cc = 2131099852;

	public static final int color_7f0600cd = 2131099853;

	public static final int color_7f0600ce = 2131099854;

	public static final int color_7f0600cf = 2131099855;

	public static final int color_7f0600d0 = 2131099856;

	public static final int color_7f0600d1 = 2131099857;

	public static final int color_7f0600d2 = 2131099858;

	public static final int color_7f0600d3 = 2131099859;

	public static final int color_7f0600d4 = 2131099860;

	public static final int color_7f0600d5 = 2131099861;

	public static final int color_7f0600d6 = 2131099862;

	public static final int color_7f0600d7 = 2131099863;

	public static final int color_7f0600d8 = 2131099864;

	/**
	 * Skips 2131099865 and 2131099866. Then 2131099867 to 2131099872 follow without gaps, and
	 * after them comes 2131099880.
	 */
	public static final int color_7f0600db = 2131099867;

	public static final int color_7f0600dc = 2131099868;

	public static final int color_7f0600dd = 2131099869;

	public static final int color_7f0600de = 2131099870;

	public static final int color_7f0600df = 2131099871;

	public static final int color_7f0600e0 = 2131099872;

	public static final int color_7f0600e8 = 2131099880;

	/**
	 * Begins the longest unbroken run, 25 values from 2131099698 to 2131099722. Together with
	 * color_7f060031, it covers 2131099697 through 2131099722.
	 */
	public static final int color_7f060032 = 2131099698;

	public static final int color_7f060033 = 2131099699;

	public static final int color_7f060034 = 2131099700;

	public static final int color_7f060035 = 2131099701;

	public static final int color_7f060036 = 2131099702;

	public static final int color_7f060037 = 2131099703;

	public static final int color_7f060038 = 2131099704;

	public static final int color_7f060039 = 2131099705;

	public static final int color_7f06003a = 2131099706;

	public static final int color_7f06003b = 2131099707;

	public static final int color_7f06003c = 2131099708;

	public static final int color_7f06003d = 2131099709;

	public static final int color_7f06003e = 2131099710;

	public static final int color_7f06003f = 2131099711;

	public static final int color_7f060040 = 2131099712;

	public static final int color_7f060041 = 2131099713;

	public static final int color_7f060042 = 2131099714;

	public static final int color_7f060043 = 2131099715;

	public static final int color_7f060044 = 2131099716;

	public static final int color_7f060045 = 2131099717;

	public static final int color_7f060046 = 2131099718;

	public static final int color_7f060047 = 2131099719;

	public static final int color_7f060048 = 2131099720;

	public static final int color_7f060049 = 2131099721;

	public static final int color_7f06004a = 2131099722;
}
