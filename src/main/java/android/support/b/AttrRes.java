package android.support.b;

/**
 * Each constant is an Android resource id of the form 0xPPTTEEEE: package byte, type byte, then
 * entry index. For example, 2130968718 is 0x7F04008E, which is package 0x7F, type 0x04, entry
 * 0x008E. These are compile-time constants, so javac inlines them into callers. Changing a value
 * means recompiling every class that reads it.
 */
public final class AttrRes {
	
	/**
	 * The private constructor keeps this holder of constants from being instantiated.
	 */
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
