/*
 * Holds uninstantiable, ascending-ordered named int constants, each public static final with a
 * literal, read by name from other code.
 */
package com.daldelor.extendedcalendarview;

public final class StringResources {
	/**
	 * Each value equals 2131620000 plus the four-digit suffix, so 2131620000 + 4105 = 2131624105.
	 * Values are inlined at compile time into any class that reads them.
	 */
	public static final int string4105 = 2131624105;

	public static final int string4106 = 2131624106;

	public static final int string4107 = 2131624107;

	public static final int string4108 = 2131624108;

	public static final int string4109 = 2131624109;

	public static final int string4110 = 2131624110;

	public static final int string4111 = 2131624111;

	public static final int string4112 = 2131624112;

	public static final int string4113 = 2131624113;

	public static final int string4114 = 2131624114;

	public static final int string4115 = 2131624115;

	public static final int string4116 = 2131624116;

	public static final int string4117 = 2131624117;

	public static final int string4118 = 2131624118;

	public static final int string4119 = 2131624119;

	public static final int string4120 = 2131624120;

	public static final int string4121 = 2131624121;

	public static final int string4122 = 2131624122;

	public static final int string4123 = 2131624123;

	public static final int string4124 = 2131624124;

	public static final int string4125 = 2131624125;

	public static final int string4126 = 2131624126;

	public static final int string4127 = 2131624127;

	public static final int string4128 = 2131624128;

	public static final int string4129 = 2131624129;

	public static final int string4130 = 2131624130;

	public static final int string4131 = 2131624131;

	public static final int string4132 = 2131624132;

	public static final int string4133 = 2131624133;

	/**
	 * The contiguous run 4105 to 4133 ends here, and the remaining fields are widely spaced, up to
	 * 6271.
	 */
	public static final int string4175 = 2131624175;

	public static final int string4848 = 2131624848;

	public static final int string5040 = 2131625040;

	public static final int string5267 = 2131625267;

	public static final int string5282 = 2131625282;

	public static final int string5451 = 2131625451;

	public static final int string5593 = 2131625593;

	public static final int string5985 = 2131625985;

	public static final int string6205 = 2131626205;

	public static final int string6271 = 2131626271;

	/**
	 * A private constructor stops instantiation from outside the class.
	 */
	private StringResources() {
	}
}
