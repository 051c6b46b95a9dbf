/*
 * Builds one modal certificate-validity dialog at a time from the popup_alert_cert layout, in
 * several variants that differ in message text, in which parts of it carry clickable spans, and in
 * which day options, buttons and time section are visible. Each show method first calls dismiss,
 * so the static dialog field only refers to the newest dialog. It then refills the static view
 * fields from the freshly inflated layout, and these package-visible fields can be reached by the
 * listener classes in this package. scheduleAlert is separate: it stores a future date and the
 * current hour as per-user preferences through AppUtils2.
 */
package com.jalrolix.popup;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.GlobalInfo;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class CertDialog {
    /**
     * The dialog now on screen, or null after dismiss; every show method replaces it.
     */
    static Dialog dialog;
    /**
     * These view fields point into the most recently inflated layout and are overwritten on each
     * show call, so after a different variant is shown they refer to that variant's views.
     */
    static TextView messageView;
    static TextView okButton;
    static TextView cancelButton;
    static TextView primaryButton;
    static boolean shown;
    static LinearLayout layout1Day;
    static LinearLayout layout3Day;
    static LinearLayout layout5Day;
    static LinearLayout buttonLayout;
    static ImageView image1Day;
    static ImageView image3Day;
    static ImageView image5Day;

    /**
     * Nulling the field after cancel makes a second dismiss, and resizeDialog, do nothing.
     */
    public static void dismiss() {
        if (dialog != null) {
            dialog.cancel();
            dialog = null;
        }
    }

    /**
     * Saves the date day days from now as dd/MM/yyyy under the key userId + "alert_cert" + phone,
     * and saves the current hour (0-23) under that key plus "hour". For example, day 3 called at
     * 14:05 saves the date three days ahead and hour 14; a negative day moves the date back.
     */
    public static void scheduleAlert(final Activity activity, int day, String phone) {
        Calendar cal = GregorianCalendar.getInstance();
        cal.setTime(new Date());
        // The hour comes from a separate Calendar and is unaffected by the day shift, since that
        // shift only changes the date.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        cal.add(Calendar.DAY_OF_YEAR, day);
        Date date = cal.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        String formatted = sdf.format(date);
        // A null phone becomes the text "null" in the key, so it still saves rather than throwing.
        AppUtils2.saveString(activity, GlobalInfo.userId + "alert_cert" + phone, formatted);
        AppUtils2.saveInt(activity, GlobalInfo.userId + "alert_cert" + phone + "hour", hour);
    }

    /**
     * Variant keyed by serial: the message is six string resources joined, with the second and
     * fifth parts made clickable. The day options get the SelectOne/Three/FiveDayLinkListener
     * classes, tv_OK_1 gets DayOptionAltListener, and the ln_button row, time section, v_a view
     * and title are hidden. Unlike the other variants it does not call resizeDialog, so the window
     * keeps the size the theme and layout give it.
     */
    public static void showValidityAlert(final Activity activity, final String OKtext,
                                         final String serial, final String isdn) {
        CertDialog.dismiss();
        final View parentView;
        parentView = LayoutInflater.from(activity).inflate(R.layout.popup_alert_cert, null);

        dialog = new Dialog(activity, R.style.MyDialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(parentView);
        dialog.show();
        // With cancelable off, the back key and outside touches do not close the dialog; only a
        // listener or dismiss does.
        dialog.setCancelable(false);
        // Gravity is set on the window only after show, which centres the dialog on screen.
        dialog.getWindow().setGravity(Gravity.CENTER);

        messageView = parentView.findViewById(R.id.tv_message);

        okButton = parentView.findViewById(R.id.tv_OK_1);
        okButton.setText(OKtext);
        okButton.setOnClickListener(new DayOptionAltListener(activity, isdn));

        // title_valid_to_sim_11 takes serial as its format argument; the parts stay separate
        // strings because their lengths mark the span boundaries below.
        String string1 = activity.getResources().getString(
                R.string.title_valid_to_sim_11, serial);
        String string2 = activity.getResources().getString(
                R.string.title_valid_to_sim_2);
        String string3 = activity.getResources().getString(
                R.string.title_valid_to_sim_3);
        String string4 = activity.getResources().getString(
                R.string.title_valid_to_sim_4);
        String string5 = activity.getResources().getString(
                R.string.title_valid_to_sim_5);
        String string6 = activity.getResources().getString(
                R.string.title_valid_to_sim_6);
        String msg = string1 + string2 + string3 + string4 + string5 + string6;
        SpannableStringBuilder span = new SpannableStringBuilder(msg);

        BlackPlainLinkSpanAlt closeLinkA = new BlackPlainLinkSpanAlt(activity);
        BlueCloseLinkSpanSecond closeLinkB = new BlueCloseLinkSpanSecond(activity);

        // Span ranges come from the part lengths: closeLinkA covers string2 and closeLinkB covers
        // string5. With lengths 10, 5, 3, 4, 6 and 2, closeLinkA spans [10, 15) and closeLinkB
        // spans [22, 28), since startB = 22 and 30 - 2 = 28.
        int startB = (string1 + string2 + string3 + string4).length();
        span.setSpan(closeLinkA, string1.length(), (string1 + string2).length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(closeLinkB, startB, span.length() - string6.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod routes taps inside the TextView to the spans' onClick; without it the
        // spans are drawn but cannot be tapped. A tapped span is highlighted in black.
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
        messageView.setHighlightColor(Color.BLACK);
        messageView.setText(span);
        layout1Day = parentView.findViewById(R.id.ln1Day);
        layout3Day = parentView.findViewById(R.id.ln3Day);
        layout5Day = parentView.findViewById(R.id.ln5Day);
        image1Day = parentView.findViewById(R.id.img1Day);
        image3Day = parentView.findViewById(R.id.img3Day);
        image5Day = parentView.findViewById(R.id.img5Day);
        layout1Day.setOnClickListener(new SelectOneDayLinkListener(activity, isdn));
        layout3Day.setOnClickListener(new SelectThreeDayLinkListener(activity, isdn));
        layout5Day.setOnClickListener(new SelectFiveDayLinkListener(activity, isdn));
        buttonLayout = parentView.findViewById(R.id.ln_button);
        buttonLayout.setVisibility(View.GONE);
        TextView alertTv = parentView.findViewById(R.id.tvAlertTitle);
        View viewA = parentView.findViewById(R.id.v_a);

        LinearLayout lnTime = parentView.findViewById(R.id.lnTimeAlert);
        lnTime.setVisibility(View.GONE);
        viewA.setVisibility(View.GONE);
        alertTv.setVisibility(View.GONE);
    }

    /**
     * Same flow as showValidityAlert, with these differences: the first part is formatted with
     * serialNode and subId, and the spans are BlackPlainLinkSpan and BlueCloseLinkSpan. The day
     * options use the *AlertListener classes, tv_OK_1 is forced visible with the selector_alert
     * background, and the width comes from resizeDialog. The time section, v_a view and title are
     * left as the layout defines them.
     */
    public static void showValidityAlertWithAction(final Activity activity, final String OKtext,
                                                   String serialNode, String subId,
                                                   String isdn) {
        CertDialog.dismiss();
        final View parentView;
        parentView = LayoutInflater.from(activity).inflate(R.layout.popup_alert_cert, null);

        dialog = new Dialog(activity, R.style.MyDialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(parentView);
        dialog.show();
        dialog.setCancelable(false);
        dialog.getWindow().setGravity(Gravity.CENTER);

        messageView = parentView.findViewById(R.id.tv_message);

        okButton = parentView.findViewById(R.id.tv_OK_1);
        okButton.setVisibility(View.VISIBLE);
        okButton.setText(OKtext);
        okButton.setOnClickListener(new DayOptionAltListener(activity, isdn));
        okButton.setBackground(activity.getResources().getDrawable(R.drawable.selector_alert));
        String string1 = activity.getResources().getString(
                R.string.title_valid_to_sim_1, serialNode, subId);
        String string2 = activity.getResources().getString(
                R.string.title_valid_to_sim_2);
        String string3 = activity.getResources().getString(
                R.string.title_valid_to_sim_3);
        String string4 = activity.getResources().getString(
                R.string.title_valid_to_sim_4);
        String string5 = activity.getResources().getString(
                R.string.title_valid_to_sim_5);
        String string6 = activity.getResources().getString(
                R.string.title_valid_to_sim_6);
        String msg = string1 + string2 + string3 + string4 + string5 + string6;
        SpannableStringBuilder span = new SpannableStringBuilder(msg);

        BlackPlainLinkSpan closeLinkA = new BlackPlainLinkSpan(activity);
        BlueCloseLinkSpan closeLinkB = new BlueCloseLinkSpan(activity);

        // Same boundaries as in showValidityAlert: closeLinkA over string2, closeLinkB over
        // string5.
        int startB = (string1 + string2 + string3 + string4).length();
        span.setSpan(closeLinkA, string1.length(), (string1 + string2).length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(closeLinkB, startB, span.length() - string6.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
        messageView.setHighlightColor(Color.BLACK);
        messageView.setText(span);
        layout1Day = parentView.findViewById(R.id.ln1Day);
        layout3Day = parentView.findViewById(R.id.ln3Day);
        layout5Day = parentView.findViewById(R.id.ln5Day);
        image1Day = parentView.findViewById(R.id.img1Day);
        image3Day = parentView.findViewById(R.id.img3Day);
        image5Day = parentView.findViewById(R.id.img5Day);
        layout1Day.setOnClickListener(new SelectOneDayAlertListener(activity, isdn));
        layout3Day.setOnClickListener(new SelectThreeDayAlertListener(activity, isdn));
        layout5Day.setOnClickListener(new SelectFiveDayAlertListener(activity, isdn));
        buttonLayout = parentView.findViewById(R.id.ln_button);
        buttonLayout.setVisibility(View.GONE);

        // Has to run after dialog is assigned, because resizeDialog does nothing while dialog is
        // null.
        resizeDialog(activity);
    }

    /**
     * Variant led by dateString: the message is dateString followed by three resources, with the
     * date itself and string5 made clickable. tv_ok dismisses the dialog, tv_cancel gets
     * CloseClickListener, and the day options use SelectOne/Three/FiveDayListener. tv_OK_1 shows
     * OKtext with a ConditionalSelectListener that also receives showInputAlert, and the same flag
     * decides whether the time section, v_a view and title are visible.
     */
    public static void showValidityAlertWithTimeline(final Activity activity, final String dateString,
                                                     final String isdn, boolean showInputAlert, String OKtext) {
        CertDialog.dismiss();
        final View parentView;
        parentView = LayoutInflater.from(activity).inflate(R.layout.popup_alert_cert, null);

        dialog = new Dialog(activity, R.style.MyDialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(parentView);
        dialog.show();
        dialog.setCancelable(false);
        dialog.getWindow().setGravity(Gravity.CENTER);

        messageView = parentView.findViewById(R.id.tv_message);

        okButton = parentView.findViewById(R.id.tv_ok);
        String string4 = activity.getResources().getString(
                R.string.title_valid_to_sim_4_4);
        String string5 = activity.getResources().getString(
                R.string.title_valid_to_sim_5);
        String string6 = activity.getResources().getString(
                R.string.title_valid_to_sim_6_62);
        String msg = dateString + string4 + string5 + string6;
        SpannableStringBuilder span = new SpannableStringBuilder(msg);

        BlackPlainLinkSpanThird closeLinkA = new BlackPlainLinkSpanThird(activity);
        BlueCloseLinkSpanThird closeLinkB = new BlueCloseLinkSpanThird(activity);

        // closeLinkA covers [0, dateString.length()) and closeLinkB covers string5. A 10-character
        // date with string4 of 4, string5 of 6 and string6 of 2 gives [0, 10) and [14, 20). A null
        // dateString throws at dateString.length().
        int startB = (dateString + string4).length();
        span.setSpan(closeLinkA, 0, dateString.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(closeLinkB, startB, span.length() - string6.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
        messageView.setHighlightColor(Color.BLACK);
        messageView.setText(span);

        okButton.setOnClickListener(new DialogDismissListener());

        cancelButton = parentView.findViewById(R.id.tv_cancel);
        cancelButton.setOnClickListener(new CloseClickListener());
        // Resizing before the remaining views are looked up is fine, because resizeDialog only
        // needs dialog to be set.
        resizeDialog(activity);

        layout1Day = parentView.findViewById(R.id.ln1Day);
        layout3Day = parentView.findViewById(R.id.ln3Day);
        layout5Day = parentView.findViewById(R.id.ln5Day);
        image1Day = parentView.findViewById(R.id.img1Day);
        image3Day = parentView.findViewById(R.id.img3Day);
        image5Day = parentView.findViewById(R.id.img5Day);
        layout1Day.setOnClickListener(new SelectOneDayListener(activity, isdn));
        layout3Day.setOnClickListener(new SelectThreeDayListener(activity, isdn));
        layout5Day.setOnClickListener(new SelectFiveDayListener(activity, isdn));

        primaryButton = parentView.findViewById(R.id.tv_OK_1);
        primaryButton.setText(OKtext);
        primaryButton.setOnClickListener(new ConditionalSelectListener(showInputAlert, activity, isdn));
        primaryButton.setVisibility(View.VISIBLE);

        buttonLayout = parentView.findViewById(R.id.ln_button);
        buttonLayout.setVisibility(View.GONE);

        TextView alertTv = parentView.findViewById(R.id.tvAlertTitle);
        View viewA = parentView.findViewById(R.id.v_a);
        LinearLayout lnTime = parentView.findViewById(R.id.lnTimeAlert);
        // The time-alert section, its v_a view and its title are shown or hidden together,
        // following showInputAlert.
        if (showInputAlert) {
            lnTime.setVisibility(View.VISIBLE);
            viewA.setVisibility(View.VISIBLE);
            alertTv.setVisibility(View.VISIBLE);
        } else {
            lnTime.setVisibility(View.GONE);
            viewA.setVisibility(View.GONE);
            alertTv.setVisibility(View.GONE);
        }

    }

    /**
     * Shows caller-supplied HTML as styled text with no spans of its own. tv_ok and tv_cancel both
     * close through CloseClickListenerB, and the day options, time section, title and tv_OK_1 are
     * hidden. ln_button is not touched here, so it keeps the visibility the layout gives it;
     * showInputAlert is not used in this variant.
     */
    public static void showHtmlAlert(final Activity activity, String html, boolean showInputAlert) {
        CertDialog.dismiss();
        final View parentView;
        parentView = LayoutInflater.from(activity).inflate(R.layout.popup_alert_cert, null);

        dialog = new Dialog(activity, R.style.MyDialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(parentView);
        dialog.show();
        dialog.setCancelable(false);
        dialog.getWindow().setGravity(Gravity.CENTER);

        messageView = parentView.findViewById(R.id.tv_message);
        // No movement method is set here, so links inside the HTML are drawn but do not respond to
        // taps.
        messageView.setText(Html.fromHtml(html));

        okButton = parentView.findViewById(R.id.tv_ok);
        okButton.setOnClickListener(new CloseClickListenerB());

        cancelButton = parentView.findViewById(R.id.tv_cancel);
        cancelButton.setOnClickListener(new CloseClickListenerB());
        resizeDialog(activity);

        layout1Day = parentView.findViewById(R.id.ln1Day);
        layout3Day = parentView.findViewById(R.id.ln3Day);
        layout5Day = parentView.findViewById(R.id.ln5Day);
        layout1Day.setVisibility(View.GONE);
        layout3Day.setVisibility(View.GONE);
        layout5Day.setVisibility(View.GONE);

        TextView alertTv = parentView.findViewById(R.id.tvAlertTitle);
        View viewA = parentView.findViewById(R.id.v_a);
        LinearLayout lnTime = parentView.findViewById(R.id.lnTimeAlert);
        alertTv.setVisibility(View.GONE);
        viewA.setVisibility(View.GONE);
        lnTime.setVisibility(View.GONE);

        primaryButton = parentView.findViewById(R.id.tv_OK_1);
        primaryButton.setVisibility(View.GONE);
    }

    /**
     * Variant led by isdn: the number is covered by PlainLinkSpan, which draws it black with no
     * underline and ignores taps, and string5 is covered by BlueCloseLinkSpanAlt. tv_ok, tv_cancel
     * and tv_OK_1 each get their own close listener class. The day options, time section, v_a
     * view, title and ln_button row are hidden, and only the width is adjusted, through
     * resizeDialog.
     */
    public static void showValidityAlertWithCancel(final Activity activity, final String isdn,
                                                   boolean showInputAlert, String OKtext) {
        CertDialog.dismiss();
        final View parentView;
        parentView = LayoutInflater.from(activity).inflate(R.layout.popup_alert_cert, null);

        dialog = new Dialog(activity, R.style.MyDialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(parentView);
        dialog.show();
        dialog.setCancelable(false);
        dialog.getWindow().setGravity(Gravity.CENTER);

        messageView = parentView.findViewById(R.id.tv_message);

        okButton = parentView.findViewById(R.id.tv_ok);
        String string4 = activity.getResources().getString(
                R.string.title_valid_to_sim_4_4);
        String string5 = activity.getResources().getString(
                R.string.title_valid_to_sim_5);
        String string6 = activity.getResources().getString(
                R.string.title_valid_to_sim_6_6);
        String msg = isdn + string4 + string5 + string6;
        SpannableStringBuilder span = new SpannableStringBuilder(msg);

        PlainLinkSpan closeLinkA = new PlainLinkSpan(activity);
        BlueCloseLinkSpanAlt closeLinkB = new BlueCloseLinkSpanAlt(activity);

        // A null isdn throws at isdn.length(). A 10-digit isdn with string4 of 4, string5 of 6 and
        // string6 of 2 gives closeLinkA [0, 10) and closeLinkB [14, 20).
        int startB = (isdn + string4).length();
        span.setSpan(closeLinkA, 0, isdn.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(closeLinkB, startB, span.length() - string6.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
        messageView.setHighlightColor(Color.BLACK);
        messageView.setText(span);

        okButton.setOnClickListener(new CloseClickListenerC());

        cancelButton = parentView.findViewById(R.id.tv_cancel);
        cancelButton.setOnClickListener(new CloseClickListenerD());
        resizeDialog(activity);

        layout1Day = parentView.findViewById(R.id.ln1Day);
        layout3Day = parentView.findViewById(R.id.ln3Day);
        layout5Day = parentView.findViewById(R.id.ln5Day);

        layout1Day.setVisibility(View.GONE);
        layout3Day.setVisibility(View.GONE);
        layout5Day.setVisibility(View.GONE);
        TextView alertTv = parentView.findViewById(R.id.tvAlertTitle);
        View viewA = parentView.findViewById(R.id.v_a);
        LinearLayout lnTime = parentView.findViewById(R.id.lnTimeAlert);
        alertTv.setVisibility(View.GONE);
        viewA.setVisibility(View.GONE);
        lnTime.setVisibility(View.GONE);
        primaryButton = parentView.findViewById(R.id.tv_OK_1);
        primaryButton.setText(OKtext);
        primaryButton.setOnClickListener(new CloseClickListenerE());

        buttonLayout = parentView.findViewById(R.id.ln_button);
        buttonLayout.setVisibility(View.GONE);
    }

    /**
     * Sets the shown dialog's window to a fixed pixel width and content height, and does nothing
     * when no dialog exists.
     */
    public static void resizeDialog(Context activity) {
        if (dialog != null) {
            // dialog width is 80% of the screen width
            int i = activity.getResources().getDisplayMetrics().widthPixels * 80 / 100;
            dialog.getWindow().setLayout(i, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

    }
}
