package android.support.d;

/**
 * INTEGER_1 is 0x7F0A000E: type 0x0A, entry 0x0E. It is inlined into callers at compile time.
 */
public final class IntegerRes {
	
	private IntegerRes() {}
	
	public static final int INTEGER_1 = 2131361806;
	
}
