/*
 * Names the tbl_Security table and the keys for login name, password, certificate and server part.
 */
package com.jalrolix.constants;

public class SecurityConstants {
    public static String tableSecurityName = "tbl_Security";
    public static String loginNameKey = "loginName";
    public static String loginPassKey = "loginPass";
    public static String certificateKey = "certificate";
    public static String partServerKey = "partServer";
}
