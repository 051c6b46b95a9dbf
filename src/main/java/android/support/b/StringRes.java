package android.support.b;

/**
 * STRING_1 is 0x7F0E05EB: type 0x0E, entry 0x05EB. It is inlined into callers at compile time.
 */
public final class StringRes {
	
	private StringRes() {}
	
	public static final int STRING_1 = 2131625451;
	
}
