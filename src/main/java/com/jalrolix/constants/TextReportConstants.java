/*
 * Names the actions and keys of the reject statistics screens: the staff list, a staff member's
 * rejected documents, the user's own rejected documents and the line chart. The same four action
 * strings appear twice, as non-final fields and as final constants. The lower block of final
 * constants aliases a few base strings under the names each screen uses for its extras, so one
 * base string feeds several names.
 */
package com.jalrolix.constants;

public class TextReportConstants {
    /**
     * Non-final action names; USER_ACTION, DOC_ACTION, IMAGE_ACTION and API_STATISTIC_LIST below
     * hold the same four strings as final constants.
     */
    public static String getListStaffByRejectSignApi = "TextReportAction.getListStaffByRejectSign";
    public static String getLstDeatilDocRejectedByUserLoginApi = "TextReportAction.getLstDeatilDocRejectedByUserLogin";
    public static String getLstDetailDocRejectedOfStaffApi = "TextReportAction.getLstDetailDocRejectedOfStaff";
    public static String getStatisticalLineReportRejectApi = "TextReportAction.getStatisticalLineReportReject";
    /**
     * Same text as RegionReportConstants.getListImgPathApi.
     */
    public static String getListImgPathApi = "slkd.getListImgPath";


    public static String listTypeKey = "listType";
    public static String getMonthYearKey = "getMonthYear";
    public static String listImgKey = "listImg";
    public static String imgUrlKey = "imgURL";
    public static String imgNameKey = "imgName";
    public static String listStaffTopFlashsignKey = "listStaffTopFlashsign";
    public static String countTextKey = "countText";
    public static String staffIdKey = "staffId";
    public static String fullNameKey = "fullName";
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

    /**
     * Actions and request keys of the reject statistics screens. The month goes out as "M/yyyy".
     */
    public static final String USER_ACTION = "TextReportAction.getListStaffByRejectSign";
    public static final String DOC_ACTION = "TextReportAction.getLstDeatilDocRejectedByUserLogin";
    public static final String IMAGE_ACTION = "TextReportAction.getStatisticalLineReportReject";
    public static final String API_STATISTIC_LIST = "TextReportAction.getLstDetailDocRejectedOfStaff";
    /**
     * API_STATISTIC_CHART aliases IMAGE_ACTION, so both resolve to the
     * getStatisticalLineReportReject action; KEY_MONTH_YEAR aliases DATE_KEY.
     */
    public static final String API_STATISTIC_CHART = IMAGE_ACTION;
    public static final String DATE_KEY = "getMonthYear";
    public static final String KEY_MONTH_YEAR = DATE_KEY;

    /**
     * Extras passed from the statistics list to the staff detail and to the document detail. The
     * names differ by screen, so each pair below must hold the same text.
     */
    public static final String PARAM_KEY = "staffId";
    public static final String KEY_STAFF_ID = PARAM_KEY;
    /**
     * UNIT_KEY resolves to "staffName" through KEY_STAFF_NAME, and KEY_SIGNER below resolves to
     * the same text through UNIT_KEY.
     */
    public static final String UNIT_KEY = KEY_STAFF_NAME;
    public static final String MODE_KEY = "mode";
    public static final String KEY_TYPE = MODE_KEY;
    /**
     * DOC_DATE_KEY and KEY_TEXT_ID both resolve to "date", and CONTENT_KEY and KEY_CONTENT both to
     * "title", so each pair holds the same text.
     */
    public static final String DOC_DATE_KEY = KEY_DATE;
    public static final String KEY_TEXT_ID = KEY_DATE;
    public static final String CONTENT_KEY = KEY_TITLE;
    public static final String KEY_CONTENT = KEY_TITLE;
    /**
     * KEY_FROM_STATISTIC and KEY_CAN_SIGN alias IS_DETAIL_KEY ("isFromUserDetail"), and
     * KEY_EDITABLE and KEY_CAN_EDIT alias IS_LIST_KEY ("isFromList"); changing a base string moves
     * all its aliases together.
     */
    public static final String IS_DETAIL_KEY = "isFromUserDetail";
    public static final String KEY_FROM_STATISTIC = IS_DETAIL_KEY;
    public static final String KEY_CAN_SIGN = IS_DETAIL_KEY;
    public static final String IS_LIST_KEY = "isFromList";
    public static final String KEY_EDITABLE = IS_LIST_KEY;
    public static final String KEY_CAN_EDIT = IS_LIST_KEY;
    /**
     * KEY_ID resolves to "staffId" and KEY_DETAIL to "getMonthYear", the same texts as PARAM_KEY
     * and DATE_KEY.
     */
    public static final String KEY_ID = PARAM_KEY;
    public static final String KEY_DETAIL = DATE_KEY;
    public static final String KEY_SIGNER = UNIT_KEY;

    /**
     * Keys of the settings data requests.
     */
    public static final String domainName = "domainName";
    public static final String searchTo = "searchTo";
}
