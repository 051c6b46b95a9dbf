/*
 * Holds fifteen int constants, each named after its own value, running one apart from 2131361792
 * to 2131361806. The final class has no state or methods.
 */
package com.jalrolix.voffice.resources;

public final class ResourceIdsSmall {
	/**
	 * Each name repeats its value exactly, so changing a value means renaming its constant.
	 */
	public static final int resId2131361792 = 2131361792;
	public static final int resId2131361793 = 2131361793;
	public static final int resId2131361794 = 2131361794;
	public static final int resId2131361795 = 2131361795;
	public static final int resId2131361796 = 2131361796;
	public static final int resId2131361797 = 2131361797;
	public static final int resId2131361798 = 2131361798;
	public static final int resId2131361799 = 2131361799;
	public static final int resId2131361800 = 2131361800;
	public static final int resId2131361801 = 2131361801;
	public static final int resId2131361802 = 2131361802;
	public static final int resId2131361803 = 2131361803;
	public static final int resId2131361804 = 2131361804;
	public static final int resId2131361805 = 2131361805;
	/**
	 * Highest value, fourteen past the first.
	 */
	public static final int resId2131361806 = 2131361806;
}
