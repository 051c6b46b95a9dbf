package com.jalrolix.voffice.resources;

/**
 * Drawable resource ids.
 */
public final class DrawableIds {
    /**
     * 2130837504 is 0x7F020000, entry 0 of type 0x02.
     */
    public static final int DRAWABLE_00 = 2130837504;
}
