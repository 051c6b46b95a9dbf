/*
 * Holds one calendar meeting as a serializable bean and turns server JSON into lists of such
 * beans. One parseList overload reads a bare array whose fields are mostly optional. The other
 * reads the array under "lstMeeting" and requires every field; MeetingApi.parseMeetingList uses it
 * on a response's data object. When a date is present, both parsers parse it with
 * AppConstants2.DATE_FORMAT to fill weekday. copy duplicates a meeting under a new index. Fields
 * not read from JSON, such as selected, checked, count and flag, are left for callers to set.
 */
package com.jalrolix.voffice.calendar;

import com.jalrolix.voffice.utils.AppConstants2;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A new instance has null strings, index, count and flag set to 0, checked null and selected
 * false. The parsers fill only what the JSON supplies.
 */
public class Meeting implements Serializable {

    /**
     * Set by copy(pos). Neither parser sets it, so parsed meetings keep 0.
     */
    private int index;

    private String meetingId;
    private String code;
    private String subject;
    private String roomName;
    /**
     * Raw date text as received, untrimmed. The trimmed form is what gets parsed into weekday.
     */
    private String meetingDate;
    private String startWorkTime;
    /**
     * Both parsers fill this from the JSON key "endtWorkTime", not "endWorkTime".
     */
    private String endWorkTime;
    private String president;
    private String supporter;
    private String meetingScope;
    /**
     * Boxed and left null until setChecked is called. Unboxing getChecked() in a condition throws
     * NullPointerException on a fresh or parsed meeting.
     */
    private Boolean checked;
    private int count;
    private String duration;
    private String participant;
    private String preMeetingTask;
    private String status;
    private String memo;
    private String content;
    /**
     * Day of week as text from Calendar.DAY_OF_WEEK: "1" for Sunday through "7" for Saturday.
     * Stays null when no date was given.
     */
    private String weekday;
    private String userFullName;
    /**
     * Comes from key "meetingTime" in the array parser but from key "date" in the lstMeeting
     * parser.
     */
    private String meetingTime;
    private String mainMeeting;
    private String extra;
    /**
     * Only setFlag and getFlag touch it. Neither parser nor copy sets it.
     */
    private int flag;

    /**
     * Defaults to false, unlike checked, so getSelected() returns null only after
     * setSelected(null).
     */
    Boolean selected  =   false;


    public Boolean getSelected() {
        return selected;
    }

    public void setFlag(int v) {
        this.flag = v;
    }

