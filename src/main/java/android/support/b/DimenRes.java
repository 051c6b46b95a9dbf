package android.support.b;

public final class DimenRes {
	
	private DimenRes() {}
	
	/**
	 * All dimension ids share type 0x07. DIMEN_1 is 0x7F07005B. The entries jump from DIMEN_5
	 * (0x5F) to DIMEN_6 (0xBC), so ids are not dense and must not be derived by adding an offset
	 * to another field. Each value is inlined into callers and has to equal the id in the resource
	 * table it is resolved against.
	 */
	public static final int DIMEN_1 = 2131165275;
	
	public static final int DIMEN_2 = 2131165276;
	
	public static final int DIMEN_3 = 2131165277;
	
	public static final int DIMEN_4 = 2131165278;
	
	public static final int DIMEN_5 = 2131165279;
	
	public static final int DIMEN_6 = 2131165372;
	
	public static final int DIMEN_7 = 2131165373;
	
	public static final int DIMEN_8 = 2131165374;
	
	public static final int DIMEN_9 = 2131165375;
	
	public static final int DIMEN_10 = 2131165376;
	
	public static final int DIMEN_11 = 2131165377;
	
	public static final int DIMEN_12 = 2131165378;
	
	public static final int DIMEN_13 = 2131165379;
	
	public static final int DIMEN_14 = 2131165380;
	
	public static final int DIMEN_15 = 2131165381;
	
	public static final int DIMEN_16 = 2131165382;
	
	public static final int DIMEN_17 = 2131165383;
	
	public static final int DIMEN_18 = 2131165384;
	
	public static final int DIMEN_19 = 2131165385;
	
	public static final int DIMEN_20 = 2131165386;
	
}
