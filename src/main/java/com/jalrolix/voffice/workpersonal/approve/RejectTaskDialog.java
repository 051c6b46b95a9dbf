/*
 * Builds and shows a modal dialog where the user types a reason for rejecting a task, then hands
 * the trimmed text to a NameSelectedListener through SubmitRejectClickListener. show inflates the
 * layout, sizes the window from the screen metrics, and wires helper listeners that read the
 * package-private dialog and commentEdit fields back from this object. Because dialog and activity
 * are set only in show, it must run before dismiss or hideKeyboard. The window is 90% of the
 * screen width in portrait and 50% in landscape, and resizeDialog recomputes this from the current
 * metrics.
 */
package com.jalrolix.voffice.workpersonal.approve;

import android.app.Activity;
import android.app.Dialog;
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
import com.jalrolix.voffice.workpersonal.detail.NameSelectedListener;

public class RejectTaskDialog implements View.OnClickListener {
    /**
     * Package-private so DismissClickListener can close it; null until show runs.
     */
    Dialog dialog;
    /**
     * Package-private so SubmitRejectClickListener can read the typed reason.
     */
    ListenerEditText commentEdit;
    TextView commentText;
    private TextView cancelButton;
    private TextView selectButton;
    private TextView titleText;
    private Activity activity;
    private int screenWidth;
    private int screenHeight;

    public void show(Activity activity, String title, NameSelectedListener rejectListener) {
        this.activity = activity;
        DisplayMetrics metrics = this.activity.getResources().getDisplayMetrics();
        this.screenWidth = metrics.widthPixels;
        this.screenHeight = metrics.heightPixels;
        LayoutInflater inflater = LayoutInflater.from(this.activity);
        View view = inflater.inflate(R.layout.layout_task_persion_reject, (ViewGroup)null);
        this.dialog = new Dialog(this.activity, R.style.MyDialogTheme);
        // A window feature must be requested before setContentView, or Android throws, so this
        // order has to stay.
        this.dialog.requestWindowFeature(1);
        this.dialog.setContentView(view);
        this.dialog.setCancelable(true);
        this.dialog.getWindow().setGravity(17);
        Window window;
        int width;
        // Portrait (width below height) gets 90% of the width, otherwise 50%; a 1080 px wide
        // portrait screen gives 1080 * 90 / 100 = 972 px.
        if (this.screenWidth < this.screenHeight) {
            window = this.dialog.getWindow();
            width = this.screenWidth * 90;
        } else {
            window = this.dialog.getWindow();
            width = this.screenWidth * 50;
        }

        // Multiplying before dividing keeps integer division from dropping the fraction early, so
        // the width loses at most one pixel.
        window.setLayout(width / 100, -2);
        LinearLayout container = (LinearLayout)view.findViewById(R.id.layout_filAll);
        // Touching the dialog background hides the keyboard.
        container.setOnTouchListener(new HideKeyboardTouchListener(this));
        this.titleText = (TextView)view.findViewById(R.id.tv_title);
        this.titleText.setText(this.activity.getResources().getString(R.string.str_task_persion_title_reject_task));
        this.commentText = (TextView)view.findViewById(R.id.tv_comment_reject);
        // The resource's placeholder is filled with "2000", and the result is parsed as HTML so
        // markup in the string is rendered rather than shown literally.
        String rawText = this.activity.getString(R.string.task_persion_reject_comment, new Object[]{"2000"});
        this.commentText.setText(Html.fromHtml(rawText));
        this.commentEdit = (ListenerEditText)view.findViewById(R.id.ed_comment_reject);
        this.commentEdit.addTextChangedListener(new CommentTextWatcher(this, this.activity));
        this.cancelButton = (TextView)view.findViewById(R.id.popup_update_cancel);
        this.cancelButton.setOnClickListener(new DismissClickListener(this));
        this.selectButton = (TextView)view.findViewById(R.id.popup_update_select);
        this.selectButton.setOnClickListener(new SubmitRejectClickListener(this, rejectListener, this.activity));
        this.dialog.show();
    }

    public void dismiss() {
        this.dialog.dismiss();
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * Depth-first walk: every view in the tree except EditText instances gets a new
     * ControlTouchListener, and each ViewGroup also recurses into all of its children.
     */
    public void attachTouchListeners(View view) {
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new ControlTouchListener(this));
        }

        if (view instanceof ViewGroup) {
            for(int i = 0; i < ((ViewGroup)view).getChildCount(); ++i) {
                View innerView = ((ViewGroup)view).getChildAt(i);
                this.attachTouchListeners(innerView);
            }
        }

    }

    /**
     * The window token comes from the view that holds focus in the dialog, so with no focused view
     * nothing is hidden.
     */
    public void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager)this.activity.getSystemService("input_method");
        View focusedView = this.dialog.getCurrentFocus();
        if (focusedView != null) {
            inputMethodManager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
        }

    }

    /**
     * Same 90% and 50% rule as show, but read from the current metrics, so it follows a rotation;
     * before show runs it does nothing.
     */
    public void resizeDialog() {
        if (this.dialog != null) {
            DisplayMetrics metrics = this.activity.getResources().getDisplayMetrics();
            Window window;
            int width;
            if (metrics.widthPixels < metrics.heightPixels) {
                window = this.dialog.getWindow();
                width = metrics.widthPixels * 90;
            } else {
                window = this.dialog.getWindow();
                width = metrics.widthPixels * 50;
            }

            window.setLayout(width / 100, -2);
        }

    }
}
