/*
 * Holds shared string keys for the login table and for stored login values. The fields are public
 * and not final, so any code can reassign them at run time.
 */
package com.jalrolix.constants;

public class LoginKeys {

	public static String tableLoginName = "tbl_Login";
	public static String loginNameKey = "loginName";
	public static String fullNameKey = "fullName";
	public static String loginPassKey = "loginPass";
	public static String idUserKey = "idUser";
	public static String dateLoginKey = "dateLogin";
	public static String groupIdKey = "groupId";
	public static String roleIdKey = "roleId";
	public static String jobTitleKey = "jobTitle";
	public static String groupNameKey = "groupName";
	public static String stateLoginKey = "stateLogin";

	public static String mutiSignKey = "mutiSign";

	public static String isSecrectaryKey = "isSecrectary";

	/**
	 * Same text as the lstGroupId field that LoginHelper reads from the login reply.
	 */
	public static String lstGroupIdKey = "lstGroupId";
    public static String newFeatureKey = "newFeature";
    public static String emailKey = "email";

    public static String logOutKey = "logOut";
    public static String messCommonKey = "messCommon";

    public static String popupChangePassOpenKey = "ISOPEN_POPUP_CHANGE_PASS";

}
