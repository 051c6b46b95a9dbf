/*
 * Shows a modal dialog where the user types a comment on a request and submits it to a
 * SelectionCallback. show must run first: it stores the activity and creates the Dialog that
 * dismiss, hideKeyboard and updateDialogSize use. Each button, the outer layout and the text field
 * get a small listener object holding this instance, and touches on views other than text fields
 * call hideKeyboard.
 */
package com.jalrolix.voffice.work.request.detail;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.work.ListenerEditText;

public class CommentDialog implements View.OnClickListener {
    private int screenWidth;
    private int screenHeight;

    /**
     * Null until show runs; the package listeners reach it directly, as CancelClickListener does
     * to dismiss it.
     */
    Dialog dialog;
    private TextView titleView;
    TextView commentHint;
    ListenerEditText commentEdit;
    private TextView cancelButton;
    private TextView selectButton;
    private Activity activity;

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Each call inflates a fresh layout and builds a new Dialog, replacing the earlier one in this
     * field without dismissing it.
     */
    public void show(Activity activity, SelectionCallback listener) {
        this.activity = activity;
        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.layout_request_update_commant, null);
        this.dialog = new Dialog(activity, R.style.MyDialogTheme);
        this.dialog.requestWindowFeature(1);
        this.dialog.setContentView(dialogView);
        this.dialog.setCancelable(true);
        this.dialog.getWindow().setGravity(17);
        // 90% of the screen width in portrait, 50% in landscape
        if (screenWidth < screenHeight) {
            // For example 1080 by 1920 is portrait and gives 1080 * 90 / 100 = 972; integer
            // division drops the fraction, so a width of 1081 also gives 972.
            this.dialog.getWindow().setLayout((screenWidth * 90) / 100, -2);
        } else {
            this.dialog.getWindow().setLayout((screenWidth * 50) / 100, -2);
        }
        ((LinearLayout) dialogView.findViewById(R.id.layout_filAll))
                .setOnTouchListener(new LayoutTouchListener(this));
        this.titleView = (TextView) dialogView.findViewById(R.id.tv_title);
        this.titleView.setText(activity.getResources().getString(R.string.srt_title_request_update_commant));
        this.commentHint = (TextView) dialogView.findViewById(R.id.tv_comment_request_update);
        // The hint format receives the literal argument "2000", and the result is parsed as HTML.
        this.commentHint.setText(Html.fromHtml(activity.getString(R.string.srt_request_update_comment, "2000")));
        this.commentEdit = (ListenerEditText) dialogView.findViewById(R.id.ed_comment_request_update);
        this.commentEdit.addTextChangedListener(new DocTypeSpan(this, activity));
        this.cancelButton = (TextView) dialogView.findViewById(R.id.popup_update_cancel);
        this.cancelButton.setOnClickListener(new CancelClickListener(this));
        this.selectButton = (TextView) dialogView.findViewById(R.id.popup_update_select);
        this.selectButton.setOnClickListener(new SubmitCommentClickListener(this, listener, activity));
        this.dialog.show();
    }

    /**
     * Walks the tree depth first and gives every view except an EditText a keyboard-hiding touch
     * listener, groups included before their children, so touching a text field does not call
     * hideKeyboard.
     */
    public void attachTouchListeners(View view) {
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new EditTextTouchListener(this));
        }
        if ((view instanceof ViewGroup)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                attachTouchListeners(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    public void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token comes from the dialog's focused view; with nothing focused the call is
        // skipped.
        View view = this.dialog.getCurrentFocus();
        if (view != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Reapplies the width rule to the current metrics; activity is read before the dialog null
     * check, so show must have run first.
     */
    public void updateDialogSize() {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        if (this.dialog != null) {
            if (metrics.widthPixels < metrics.heightPixels) {
                this.dialog.getWindow().setLayout((metrics.widthPixels * 90) / 100, -2);
            } else {
                this.dialog.getWindow().setLayout((metrics.widthPixels * 50) / 100, -2);
            }
        }
    }

    @Override
    public void onClick(View view) {

    }
}
