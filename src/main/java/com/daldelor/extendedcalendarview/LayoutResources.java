/*
 * Holds uninstantiable, ascending-ordered named int constants, each public static final with a
 * literal, for callers to reference by name.
 */
package com.daldelor.extendedcalendarview;

public final class LayoutResources {
	/**
	 * Each value is 2131427000 plus the name suffix, so 2131427000 + 328 = 2131427328. Javac
	 * inlines these compile-time constants into callers, so a change needs a rebuild of those
	 * callers.
	 */
	public static final int layout328 = 2131427328;

	public static final int layout329 = 2131427329;

	public static final int layout330 = 2131427330;

	public static final int layout331 = 2131427331;

	public static final int layout332 = 2131427332;

	public static final int layout333 = 2131427333;

	public static final int layout334 = 2131427334;

	public static final int layout335 = 2131427335;

	public static final int layout336 = 2131427336;

	public static final int layout337 = 2131427337;

	public static final int layout338 = 2131427338;

	public static final int layout339 = 2131427339;

	public static final int layout340 = 2131427340;

	public static final int layout341 = 2131427341;

	public static final int layout342 = 2131427342;

	public static final int layout343 = 2131427343;

	public static final int layout344 = 2131427344;

	public static final int layout345 = 2131427345;

	public static final int layout346 = 2131427346;

	public static final int layout347 = 2131427347;

	public static final int layout348 = 2131427348;

	public static final int layout349 = 2131427349;

	public static final int layout350 = 2131427350;

	public static final int layout351 = 2131427351;

	public static final int layout352 = 2131427352;

	public static final int layout353 = 2131427353;

	public static final int layout354 = 2131427354;

	/**
	 * After layout354 the values jump to 381, and after 382 to 688. No field here holds a value in
	 * either gap.
	 */
	public static final int layout381 = 2131427381;

	public static final int layout382 = 2131427382;

	public static final int layout688 = 2131427688;

	public static final int layout689 = 2131427689;

	public static final int layout690 = 2131427690;

	public static final int layout691 = 2131427691;

	public static final int layout692 = 2131427692;

	public static final int layout693 = 2131427693;

	public static final int layout694 = 2131427694;

	public static final int layout695 = 2131427695;

	public static final int layout696 = 2131427696;

	public static final int layout697 = 2131427697;

	public static final int layout698 = 2131427698;

	public static final int layout699 = 2131427699;

	public static final int layout700 = 2131427700;

	public static final int layout701 = 2131427701;

	public static final int layout702 = 2131427702;

	public static final int layout778 = 2131427778;

	public static final int layout779 = 2131427779;

	public static final int layout780 = 2131427780;

	public static final int layout800 = 2131427800;

	/**
	 * A private constructor with final on the class leaves only static access.
	 */
	private LayoutResources() {
	}
}
