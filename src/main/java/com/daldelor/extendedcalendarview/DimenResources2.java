package com.daldelor.extendedcalendarview;

/**
 * Holds the same kind of constants as the other holders, in a separate value range. The suffix
 * rule holds here as well: dimen792 is 2131361792.
 */
public final class DimenResources2 {
	public static final int dimen792 = 2131361792;

	public static final int dimen793 = 2131361793;

	public static final int dimen794 = 2131361794;

	public static final int dimen795 = 2131361795;

	public static final int dimen806 = 2131361806;

	/**
	 * Not instantiable; the fields are only reached statically.
	 */
	private DimenResources2() {
	}
}
