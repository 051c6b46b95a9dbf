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
}