    public int getFlag() {
        return this.flag;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    public void setStartWorkTime(String startWorkTime) {
        this.startWorkTime = startWorkTime;
    }

    public void setChecked(Boolean checked) {
        this.checked = checked;
    }

    public Boolean getChecked() {
        return checked;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
    public void setEndWorkTime(String endWorkTime) {
        this.endWorkTime = endWorkTime;
    }
    public String getStartWorkTime() {
        return startWorkTime;
    }

    public String getEndWorkTime() {
        return endWorkTime;
    }
    public void setMainMeeting(String mainMeeting) {
        this.mainMeeting = mainMeeting;
    }

    public String getMainMeeting() {
        return mainMeeting;
    }


    public void setMeetingTime(String meetingTime) {
        this.meetingTime = meetingTime;
    }

    public String getMeetingTime() {
        return meetingTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public void setMeetingId(String meetingId) {
        this.meetingId = meetingId;
    }

    public String getMeetingId() {
        return meetingId;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getSubject() {
        return subject;
    }

    public void setCode(String code) {
        this.code = code;
    }


    public String getCode() {
        return code;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getDuration() {
        return duration;
    }

    public void setParticipant(String participant) {
        this.participant = participant;
    }

    public String getParticipant() {
        return participant;
    }

    public void setPreMeetingTask(String preMeetingTask) {
        this.preMeetingTask = preMeetingTask;
    }

    public String getPreMeetingTask() {
        return preMeetingTask;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getMemo() {
        return memo;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setWeekday(String weekday) {
        this.weekday = weekday;
    }

    public String getWeekday() {
        return weekday;
    }

    public void setMeetingDate(String meetingDate) {
        this.meetingDate = meetingDate;
    }

    public String getMeetingDate() {
        return meetingDate;
    }

    public void setMeetingScope(String meetingScope) {
        this.meetingScope = meetingScope;
    }

    public String getMeetingScope() {
        return meetingScope;
    }

    public void setPresident(String president) {
        this.president = president;
    }

    public String getPresident() {
        return president;
    }

    public void setSupporter(String supporter) {
        this.supporter = supporter;
    }

    public String getSupporter() {
        return supporter;
    }

    public void setUserFullName(String userFullName) {
        this.userFullName = userFullName;
    }

    public String getUserFullName() {
        return userFullName;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getExtra() {
        return extra;
    }

    /**
     * Builds a new meeting for position pos. It carries over id, subject, room, duration,
     * participant, memo, content, date, weekday, scope, president, supporter, time range and
     * extra. It leaves code, status, mainMeeting, meetingTime, userFullName, checked, count, flag
     * and selected at their defaults. String values are shared references, not duplicated.
     */
    public Meeting copy(int pos) {
        Meeting that = new Meeting();
        that.setMeetingId(this.meetingId);
        that.setSubject(this.subject);
        that.setRoomName(this.roomName);
        that.setDuration(this.duration);
        that.setParticipant(this.participant);
        that.setMemo(this.memo);
        that.setContent(this.content);
        that.setWeekday(this.weekday);
        that.setMeetingDate(this.meetingDate);
        that.setPreMeetingTask(this.preMeetingTask);
        that.setMeetingScope(this.meetingScope);
        that.setPresident(this.president);
        that.setSupporter(this.supporter);
        that.setStartWorkTime(this.startWorkTime);
        that.setEndWorkTime(this.endWorkTime);
        that.setExtra(this.extra);
        // Index comes from the argument, not from this meeting: copy(3) yields index 3 whatever
        // this.index is.
        that.setIndex(pos);

        return that;
    }

    /**
     * Parses a bare array of meeting objects. Null input gives null rather than an empty list,
     * while an empty array gives an empty list. Two cases throw and discard every meeting already
     * parsed: an element lacking a numeric meetingId, or one with a non-empty startday that
     * DATE_FORMAT cannot parse.
     */
    public List parseList(JSONArray meetingObject) throws ParseException, JSONException {
        List meetings = new ArrayList();
        if (meetingObject == null) {
            return null;
        }
        int length = meetingObject.length();

        for (int i = 0; i < length; i++) {
            JSONObject json = meetingObject.getJSONObject(i);

            Meeting temp = new Meeting();
            // Required key: a missing or non-numeric meetingId throws JSONException. A value of 42
            // is stored as "42".
            temp.setMeetingId(String.valueOf(json.getInt("meetingId")));
            // Optional key: when absent, the setter is skipped and the field keeps null. An empty
            // value stays empty and any other is stored as read.
            if (json.has("president")) {
                String president = json.getString("president").equals("") ? ""
                        : json.getString("president");
                temp.setPresident(president);
            }
            if (json.has("supporter")) {
                String supporter = json.getString("supporter").equals("") ? ""
                        : json.getString("supporter");
                temp.setSupporter(supporter);
            }

            // Unlike the other optional fields, the time range falls back to "" when the key is
            // missing, so start and end are never null after this parser.
            String startWorkTime =  json.has("startWorkTime") ?
                    (json.getString("startWorkTime").equals("") ? ""
                            : json.getString("startWorkTime")):"";
            temp.setStartWorkTime(startWorkTime);
            // Only "endtWorkTime" is read, so an element carrying just "endWorkTime" also yields
            // "".
            String endWorkTime = json.has("endtWorkTime")? (json.getString("endtWorkTime").equals("") ? ""
                    : json.getString("endtWorkTime")):"";
            temp.setEndWorkTime(endWorkTime);

            if (json.has("status")) {
                String status = json.getString("status").equals("") ? ""
                        : json.getString("status");
                temp.setStatus(status);
            }
            if (json.has("subject")) {
                String subject = json.getString("subject").equals("") ? ""
                        : json.getString("subject");
                temp.setSubject(subject);
            }
            if (json.has("meetingTime")) {
                String meetingTime = json.getString("meetingTime").equals("") ? ""
                        : json.getString("meetingTime");
                temp.setMeetingTime(meetingTime);
            }
            if (json.has("meetingScope")) {
                String meetingScope = json.getString("meetingScope").equals("") ? ""
                        : json.getString("meetingScope");
                temp.setMeetingScope(meetingScope);
            }
            if (json.has("duration")) {
                String duration = json.getString("duration").equals("") ? ""
                        : json.getString("duration");
                temp.setDuration(duration);
            }
            if (json.has("mainMeeting")) {
                String mainMeeting = json.getString("mainMeeting").equals("") ? ""
                        : json.getString("mainMeeting");
                temp.setMainMeeting(mainMeeting);
            }
            if (json.has("roomName")) {
                String roomName = json.getString("roomName").equals("") ? ""
                        : json.getString("roomName");
                temp.setRoomName(roomName);
            }
            if (json.has("preMeetingTask")) {
                String preMeetingTask = json.getString("preMeetingTask").equals("") ? ""
                        : json.getString("preMeetingTask");
                temp.setPreMeetingTask(preMeetingTask);
            }
            if (json.has("participant")) {
                String participant = json.getString("participant").equals("") ? ""
                        : json.getString("participant");
                temp.setParticipant(participant);
            }
            if (json.has("userFullName")) {
                String userFullName = json.getString("userFullName").equals("") ? ""
                        : json.getString("userFullName");
                temp.setUserFullName(userFullName);
            }
            // A present but empty startday sets meetingDate to "" and leaves weekday null. An
            // absent startday leaves both null.
            if (json.has("startday")) {
                if (json.getString("startday").equals("")) {
                    temp.setMeetingDate("");
                } else {
                    temp.setMeetingDate(json.getString("startday"));
                    // A new formatter is made per meeting. It parses in the default time zone,
                    // which Calendar.getInstance also uses, so the weekday matches the date as
                    // written.
                    SimpleDateFormat sdf = new SimpleDateFormat(
                            AppConstants2.DATE_FORMAT);
                    Date startDates = new Date();
                    // Trimming lets surrounding spaces pass the parse, while meetingDate keeps the
                    // raw text.
                    startDates = sdf.parse(json.getString("startday").trim());
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(startDates);
                    // For a date that falls on a Wednesday, DAY_OF_WEEK is 4, stored as "4".
                    temp.setWeekday(String.valueOf(cal
                            .get(Calendar.DAY_OF_WEEK)));

                }
            }
            meetings.add(temp);
        }
        return meetings;
    }

    /**
     * Parses the object form. Null input, or a missing or JSON-null "lstMeeting" key, gives null.
     * Every listed key is required: if any element lacks one, getString throws JSONException and
     * the whole list is lost. extra, memo, content, code and index are never set here.
     */
    public List parseList(JSONObject meetingObject) throws ParseException, JSONException {
        List meetings = new ArrayList();
        if (meetingObject == null) {
            return null;
        } else if (meetingObject.isNull("lstMeeting")) {
            return null;
        } else {
            JSONArray listMeeting = meetingObject.getJSONArray("lstMeeting");

            int length = listMeeting.length();

            for (int i = 0; i < length; i++) {
                JSONObject json = listMeeting.getJSONObject(i);

                Meeting temp = new Meeting();
                temp.setMeetingId(String.valueOf(json.getInt("meetingId")));

                String president = json.getString("president").equals("") ? ""
                        : json.getString("president");
                temp.setPresident(president);

                String supporter = json.getString("supporter").equals("") ? ""
                        : json.getString("supporter");
                temp.setSupporter(supporter);

                String startWorkTime = json.getString("startWorkTime").equals("") ? ""
                        : json.getString("startWorkTime");
                temp.setStartWorkTime(startWorkTime);

                String endWorkTime = json.getString("endtWorkTime").equals("") ? ""
                        : json.getString("endtWorkTime");
                temp.setEndWorkTime(endWorkTime);

                String status = json.getString("status").equals("") ? ""
                        : json.getString("status");
                temp.setStatus(status);

                String subject = json.getString("subject").equals("") ? ""
                        : json.getString("subject");
                temp.setSubject(subject);

                // Reads key "date" into meetingTime, while "meetingDate" below feeds meetingDate
                // and weekday.
                String meetingTime = json.getString("date").equals("") ? ""
                        : json.getString("date");
                temp.setMeetingTime(meetingTime);

                String meetingScope = json.getString("meetingScope").equals("") ? ""
                        : json.getString("meetingScope");
                temp.setMeetingScope(meetingScope);

                String duration = json.getString("duration").equals("") ? ""
                        : json.getString("duration");
                temp.setDuration(duration);

                String mainMeeting = json.getString("mainMeeting").equals("") ? ""
                        : json.getString("mainMeeting");
                temp.setMainMeeting(mainMeeting);

                String roomName = json.getString("roomName").equals("") ? ""
                        : json.getString("roomName");
                temp.setRoomName(roomName);

                String preMeetingTask = json.getString("preMeetingTask").equals("") ? ""
                        : json.getString("preMeetingTask");
                temp.setPreMeetingTask(preMeetingTask);

                String participant = json.getString("participant").equals("") ? ""
                        : json.getString("participant");
                temp.setParticipant(participant);

                String userFullName = json.getString("userFullName").equals("") ? ""
                        : json.getString("userFullName");
                temp.setUserFullName(userFullName);

                // An empty meetingDate leaves weekday null. Any other value must match DATE_FORMAT
                // after trimming, or a ParseException ends the whole parse.
                if (json.getString("meetingDate").equals("")) {
                    temp.setMeetingDate("");
                } else {
                    temp.setMeetingDate(json.getString("meetingDate"));
                    SimpleDateFormat sdf = new SimpleDateFormat(
                            AppConstants2.DATE_FORMAT);
                    Date startDates = sdf.parse(json.getString("meetingDate").trim());
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(startDates);
                    temp.setWeekday(String.valueOf(cal
                            .get(Calendar.DAY_OF_WEEK)));

                }
                meetings.add(temp);
            }
            // An empty lstMeeting array gives an empty list here.
            return meetings;
        }
    }
}
