/*
 * Four int constants, 2131034112 through 2131034115, declared in ascending order in a class that
 * cannot be instantiated.
 */
package com.daldelor.extendedcalendarview;

/**
 * Resource ids of bool values.
 */
public final class BoolResources {
	private BoolResources() {}

	public static final int bool_7f050000 = 2131034112;

	public static final int bool_7f050001 = 2131034113;

	public static final int bool_7f050002 = 2131034114;

	public static final int bool_7f050003 = 2131034115;
}
