package android.support.c;

/**
 * Each attribute id is type 0x04. ATTR_1, 0x7F04006B, precedes the run that matches
 * android.support.b.AttrRes. Equal values across packages name the same resource. These are
 * compile-time constants inlined by javac, so every user must be recompiled when a value changes.
 * The gap before ATTR_18 shows the ids are not dense.
 */
public final class AttrRes {
	
	private AttrRes() {}
	
	public static final int ATTR_1 = 2130968683;
	
	public static final int ATTR_2 = 2130968718;
	
	public static final int ATTR_3 = 2130968720;
	
	public static final int ATTR_4 = 2130968721;
	
	public static final int ATTR_5 = 2130968722;
	
	public static final int ATTR_6 = 2130968723;
	
	public static final int ATTR_7 = 2130968724;
	
	public static final int ATTR_8 = 2130968725;
	
	public static final int ATTR_9 = 2130968726;
	
	public static final int ATTR_10 = 2130968727;
	
	public static final int ATTR_11 = 2130968752;
	
	public static final int ATTR_12 = 2130968772;
	
	public static final int ATTR_13 = 2130968773;
	
	public static final int ATTR_14 = 2130968774;
	
	public static final int ATTR_15 = 2130968775;
	
	public static final int ATTR_16 = 2130968776;
	
	public static final int ATTR_17 = 2130968777;
	
	public static final int ATTR_18 = 2130968912;
	
}
