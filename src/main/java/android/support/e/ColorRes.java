package android.support.e;

/**
 * All colour ids share type 0x06. For example, 2131099854 is 0x7F0600CE. The entries skip indices
 * between fields.
 */
public final class ColorRes {
	
	private ColorRes() {}
	
	public static final int COLOR_1 = 2131099854;
	
	public static final int COLOR_2 = 2131099855;
	
	public static final int COLOR_3 = 2131099868;
	
	public static final int COLOR_4 = 2131099870;
	
}
