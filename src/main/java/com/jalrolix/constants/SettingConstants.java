/*
 * Names the tbl_Setting table and its keys, the keys of password-change and sign-timeout requests,
 * and the actions that read the download settings and the sign timeouts and update the sign
 * timeout.
 */
package com.jalrolix.constants;

public class SettingConstants {
    public static String tableSettingName = "tbl_Setting";
    public static String textNameKey = "textName";
    public static String valueKey = "value";
    public static String statusKey = "status";
    public static String orderStatusKey = "orderStatus";

    public static String userIdKey = "userId";
    public static String newPassWordKey = "newPassWord";
    public static String oldPassordKey = "oldPassord";
    public static String confirmPasswordKey = "confirmPassword";

    public static final String configDownloadApi = "CONFIGDOWNLOAD";
    public static final String getListSignTimeoutApi = "MobileDigitalSign.getListSignTimeout";
    public static String listSignTimeoutKey = "listSignTimeout";
    public static String nameKey = "name";
    public static String codeKey = "code";
    public static String signTimeoutKey = "signTimeout";

    public static final String updateSignTimeoutApi = "staff.updateSignTimeout";

    /**
     * Request keys of the password change (the old and new password keys are the ones above).
     */
    public static final String userName = "userName";
    /**
     * These hold the same strings as oldPassordKey and newPassWordKey, spelling included, so both
     * names fill the same request entries; changing the text of one without the other would split
     * them.
     */
    public static final String oldPassword = "oldPassord";
    public static final String newPassword = "newPassWord";
}
