package com.jalrolix.constants;

/**
 * Holds method names ending in "Api" and map keys ending in "Key". The method strings mix the
 * prefixes "myMeeting." and "MettingWeek."; each string is used exactly as written.
 */
public class MeetingConstants {
    public static final String getListApi = "myMeeting.getList";
    public static final String getLstMeetingWeekApi = "MettingWeek.getLstMeetingWeek";
    public static final String getWorkMeetingBgdApi = "myMeeting.getWorkMeetingBGD";
    public static final String getWorkMeetingDirectorApi = "MettingWeek.getWorkMeetingDirector";
    public static final String getListMeetingComanderApi = "myMeeting.getListMeetingComander";
    public static final String getMeetingComanderResultApi = "MettingWeek.getMeetingComanderResult";

    /**
     * The keys below are not final, so an assignment anywhere changes them for every caller.
     * Unlike the final strings above, they are also not inlined into other classes at compile
     * time.
     */
    public static String groupIdKey = "groupId";
    public static String userIdKey = "userId";
    public static String userNameKey = "userName";
    public static String typeKey = "type";
    public static String tempTimeKey = "tempTime";
    public static String isBtgdKey = "isBtgd";
    public static String weekTypeKey = "weekType";
    public static String workKey = "work";
}
