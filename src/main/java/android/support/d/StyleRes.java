package android.support.d;

/**
 * All style ids share type 0x0F. STYLE_1 is 0x7F0F010E. The entries have gaps, so neighbouring
 * fields cannot be computed from one another.
 */
public final class StyleRes {
	
	private StyleRes() {}
	
	public static final int STYLE_1 = 2131689742;
	
	public static final int STYLE_2 = 2131689743;
	
	public static final int STYLE_3 = 2131689745;
	
	public static final int STYLE_4 = 2131689748;
	
	public static final int STYLE_5 = 2131689750;
	
	public static final int STYLE_6 = 2131689867;
	
	public static final int STYLE_7 = 2131689868;
	
}
