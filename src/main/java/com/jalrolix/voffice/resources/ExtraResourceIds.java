package com.jalrolix.voffice.resources;

/**
 * Resource identifiers of another resource type of the application package.
 */
public final class ExtraResourceIds
{
    /**
     * These IDs use type byte 0x10 rather than 0x0c, so they index a different table than
     * ResourceIds3. Entry indexes start again at 0x0000 for each type.
     */
    public static final int RES_7F100000 = 0x7f100000;

    public static final int RES_7F100001 = 0x7f100001;
}
