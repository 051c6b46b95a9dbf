/*
 * Shows a centered dialog in which the user receives or rejects a task with a comment, then posts
 * that decision to the server. showCommentDialog must run first: it stores the activity, task
 * codes and callback, builds the view and wires its listeners. submitComment sends
 * "taskAction.receiveTaskStatus" with request code 1. The reply arrives in onItemChanged, which
 * reports success or failure to the StatusListener and closes the dialog; on success it also
 * broadcasts a work-update intent. The submitting flag blocks a second request while one is in
 * flight.
 */
package com.jalrolix.voffice.workpersonal.approve;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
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

import com.jalrolix.voffice.callback.ItemChangeListener;
import com.jalrolix.voffice.callback.StatusListener;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.network.ServerRequest;
import com.jalrolix.voffice.network.ServiceResult;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.work.FieldListRequest;
import com.jalrolix.voffice.work.ListenerEditText;

import java.util.Map;

public class CommentDialog implements View.OnClickListener, ItemChangeListener {
    /**
     * Set by showCommentDialog and used for the network check, the broadcast and the keyboard
     * service.
     */
    Activity activity;
    /**
     * Package-visible so CommentCancelListener can dismiss it directly.
     */
    Dialog dialog;
    TextView commentLabel;
    ListenerEditText commentInput;
    /**
     * Passed as the receiver argument when submitComment builds its request parameters.
     */
    String receiverId;
    private int screenWidth;
    private int screenHeight;
    private TextView titleText;
    private TextView cancelButton;
    private TextView selectButton;
    /**
     * The most recent request; it is flagged cancelled before a new one replaces it.
     */
    private ServerRequest apiRequest;
    /**
     * True from the moment a request is sent until onItemChanged handles a reply.
     */
    private boolean submitting = false;
    private String taskId;
    private String stateCode;
    private String rangeCode;
    private String actionCode;
    private StatusListener resultCallback;

    public CommentDialog() {
    }

    /**
     * Returns at once while a request is outstanding. Otherwise, if an older request object
     * exists, it is flagged cancelled before a new one is built.
     */
    final void submitComment() {
        if (submitting == true) {
            return;
        } else if (apiRequest != null) {
            apiRequest.setCancelled(true);
        }
        if (!AppUtils2.isNetworkAvailable(activity)) {
            // With no network, a message runnable is posted 200 ms later and nothing is sent.
            // submitting stays false, so the user can try again.
            Handler timeHandler = new Handler();
            timeHandler.postDelayed(new ShowMessageRunnable(this), 200L);
            return;
        } else {
            // Set before sending, so repeated submits are ignored by the check above until
            // onItemChanged clears the flag.
            submitting = true;
            apiRequest = new ServerRequest();
            apiRequest.setRequestCode(1);
            FieldListRequest paramsBuilder = new FieldListRequest();
            Map paramsMap = paramsBuilder.buildTaskReceiveParams(taskId, receiverId, stateCode, rangeCode, actionCode);
            apiRequest.executeRequest(activity, paramsMap, "taskAction.receiveTaskStatus", this);
        }
    }

