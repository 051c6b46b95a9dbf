package android.support.c;

/**
 * All layout ids share type 0x0B. LAYOUT_1 is 0x7F0B0168. The gaps between fields mean the entries
 * are not contiguous.
 */
public final class LayoutRes {
	
	private LayoutRes() {}
	
	public static final int LAYOUT_1 = 2131427688;
	
	public static final int LAYOUT_2 = 2131427689;
	
	public static final int LAYOUT_3 = 2131427696;
	
	public static final int LAYOUT_4 = 2131427697;
	
	public static final int LAYOUT_5 = 2131427701;
	
	public static final int LAYOUT_6 = 2131427702;
	
}
