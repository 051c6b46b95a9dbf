package android.support.c;

/**
 * All drawable ids share type 0x08 and are consecutive here. For example, 2131231204 is
 * 0x7F0801E4, and DRAWABLE_12 ends at 0x7F0801EF. Callers hold inlined copies, so a change here
 * needs them recompiled.
 */
public final class DrawableRes {
	
	private DrawableRes() {}
	
	public static final int DRAWABLE_1 = 2131231204;
	
	public static final int DRAWABLE_2 = 2131231205;
	
	public static final int DRAWABLE_3 = 2131231206;
	
	public static final int DRAWABLE_4 = 2131231207;
	
	public static final int DRAWABLE_5 = 2131231208;
	
	public static final int DRAWABLE_6 = 2131231209;
	
	public static final int DRAWABLE_7 = 2131231210;
	
	public static final int DRAWABLE_8 = 2131231211;
	
	public static final int DRAWABLE_9 = 2131231212;
	
	public static final int DRAWABLE_10 = 2131231213;
	
	public static final int DRAWABLE_11 = 2131231214;
	
	public static final int DRAWABLE_12 = 2131231215;
	
}
