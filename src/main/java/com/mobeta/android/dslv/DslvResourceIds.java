/*
 * Holds a fixed set of int constants, grouped by blank lines, for other classes in the package to
 * reference; it keeps no state and has no behavior of its own.
 */
package com.mobeta.android.dslv;

/**
 * Generated resource identifiers used by the DSLV library.
 */
public final class DslvResourceIds
{
	/**
	 * The private constructor keeps the class from being instantiated, so its constants are
	 * reached only statically.
	 */
	private DslvResourceIds()
	{
	}

	/**
	 * Each field is a compile-time constant, so Java inlines its value into the classes that read
	 * it; changing one means recompiling those classes too.
	 */
	public static final int	resId1			= 0x7f0e00c3;
	public static final int	resId2			= 0x7f0e00c4;
	public static final int	resId3			= 0x7f0e00c5;
	public static final int	resId4			= 0x7f0e0542;
	public static final int	resId5			= 0x7f0e05eb;
	
	/**
	 * Values from resId6 through resId31 rise in steps of one, from 0x7f0e00a9 to 0x7f0e00c2, and
	 * resId1 to resId3 continue that run at 0x7f0e00c3 to 0x7f0e00c5.
	 */
	public static final int	resId6			= 0x7f0e00a9;
	public static final int	resId7			= 0x7f0e00aa;
	public static final int	resId8			= 0x7f0e00ab;
	public static final int	resId9			= 0x7f0e00ac;
	public static final int	resId10			= 0x7f0e00ad;
	public static final int	resId11			= 0x7f0e00ae;
	public static final int	resId12			= 0x7f0e00af;
	public static final int	resId13			= 0x7f0e00b0;
	public static final int	resId14			= 0x7f0e00b1;
	public static final int	resId15			= 0x7f0e00b2;
	public static final int	resId16			= 0x7f0e00b3;
	public static final int	resId17			= 0x7f0e00b4;
	public static final int	resId18			= 0x7f0e00b5;
	public static final int	resId19			= 0x7f0e00b6;
	public static final int	resId20			= 0x7f0e00b7;
	public static final int	resId21			= 0x7f0e00b8;
	public static final int	resId22			= 0x7f0e00b9;
	public static final int	resId23			= 0x7f0e00ba;
	public static final int	resId24			= 0x7f0e00bb;
	public static final int	resId25			= 0x7f0e00bc;
	public static final int	resId26			= 0x7f0e00bd;
	public static final int	resId27			= 0x7f0e00be;
	public static final int	resId28			= 0x7f0e00bf;
	public static final int	resId29			= 0x7f0e00c0;
	public static final int	resId30			= 0x7f0e00c1;
	public static final int	resId31			= 0x7f0e00c2;
}
