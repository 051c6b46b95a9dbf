/*
 * Holds five integer resource ids as compile-time constants, reached only through static field
 * access.
 */
package com.daldelor.extendedcalendarview;

/**
 * Resource ids of integers, type 0x0a. The suffix rule of the other holders holds here as well:
 * integer792 is 2131361792.
 */
public final class IntegerResources {
	public static final int integer792 = 2131361792;

	public static final int integer793 = 2131361793;

	public static final int integer794 = 2131361794;

	public static final int integer795 = 2131361795;

	/**
	 * The numbering jumps here: ids 2131361796 to 2131361805 have no field.
	 */
	public static final int integer806 = 2131361806;

	/**
	 * Not instantiable; the fields are only reached statically.
	 */
	private IntegerResources() {
	}
}
