package android.support.d;

/**
 * Each constant is an attribute id of type 0x04. ATTR_1 is 0x7F04008E, and ATTR_9 ends at
 * 0x7F040097. The values are inlined into callers, so editing one needs those callers recompiled.
 */
public final class AttrRes {
	
	private AttrRes() {}
	
	public static final int ATTR_1 = 2130968718;
	
	public static final int ATTR_2 = 2130968720;
	
	public static final int ATTR_3 = 2130968721;
	
	public static final int ATTR_4 = 2130968722;
	
	public static final int ATTR_5 = 2130968723;
	
	public static final int ATTR_6 = 2130968724;
	
	public static final int ATTR_7 = 2130968725;
	
	public static final int ATTR_8 = 2130968726;
	
	public static final int ATTR_9 = 2130968727;
	
}
