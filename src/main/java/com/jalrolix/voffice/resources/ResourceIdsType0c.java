package com.jalrolix.voffice.resources;

/** Generated resource ids of type 0x0c. */
public final class ResourceIdsType0c {
    /**
     * 2131492864 is 0x7F0C0000, so these are entries 0 and 1 of type 0x0C.
     */
    public static final int resId2131492864 = 2131492864;
    public static final int resId2131492865 = 2131492865;
}
