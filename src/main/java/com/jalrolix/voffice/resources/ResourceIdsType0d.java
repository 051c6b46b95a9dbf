package com.jalrolix.voffice.resources;

/** Generated resource ids of type 0x0d. */
public final class ResourceIdsType0d {
    /**
     * 2131558400 is 0x7F0D0000, so these are entries 0, 1 and 2 of type 0x0D.
     */
    public static final int resId2131558400 = 2131558400;
    public static final int resId2131558401 = 2131558401;
    public static final int resId2131558402 = 2131558402;
}
