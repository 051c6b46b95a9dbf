/*
 * Holds the remote action names of the meeting calendars (final strings of the form prefix.method)
 * and the parameter names put into their requests, both as plain lower-camel fields and as the
 * upper-case KEY_ constants.
 */
package com.jalrolix.constants;

public class MeetingConstants {
    public static final String getListApi = "myMeeting.getList";
    public static final String getLstMeetingWeekApi = "MettingWeek.getLstMeetingWeek";
    public static final String getWorkMeetingBgdApi = "myMeeting.getWorkMeetingBGD";
    public static final String getWorkMeetingDirectorApi = "MettingWeek.getWorkMeetingDirector";
    public static final String getListMeetingComanderApi = "myMeeting.getListMeetingComander";
    public static final String getMeetingComanderResultApi = "MettingWeek.getMeetingComanderResult";

    /**
     * These keys are not final, so callers read their current value each time and any class may
     * reassign them; the final constants in this class are instead copied into each caller when it
     * is compiled, and only rebuilt callers see a changed value.
     */
    public static String groupIdKey = "groupId";
    public static String userIdKey = "userId";
    public static String userNameKey = "userName";
    public static String typeKey = "type";
    public static String tempTimeKey = "tempTime";
    public static String isBtgdKey = "isBtgd";
    public static String weekTypeKey = "weekType";
    public static String workKey = "work";

    /**
     * Request keys of the meeting calendars: the company (unit) and user, the mode, the command
     * type, the user's role code, the support flag and the date range.
     */
    public static final String KEY_COMP_ID = "compId";
    public static final String KEY_USER_ID = "userId";
    public static final String KEY_MODE = "mode";
    public static final String KEY_COMMAND_TYPE = "commandType";
    public static final String KEY_ROLE_CODE = "roleCode";
    public static final String KEY_AUTH_SUPPORT = "authSupport";
    public static final String KEY_DATE_FROM = "dateFrom";
    public static final String KEY_DATE_TO = "dateTo";
}
