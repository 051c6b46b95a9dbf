/*
 * Shows one Meeting, received as a serializable intent extra under the key "oject", and lets the
 * user email its details. onCreate binds the views and then fills them from the event. Meetings
 * show a date and a duration split on "-", while entries with a non-empty start work time show a
 * work-time range. Each optional text field falls back to an italic gray placeholder when empty. A
 * click on the send-mail icon builds a plain-text body from the same fields and hands it to a
 * chooser, and a long click shows an anchored hint.
 */
package com.jalrolix.voffice.calendar;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.AppConstants2;
import com.jalrolix.voffice.utils.AppUtils2;

import java.io.Serializable;

public class Calendar_Detail_ActivityNew extends Activity implements
        View.OnClickListener, View.OnLongClickListener {
    /**
     * Set to this in onCreate.
     */
    Context context = null;
    LinearLayout workTimeLayout;
    LinearLayout meetingTimeLayout;
    public static Bundle bundle = null;
    public static int mode = 2;

    private static Calendar_Detail_ActivityNew instance = null;

    public static Calendar_Detail_ActivityNew getInstance() {
        if (instance == null) {
            instance = new Calendar_Detail_ActivityNew();
        }
        return instance;
    }

    /**
     * A null typeface keeps the default family, so only bold weight and the color change.
     */
    private void setTextStyle(Typeface typeface, int color, TextView tv) {
        tv.setTypeface(typeface, Typeface.BOLD);
        tv.setTextColor(color);
    }

    /**
     * The subject becomes the localized prefix followed by the meeting subject in double quotes.
     * The message/rfc822 type limits the chooser to apps that handle email messages. If no app can
     * take it, ActivityNotFoundException is caught and a toast is shown instead.
     */
    private void sendMail(String subject, String emailTo, String body) {
        final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND, Uri.parse("mailto:"));
        emailIntent.setType("message/rfc822");
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.txt_subject_send_mail_calendar) +"\""+ subject+"\"");
        emailIntent.putExtra(Intent.EXTRA_TEXT, body);

        try {
            startActivity(Intent.createChooser(emailIntent, getResources().getString(R.string.choose_an_email)));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, getResources().getString(R.string.no_email_client), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Whitespace-only text counts as empty. For example, "  " returns true.
     */
    public static boolean isEmpty(String value) {
        return value == null || "".equals(value.trim());
    }

    private void closeScreen() {
        finish();
    }

    private Meeting event;
    private TextView titleText, chairpersonText, preparerText, roomText,
            attendeesText, scopeText, agendaText, titleLabel, beginTimeText, endTimeText, dayText, dateText, workStartText, workEndText, placeText;
    private ImageView backButton, sendMailButton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        // Runs before setContentView, so the layout is inflated only after the locale has been
        // applied.
        AppUtils2.applyLocale(this);
        setContentView(R.layout.calendar_detail_layout_new);

        context = this;

        // This local variable shadows the static bundle field, which stays unchanged.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The key must match the sender's spelling exactly. A value of any type other than
            // Meeting would fail the cast.
            Serializable obj = bundle.getSerializable("oject");
            if (obj != null) {
                event = (Meeting) obj;
            }
        }
        titleText = (TextView) findViewById(R.id.calendar_detail_tieude_value);
        chairpersonText = (TextView) findViewById(R.id.calendar_detail_nguoichutri_value);
        preparerText = (TextView) findViewById(R.id.calendar_detail_nguoichuanbi_value);
        roomText = (TextView) findViewById(R.id.calendar_detail_phonghop_value);
        attendeesText = (TextView) findViewById(R.id.calendar_detail_thanhphanthamgia_value);
        scopeText = (TextView) findViewById(R.id.calendar_detail_phamvi_value);
        agendaText = (TextView) findViewById(R.id.calendar_detail_daumoi_value);
        meetingTimeLayout = (LinearLayout) findViewById(R.id.layout_timeMeeting);
        workTimeLayout = (LinearLayout) findViewById(R.id.layout_timeWoork);
        workStartText = (TextView) findViewById(R.id.tv_startWoorkTime);
        workEndText = (TextView) findViewById(R.id.tv_endWoorkTime);
        placeText = (TextView) findViewById(R.id.tv_lable_dia_diem);
        beginTimeText = (TextView) findViewById(R.id.tv_lich_begin_time);
        // Bold text in COLOR_BUTTON, the same style used for the end time, day and date.
        setTextStyle(null, (getResources().getColor(R.color.COLOR_BUTTON)), beginTimeText);
        endTimeText = (TextView) findViewById(R.id.tv_lich_end_time);
        setTextStyle(null, (getResources().getColor(R.color.COLOR_BUTTON)), endTimeText);
        dayText = (TextView) findViewById(R.id.tv_calendar_ditail_day);
        setTextStyle(null, (getResources().getColor(R.color.COLOR_BUTTON)), dayText);
        dateText = (TextView) findViewById(R.id.tv_calendar_ditail_date);
        setTextStyle(null, (getResources().getColor(R.color.COLOR_BUTTON)), dateText);


        titleLabel = (TextView) findViewById(R.id.calendar_detail_tv_title);
        backButton = (ImageView) findViewById(R.id.ic_back);
        sendMailButton = (ImageView) findViewById(R.id.imgSendMail);
        sendMailButton.setOnClickListener(this);
        sendMailButton.setOnLongClickListener(this);

        // The default header, replaced below with the work title when the entry has a start work
        // time.
        titleLabel.setText(getResources().getString(R.string.calendar_detail_title).toUpperCase());

        backButton.setOnClickListener(this);


        // With no event only the header and buttons are set up; the send mail click then does
        // nothing.
        if (event != null) {

            // The placeholder shown for any blank field, always in italic gray.
            String empty = getResources().getString(R.string.text_EmptyValue);
            // A subject that is only whitespace after trim counts as missing.
            if (event.getSubject() != null && !event.getSubject().trim().equals("")) {
                titleText.setText(event.getSubject());
                titleText.setTypeface(null, Typeface.NORMAL);
                titleText.setTextColor(getResources().getColor(R.color.TextColorContenCommon));
            } else {
                titleText.setText(empty);
                titleText.setTypeface(null, Typeface.ITALIC);
                titleText.setTextColor(getResources().getColor(R.color.TextColorTitleCommon_Gray_New));
            }

            // With the English preference on, the day is a localized name from getDayOfWeekName.
            // Otherwise the raw weekday value follows a prefix, for example the prefix plus "2".
            if (AppUtils2.getBooleanPref(this, getResources().getString(R.string.english_text), false)) {
                dayText.setText(getDayOfWeekName(event.getWeekday()));
            } else {
                dayText.setText(getResources().getString(R.string.calendar_dayofweek) + event.getWeekday());
            }

            // An empty start work time marks a meeting, which shows the date and the two halves of
            // the duration. Any other value marks a work entry, which shows one "start - end"
            // string in workStartText, hides workEndText and relabels the place.
            if (event.getStartWorkTime().equals("")) {
                meetingTimeLayout.setVisibility(View.VISIBLE);
                workTimeLayout.setVisibility(View.GONE);
                dateText.setText(event.getMeetingDate());
                beginTimeText.setText(event.getDuration().split("-")[0]);
                endTimeText.setText(event.getDuration().split("-")[1]);

            } else {
                titleLabel.setText(getResources().getString(R.string.calendar_detail_title_woork).toUpperCase());
                meetingTimeLayout.setVisibility(View.GONE);
                workTimeLayout.setVisibility(View.VISIBLE);
                workStartText.setText(event.getStartWorkTime() +" - "+ event.getEndWorkTime() );
                workEndText.setVisibility(View.GONE);
                placeText.setText(getResources().getString(R.string.calendar_detail_dia_diem));
            }


            // The six fields below follow one pattern. A null or empty value shows the placeholder
            // in italic gray; otherwise the value is shown in normal style with the content color.
            if (AppConstants2.isNullOrEmpty(event.getPresident())) {
                chairpersonText.setText(empty);
                chairpersonText.setTypeface(null, Typeface.ITALIC);
                chairpersonText.setTextColor(getResources().getColor(R.color.TextColorTitleCommon_Gray_New));
            } else {
                chairpersonText.setText(event.getPresident());
                chairpersonText.setTypeface(null, Typeface.NORMAL);
                chairpersonText.setTextColor(getResources().getColor(R.color.TextColorContenCommon));
            }
            if (AppConstants2.isNullOrEmpty(event.getSupporter())) {
                preparerText.setText(empty);
                preparerText.setTypeface(null, Typeface.ITALIC);
                preparerText.setTextColor(getResources().getColor(R.color.TextColorTitleCommon_Gray_New));
            } else {
                preparerText.setText(event.getSupporter());
                preparerText.setTypeface(null, Typeface.NORMAL);
                preparerText.setTextColor(getResources().getColor(R.color.TextColorContenCommon));
            }
            if (AppConstants2.isNullOrEmpty(event.getRoomName())) {
                roomText.setText(empty);
                roomText.setTypeface(null, Typeface.ITALIC);
                roomText.setTextColor(getResources().getColor(R.color.TextColorTitleCommon_Gray_New));
            } else {
                roomText.setText(event.getRoomName());
                roomText.setTypeface(null, Typeface.NORMAL);
                roomText.setTextColor(getResources().getColor(R.color.TextColorContenCommon));
            }
            if (AppConstants2.isNullOrEmpty(event.getParticipant())) {
                attendeesText.setText(empty);
                attendeesText.setTypeface(null, Typeface.ITALIC);
                attendeesText.setTextColor(getResources().getColor(R.color.TextColorTitleCommon_Gray_New));
            } else {
                attendeesText.setText(event.getParticipant());
                attendeesText.setTypeface(null, Typeface.NORMAL);
                attendeesText.setTextColor(getResources().getColor(R.color.TextColorContenCommon));
            }
            if (AppConstants2.isNullOrEmpty(event.getPreMeetingTask())) {
                scopeText.setText(empty);
                scopeText.setTypeface(null, Typeface.ITALIC);
                scopeText.setTextColor(getResources().getColor(R.color.TextColorTitleCommon_Gray_New));
            } else {
                scopeText.setText(event.getPreMeetingTask());
                scopeText.setTypeface(null, Typeface.NORMAL);
                scopeText.setTextColor(getResources().getColor(R.color.TextColorContenCommon));
            }
            if (AppConstants2.isNullOrEmpty(event.getExtra())) {
                agendaText.setText(empty);
                agendaText.setTypeface(null, Typeface.ITALIC);
                agendaText.setTextColor(getResources().getColor(R.color.TextColorTitleCommon_Gray_New));
            } else {
                agendaText.setText(event.getExtra());
                agendaText.setTypeface(null, Typeface.NORMAL);
                agendaText.setTextColor(getResources().getColor(R.color.TextColorContenCommon));
            }
        }
    }

    /**
     * Maps "2" through "7" to strDay2 through strDay7 and "1" to strDaycn. Any other text,
     * including "0" or "8", returns an empty string. For example, "3" gives strDay3.
     */
    public String getDayOfWeekName(String start) {
        String day;

        if (start.equals(String.valueOf(2))) {
            day = getResources().getString(R.string.strDay2);
        } else if (start.equals(String.valueOf(3))) {
            day = getResources().getString(R.string.strDay3);
        } else if (start.equals(String.valueOf(4))) {
            day = getResources().getString(R.string.strDay4);
        } else if (start.equals(String.valueOf(5))) {
            day = getResources().getString(R.string.strDay5);
        } else if (start.equals(String.valueOf(6))) {
            day = getResources().getString(R.string.strDay6);
        } else if (start.equals(String.valueOf(7))) {
            day = getResources().getString(R.string.strDay7);
        } else if (start.equals(String.valueOf(1))) {
            day = getResources().getString(R.string.strDaycn);
        } else {
            day = "";
        }
        return day;
    }

    /**
     * The reverse slide animations are applied after finishing, so the exit uses slide_in2 and
     * slide_out2 instead of the entry pair.
     */
    @Override
    public void onBackPressed() {
        closeScreen();
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in2, R.anim.slide_out2);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.ic_back:
                // Uses the same exit animation as the back key.
                finish();
                overridePendingTransition(R.anim.slide_in2, R.anim.slide_out2);
                break;
            case R.id.imgSendMail:
                // Without an event there is nothing to send, so the click is ignored.
                if (event == null) {
                    break;
                }
                // The body begins with blank lines, the label and the subject. A time line
                // follows, built from the duration for meetings (for example "08:00-09:30" becomes
                // "08:00 - 09:30") or from start and end work time for work entries, then the
                // weekday and meeting date. Next come room, chairperson, preparer and preparation
                // task, each followed by two line breaks. Room name and president are appended as
                // they are, while a null supporter or preparation task becomes an empty string.
                StringBuffer emailContent = new StringBuffer();
                String enter = getResources().getString(R.string.text_Enter);
                String lbInforSedMail = getResources().getString(R.string.lable_infor_sedmail_calendar);
                String time = getResources().getString(R.string.task_item_time);
                String diaDiem = getResources().getString(R.string.calendar_detail_dia_diem) + " ";
                String chuTri = getResources().getString(R.string.calendar_detail_nguoichutri);
                String chuanBi = getResources().getString(R.string.calendar_detail_nguoichuanbi);
                String cvChuanBi = getResources().getString(R.string.calendar_detail_cv_chuanbi);
                String thanhPhan = getResources().getString(R.string.calendar_detail_thanhphanthamgia);
                String dayofweek = "";
                // Uses the same day text choice as the screen, so the mail matches what is
                // displayed.
                if (AppUtils2.getBooleanPref(this, getResources().getString(R.string.english_text), false)) {
                    dayofweek = getDayOfWeekName(event.getWeekday());
                } else {
                    dayofweek = getResources().getString(R.string.calendar_dayofweek) + event.getWeekday();
                }
                //title
                emailContent.append(enter).append(enter).append(lbInforSedMail)
                        .append(enter).append(enter).append(event.getSubject()).append(enter).append(enter).append(enter)
                //time
                        .append(time + (event.getStartWorkTime().equals("")
                                ? event.getDuration().split("-")[0] + " - " + event.getDuration().split("-")[1]
                                : event.getStartWorkTime() + " - " + event.getEndWorkTime()) + " "
                                + dayofweek +", "+ event.getMeetingDate()).append(enter).append(enter)
                //diaDiem, chuTri, chuanBi, cvChuanBi
                        .append(diaDiem).append(event.getRoomName()).append(enter).append(enter)
                        .append(chuTri).append(event.getPresident()).append(enter).append(enter)
                        .append(chuanBi).append(event.getSupporter() == null ? "" : event.getSupporter()).append(enter).append(enter)
                        .append(cvChuanBi).append(event.getPreMeetingTask() == null ? "" : event.getPreMeetingTask()).append(enter).append(enter);
                //thanhPhan
                StringBuffer fomatThanhPhan = new StringBuffer();
                // A null participant list leaves the attendees section empty after its label.
                if(event.getParticipant() == null){
                    fomatThanhPhan.append("");
                }else{
                    fomatThanhPhan.append(event.getParticipant());
                    // A list starting with "-" is moved onto its own line after a line break.
                    if(AppUtils2.startsWithText(fomatThanhPhan.toString(),"-")){
                        // The buffer is cleared first so the participant text appears once, after
                        // the break, and not twice.
                        fomatThanhPhan.setLength(0);
                        fomatThanhPhan.append(enter).append(event.getParticipant());
                    }
                }
                emailContent.append(thanhPhan).append(fomatThanhPhan).append(enter);

                // Only the raw subject is passed here; sendMail adds the prefix and the quotes.
                sendMail(event.getSubject(), "mail", emailContent.toString());

                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // This runs for configuration changes the activity handles itself without being recreated,
        // so the locale is applied again here instead of in a new onCreate.
        AppUtils2.applyLocale(this);
    }

    @Override
    public boolean onLongClick(View v) {
        String title = getResources().getString(R.string.title_send_mail);
        AppUtils2.showAnchoredToast(Calendar_Detail_ActivityNew.this, title, v);
        // Returning true consumes the long press, so the click handler does not also run and start
        // the mail.
        return true;
    }
}