    public void dismissDialog() {
        dialog.dismiss();
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onItemChanged(int requestType, ServiceResult response) {
        // Cleared before the request type is checked, so a reply of any type unblocks further
        // submits.
        submitting = false;
        if (requestType == 1) {
            String result = response.getData();
            // Only the text "true", in any letter case, counts as success; any other data is
            // reported to the callback as false.
            if (result.equalsIgnoreCase("true")) {
                resultCallback.onStatusChanged(actionCode, true);
                dismissDialog();
                // Only a successful reply broadcasts the "broadsact_work_update" action, and it
                // does so after the dialog has been dismissed.
                Intent intent = new Intent("broadsact_work_update");
                activity.sendBroadcast(intent);
            } else {
                resultCallback.onStatusChanged(actionCode, false);
                dismissDialog();
            }
            return;
        } else {
            return;
        }
    }

    /**
     * Stores all arguments before building the view, because hideKeyboard, submitComment and
     * onItemChanged later read these fields.
     */
    public void showCommentDialog(Activity activity, String taskId, String stateCode, String rangeCode, String actionCode, StatusListener callback) {
        this.activity = activity;
        this.taskId = taskId;
        this.stateCode = stateCode;
        this.rangeCode = rangeCode;
        this.actionCode = actionCode;
        resultCallback = callback;
        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        LayoutInflater mInflater = LayoutInflater.from(activity);
        View dialogContent = mInflater.inflate(R.layout.layout_task_persion_comment, null);
        dialog = new Dialog(activity, R.style.MyDialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(dialogContent);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        // Gravity 17 is Gravity.CENTER, the combination of centre-horizontal (1) and
        // centre-vertical (16).
        window.setGravity(17);
        // In portrait (width less than height) the dialog takes 90% of the screen width, otherwise
        // 50%; the height of -2 is WRAP_CONTENT. Example: 1080x1920 gives 972 px, and 1920x1080
        // gives 960 px.
        if (screenWidth < screenHeight) {
            dialog.getWindow().setLayout((screenWidth * 90) / 100, -2);
        } else {
            dialog.getWindow().setLayout((screenWidth * 50) / 100, -2);
        }
        LinearLayout mainLayout = dialogContent.findViewById(R.id.layout_filAll);
        mainLayout.setOnTouchListener(new CommentResizeTouchListener(this));
        titleText = dialogContent.findViewById(R.id.tv_title);
        // An action code of "2" (compared ignoring case) selects the receive title; any other code
        // selects the reject title.
        if (AppUtils2.equalsIgnoreCaseText(actionCode, "2")) {
            titleText.setText(activity.getResources().getString(R.string.title_receive_task));
        } else {
            titleText.setText(activity.getResources().getString(R.string.title_reject_task));
        }
        commentLabel = dialogContent.findViewById(R.id.tv_result_daipart_assign_persion);
        // The label comes from a format string given "2000" as its argument, and is rendered as
        // HTML.
        commentLabel.setText(Html.fromHtml(activity.getString(R.string.srt_task_result_update_task, "2000")));
        commentInput = dialogContent.findViewById(R.id.ed_result_daipart_assign_persion);
        commentInput.addTextChangedListener(new ChartFragment(this, activity));
        cancelButton = dialogContent.findViewById(R.id.popup_update_cancel);
        cancelButton.setOnClickListener(new CommentCancelListener(this));
        selectButton = dialogContent.findViewById(R.id.popup_update_select);
        selectButton.setOnClickListener(new SubmitTextClickListener(this, activity));
        dialog.show();
    }

    /**
     * Walks the view tree depth-first, giving every view that is not an EditText a
     * DialogTouchListener. A ViewGroup receives the listener itself and its children are visited
     * as well.
     */
    public void setupOutsideTouch(View view) {
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new DialogTouchListener(this));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupOutsideTouch(innerView);
            }
        }
    }

    public void showDialog() {
        dialog.show();
    }

    /**
     * Works only after showCommentDialog has set activity and dialog. When nothing in the dialog
     * has focus there is no window token to use, so the call does nothing.
     */
    public void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // check if no view has focus:
        View currentFocus = dialog.getCurrentFocus();
        if (currentFocus != null) {
            inputManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }
    }

    /**
     * Applies the same 90% / 50% width rule as at creation, but reads the display metrics afresh
     * instead of using the stored screen size. Before the dialog exists it does nothing.
     */
    public void resizeDialog() {
        if (dialog != null) {
            DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
            if (displayMetrics.widthPixels < displayMetrics.heightPixels) {
                dialog.getWindow().setLayout((displayMetrics.widthPixels * 90) / 100, -2);
            } else {
                dialog.getWindow().setLayout((displayMetrics.widthPixels * 50) / 100, -2);
            }
        }
    }
}
