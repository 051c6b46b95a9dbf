package android.support.e;

/**
 * View ids share type 0x09. ID_1 is 2131296289, which is 0x7F090021. The entries are sparse, with
 * jumps such as ID_13 (0x7F09014A) to ID_14 (0x7F09029D), so ordinal position says nothing about
 * the value. Each id must stay equal to the one the inflated layout assigns, or a lookup by it
 * finds nothing. Because javac inlines these constants, any change requires recompiling every
 * caller.
 */
public final class IdRes {
	
	private IdRes() {}
	
	public static final int ID_1 = 2131296289;
	
	public static final int ID_2 = 2131296291;
	
	public static final int ID_3 = 2131296292;
	
	public static final int ID_4 = 2131296300;
	
	public static final int ID_5 = 2131296303;
	
	public static final int ID_6 = 2131296315;
	
	public static final int ID_7 = 2131296319;
	
	public static final int ID_8 = 2131296321;
	
	public static final int ID_9 = 2131296396;
	
	public static final int ID_10 = 2131296549;
	
	public static final int ID_11 = 2131296574;
	
	public static final int ID_12 = 2131296582;
	
	public static final int ID_13 = 2131296586;
	
	public static final int ID_14 = 2131296925;
	
	public static final int ID_15 = 2131296926;
	
	public static final int ID_16 = 2131296997;
	
	public static final int ID_17 = 2131296999;
	
	public static final int ID_18 = 2131297000;
	
	public static final int ID_19 = 2131297394;
	
	public static final int ID_20 = 2131297395;
	
	public static final int ID_21 = 2131297396;
	
	public static final int ID_22 = 2131297397;
	
	public static final int ID_23 = 2131297398;
	
	public static final int ID_24 = 2131297472;
	
	public static final int ID_25 = 2131297473;
	
	public static final int ID_26 = 2131297474;
	
	public static final int ID_27 = 2131297574;
	
	public static final int ID_28 = 2131297585;
	
	public static final int ID_29 = 2131297603;
	
	public static final int ID_30 = 2131297605;
	
	public static final int ID_31 = 2131297622;
	
	public static final int ID_32 = 2131297623;
	
	public static final int ID_33 = 2131297656;
	
}
