package com.jalrolix.constants;

/**
 * These method names are not final and may be reassigned at run time. getListImgPathApi holds the
 * same string as RegionReportConstants.getListImgPathApi.
 */
public class TextReportConstants {
    public static String getListStaffByRejectSignApi = "TextReportAction.getListStaffByRejectSign";
    public static String getLstDeatilDocRejectedByUserLoginApi = "TextReportAction.getLstDeatilDocRejectedByUserLogin";
    public static String getLstDetailDocRejectedOfStaffApi = "TextReportAction.getLstDetailDocRejectedOfStaff";
    public static String getStatisticalLineReportRejectApi = "TextReportAction.getStatisticalLineReportReject";
    public static String getListImgPathApi = "slkd.getListImgPath";


    public static String listTypeKey = "listType";
    public static String getMonthYearKey = "getMonthYear";
    public static String listImgKey = "listImg";
    /**
     * The value "imgURL" differs in case from the field name.
     */
    public static String imgUrlKey = "imgURL";
    public static String imgNameKey = "imgName";
    public static String listStaffTopFlashsignKey = "listStaffTopFlashsign";
    public static String countTextKey = "countText";
    public static String staffIdKey = "staffId";
    public static String fullNameKey = "fullName";
    /**
     * The value "deparmentName" matches the field name's spelling; changing either one alone
     * breaks the pairing.
     */
    public static String deparmentNameKey = "deparmentName";
    public static String emailKey = "email";

    public static String dateRejectKey = "dateReject";
    public static String groupSenderKey = "groupSender";
    public static String textTitleKey = "textTitle";
    public static String textIdKey = "textId";
    public static String commentRejectKey = "commentReject";
    public static String isFromUserDetailKey = "isFromUserDetail";
    public static String isFromListKey = "isFromList";

    /**
     * Reply keys of the statistics lists: a text's id, title, date, author and unit, and a staff
     * member's code, name, title and role.
     */
    public static final String KEY_SOURCE_ID = "sourceId";
    public static final String KEY_TITLE = "title";
    public static final String KEY_DATE = "date";
    public static final String KEY_AUTHOR = "author";
    public static final String KEY_UNIT_CODE = "unitCode";
    public static final String KEY_STAFF_CODE = "staffCode";
    public static final String KEY_STAFF_NAME = "staffName";
    public static final String KEY_STAFF_TITLE = "staffTitle";
    public static final String KEY_ROLE = "role";
}
