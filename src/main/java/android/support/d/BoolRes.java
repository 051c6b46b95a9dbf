package android.support.d;

/**
 * BOOL_1 is 0x7F050000: type 0x05, entry 0. It is inlined into callers at compile time.
 */
public final class BoolRes {
	
	private BoolRes() {}
	
	public static final int BOOL_1 = 2131034112;
	
}
