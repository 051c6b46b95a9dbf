/*
 * Holds two permission name strings as compile-time constants, which are inlined into every class
 * that references them.
 */
package com.jalrolix.voffice.resources;

public final class PermissionConstants {

    public static final String PERMISSION_SERVICE = "com.jalrolix.voffice.mb.permission.service";
    public static final String PERMISSION_MAIN = "com.jalrolix.voffice.mb.voffice.permission.MAIN";
}
