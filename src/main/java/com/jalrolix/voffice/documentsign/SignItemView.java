/*
 * Binds one WorkItem to the views of an inflated list row: a numbered title, a date cut to ten
 * characters, an optional overdue-time label, and icons for changed, selected and signed states.
 * The three-argument constructor must be used before bindItem, because only it runs bindViews,
 * which looks the children up in the given row view; the one-argument constructor leaves them
 * null. bindItem also writes back into the item, setting its index and, for large overdue values,
 * its urgent flag.
 */
package com.jalrolix.voffice.documentsign;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrolix.model.WorkItem;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.DateUtils;

public class SignItemView extends LinearLayout {

    LinearLayout itemLayout;
    public LinearLayout timeOverDateLayout;
    public ImageView emergencyIcon;
    public ImageView selectSignIcon;
    public ImageView signedIcon;

    private Context context;
    private TextView titleView;
    private TextView dateView;
    private TextView overdateView;
    private WorkItem item;
    /**
     * Boxed Boolean; while false, bindItem never shows the overdue label.
     */
    Boolean showOverdue = false;

    public SignItemView(Context ctx) {
        super(ctx);
        this.context = ctx;
    }

    public SignItemView(Context ctx, View view, boolean showOverdue) {
        super(ctx);
        bindViews(view);
        this.context = ctx;
        this.showOverdue = showOverdue;
    }

    public void clearTexts() {
        // Guards against a view made by the one-argument constructor, where bindViews never ran
        // and the text views are null.
        if (titleView != null) {
            titleView.setText("");
            dateView.setText("");
        }
    }

    void bindViews(View view) {
        itemLayout = view.findViewById(R.id.ll_documentsign_item);
        titleView = view.findViewById(R.id.tv_title);
        dateView = view.findViewById(R.id.tv_date);
        overdateView = view.findViewById(R.id.tv_overdate);
        timeOverDateLayout = view.findViewById(R.id.lnTimeOverDate);
        emergencyIcon = view.findViewById(R.id.imgEmergency);
        selectSignIcon = view.findViewById(R.id.imgSelectSign);
        signedIcon = view.findViewById(R.id.imgUserSignEndSigned);
    }

    public void bindItem(WorkItem workItem, int index) {
        item = workItem;
        // Stores the position on the item itself, so the caller's object is changed by binding.
        item.setIndex(index);
        // getFullName must be non-null; a blank or all-space name shows the empty-value string
        // after the number.
        if (item.getFullName().trim().length() > 0) {
            String text = item.getFullName();
            // Prefix is the 1-based position, a period and a no-break space, so index 2 gives "3."
            // before the name shortened by truncateWords with limit 60.
            titleView.setText(String.valueOf((index + 1)) + ".\u00A0" + AppUtils2.truncateWords(text, 60));
        } else {
            titleView.setText(String.valueOf((index + 1)) + ".\u00A0" + context.getString(R.string.text_EmptyValue));
        }
        if (item.getReceiveDate().trim().length() > 0) {
            // Only values whose trimmed length exceeds ten are cut; e.g. a 19-character timestamp
            // keeps its first ten characters, while an 8-character value is shown whole.
            if (item.getReceiveDate().trim().length() > 10) {
                dateView.setText(item.getReceiveDate().substring(0, 10));
            } else {
                dateView.setText(item.getReceiveDate());
            }

        } else {
            dateView.setText(context.getString(R.string.text_EmptyValue));
        }

        // over date
        if (showOverdue && item.getEmail() != null && item.getEmail().trim().length() > 0
                && !item.getEmail().equalsIgnoreCase("null") && Float.valueOf(item.getEmail()) > 0) {
            // Reached only when showOverdue is set and the email field holds a number above zero;
            // the literal "null" is excluded before parsing, so any other text there must parse as
            // a float. The value is handed to formatHoursToText as hours.
            overdateView.setText(
                    DateUtils.formatHoursToText(Float.valueOf(item.getEmail()), context));
            // A value above 168 sets urgent, e.g. 200; a value of 100 leaves the flag untouched,
            // so an item already marked urgent still shows red.
            if (Float.valueOf(item.getEmail()) > 168) {
                item.setUrgent(true);
            }
            if (item.getUrgent()) {
                overdateView.setTextColor(context.getResources().getColor(R.color.RED_COLOR));
            } else {
                overdateView.setTextColor(context.getResources().getColor(R.color.TextColorCommon));
            }
            timeOverDateLayout.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the label's space in the layout, so rows with and
            // without it line up.
            timeOverDateLayout.setVisibility(View.INVISIBLE);
        }

        if (item.isChanged()) {
            emergencyIcon.setVisibility(View.VISIBLE);
        } else {
            emergencyIcon.setVisibility(View.GONE);
        }

        if (item.isSignedFlag()) {
            selectSignIcon.setImageResource(R.drawable.ic_check);
        } else {
            selectSignIcon.setImageResource(R.drawable.ic_uncheck);
        }

        // Status "3" or "4" shows the signed icon; the constant-first equals also tolerates a null
        // status.
        if ("3".equals(item.getStatus()) || "4".equals(item.getStatus())) {
            signedIcon.setVisibility(View.VISIBLE);
        } else {
            signedIcon.setVisibility(View.GONE);
        }
    }
}
