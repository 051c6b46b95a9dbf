/*
 * Shows a modal dialog where the user writes a comment and approves or rejects a mission process,
 * then sends that choice to the server and reports the outcome. The caller builds it with the
 * mission ids, work type, list index and TYPE_APPROVE or TYPE_REJECT, sets a callback, and calls
 * show with an activity. show inflates the layout, fills the texts and wires the buttons. The
 * approve button builds parameters through MissionRequestBuilder and starts a ServerRequest with
 * this object as listener. onItemChanged then receives the reply, closes the spinner and passes
 * the result to handleProcessResponse, which on success notifies the callback, broadcasts the
 * handled item and closes the dialog.
 */
package com.jalrolix.voffice.work;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrolix.voffice.callback.ActionListener;
import com.jalrolix.voffice.callback.ItemChangeListener;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.network.ServerRequest;
import com.jalrolix.voffice.network.ServiceResult;

import java.util.Map;

public class ApproveRejectDialog implements OnClickListener,
        ItemChangeListener {

    /**
     * Value of type for rejecting; with it the comment must be non-empty before anything is sent.
     */
    public static final int TYPE_REJECT = 0;

    /**
     * Value of type for approving; with it an empty comment may be sent.
     */
    public static final int TYPE_APPROVE = 1;
    public Dialog dialog;
    Activity activity;
    TextView markContentView;
    private ProgressDialog progressDialog;
    private ActionListener callback;
    private TextView approveTitleView, cancelButton, approveButton;
    private EditText contentInput;
    /**
     * Chooses the wording and the action sent to the server; any value other than TYPE_APPROVE
     * gets the reject texts.
     */
    int type = TYPE_REJECT;
    /**
     * Passed through unchanged as the type_of_work extra of the success broadcast.
     */
    private int workType = 0;
    /**
     * Position of the item in the caller's list, sent back unchanged as the index extra of the
     * success broadcast.
     */
    private int index;
    private String missionId, processCode;

    /**
     * No views exist yet; show must be called before showDialog or any click, since dialog and
     * activity stay null until then.
     */
    public ApproveRejectDialog(int workType, String processCode, String missionId, int type, int index) {
        this.missionId = missionId;
        this.processCode = processCode;
        this.workType = workType;
        this.type = type;
        this.index = index;
    }

    /**
     * Looks up the dialog's views and sets the note text, hint and title for the current type. It
     * reads strings through activity, so it can run only after show has stored one. Both note
     * strings get "2000" as their format argument. For approval the red result line is hidden; for
     * rejection it stays visible.
     */
    private void bindViews(View view) {
        cancelButton = view.findViewById(R.id.tvCancel);
        approveButton = view.findViewById(R.id.tvApprove);
        markContentView = view.findViewById(R.id.tvMarkContent);
        approveTitleView = view.findViewById(R.id.tv_approve_title);
        TextView resultDaipartView= view.findViewById(R.id.tv_result_daipart_assign_red);
        contentInput = view.findViewById(R.id.editContent);
        if (type == TYPE_APPROVE) {
            markContentView.setText(Html.fromHtml(activity.getString(R.string.y_kien_chidao_comment, "2000")));
            resultDaipartView.setVisibility(View.GONE);
        } else {
            markContentView.setText(Html.fromHtml(activity.getString(R.string.task_persion_reject_comment, "2000")));
        }
        String title = "";
        if (type == TYPE_APPROVE) {
            contentInput.setHint(R.string.input_content_approve);
            title = activity.getResources().getString(R.string.title_approve_work);
        } else {
            contentInput.setHint(R.string.input_content_reject);
            title = activity.getResources().getString(R.string.title_reject_work);
        }
        approveTitleView.setText(title);
    }

    /**
     * Counts the call as successful only when the result code is 200 and the data equals "1". Any
     * other code or data shows the failure toast for the current type and leaves the dialog open.
     */
    private void handleProcessResponse(ServiceResult result) {
        String message = "";
        if (result.getCode() == 200) {
            // the server answers "1" when the process was accepted
            if (result.getData().equals("1")) {
                if (type == TYPE_APPROVE)
                    message = activity.getString(R.string.approve_process_success);
                else
                    message = activity.getString(R.string.rejecct_process_success);


                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                // setCallback must have been called before a successful reply arrives, since the
                // callback is used here without a null check.
                callback.onAction();
                // Broadcast with action broadsact_delete carrying index, missionId, type_of_work
                // and isApprove, which is true whichever type was used.
                Intent intent = new Intent("broadsact_delete");
                intent.putExtra("index", index);
                intent.putExtra("missionId", missionId);
                intent.putExtra("isApprove", true);
                intent.putExtra("type_of_work", workType);
                activity.sendBroadcast(intent);
                // getCurrentFocus is null when no view has focus, and the check keeps the keyboard
                // call from running in that case.
                if (activity.getCurrentFocus() != null) {
                    InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
                            0);
                }
                dialog.dismiss();
                // Returning here stops the success message from being shown a second time by the
                // toast at the end.
                return;
            } else {
                if (type == TYPE_APPROVE)
                    message = activity.getString(R.string.approve_process_unsuccess);
                else
                    message = activity.getString(R.string.rejecct_process_unsuccess);
            }

        } else {
            if (type == TYPE_APPROVE)
                message = activity.getString(R.string.approve_process_unsuccess);
            else
                message = activity.getString(R.string.rejecct_process_unsuccess);
        }
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows an indeterminate spinner with the message and keeps it in progressDialog so
     * onItemChanged can dismiss it. The back key can cancel it, but a touch outside cannot. Any
     * exception while showing is only printed, and progressDialog may then stay null.
     */
    private void showProgressDialog(String message) {
        try {
            progressDialog = ProgressDialog.show(activity, "", message, true, true);
            if (progressDialog != null) {
                progressDialog.setCancelable(true);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                    @Override
                    public void onCancel(DialogInterface dialog) {
                    }
                });
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Routes both buttons to onClick and attaches a text watcher to the comment field.
     */
    private void bindListeners() {
        approveButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        contentInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {


            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Sends missionId, processCode, type and the typed comment. The spinner is shown before the
     * request starts, and this object is passed as listener so the reply arrives in onItemChanged.
     */
    private void submitProcess() {
        MissionRequestBuilder builder = new MissionRequestBuilder();
        Map parameterMap = builder.createMissionApprovalParams(missionId, processCode, type, contentInput.getText().toString());
        showProgressDialog(activity.getResources().getString(R.string.TEXT_LOADING));
        ServerRequest serverRequest = new ServerRequest();
        serverRequest.executeRequest(activity, parameterMap, "missionAction.approveOrRejectProcess", this);
    }

    /**
     * Shows the dialog again once show has created it; before that, dialog is null and the call
     * does nothing.
     */
    public void showDialog() {
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * @see ItemChangeListener#onItemChanged(int,
     * ServiceResult)
     */
    @Override
    public void onItemChanged(int requestCode, ServiceResult result) {
        // Closes the spinner before handling the reply, whatever its outcome; requestCode is not
        // read.
        progressDialog.dismiss();
        handleProcessResponse(result);
    }

    /**
     * Stores the activity and inflates the layout into an untitled dialog that ignores touches
     * outside it. The dialog is shown before its views and listeners are bound. show must run
     * before showDialog, onClick or a server reply, because all of them use activity or dialog.
     */
    public void show(Activity activity) {
        this.activity = activity;
        LayoutInflater inflater = (LayoutInflater) this.activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.approve_processing_layout, null);
        dialog = new Dialog(this.activity, R.style.MyDialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(dialogView);
        dialog.show();
        bindViews(dialogView);
        bindListeners();
    }

    /**
     * The listener whose onAction runs after a successful server reply.
     */
    public void setCallback(ActionListener callback) {
        this.callback = callback;
    }

    /**
     * The approve button submits the request, except that a rejection with an empty comment only
     * shows a toast and sends nothing. The cancel button hides the keyboard and closes the dialog
     * without making a request.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvApprove:
                if (type == TYPE_REJECT && contentInput.getText().toString().length() == 0) {
                    Toast.makeText(activity, activity.getString(R.string.not_input_content_reject), Toast.LENGTH_SHORT).show();
                    return;
                }
                submitProcess();
                break;

            case R.id.tvCancel:
                if (activity.getCurrentFocus() != null) {
                    InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
                            0);
                }
                dialog.dismiss();
                dialog.cancel();
                break;
        }
    }


}
