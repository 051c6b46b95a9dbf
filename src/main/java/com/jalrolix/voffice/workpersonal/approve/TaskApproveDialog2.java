/*
 * Shows a dialog in which a reviewer sets a task's completion status, quality rating, score and
 * result comment before approving it. showApproveDialog builds the view and seeds the status and
 * rating from the task and the request type, then requests the ratio configuration with request
 * code 7. onItemChanged passes that reply to handleListResponse, which parses it into RatioConfig
 * items. Every status or rating change calls updateScoreDisplay, which finds the config whose Y
 * axis matches the status and whose X axis matches the rating, then loads its min, max and default
 * score. Package-visible fields are read and written directly by the listener classes in this
 * package.
 */
package com.jalrolix.voffice.workpersonal.approve;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jalrolix.voffice.callback.ItemChangeListener;
import com.jalrolix.voffice.common.OptionItem;
import com.jalrolix.voffice.common.OptionPopup;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.network.ServerRequest;
import com.jalrolix.voffice.network.ServiceResult;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.DialogUtils;
import com.jalrolix.voffice.work.ListenerEditText;
import com.jalrolix.voffice.workpersonal.detail.ApproveCallback;
import com.jalrolix.voffice.workpersonal.detail.RatioConfig;
import com.jalrolix.voffice.workpersonal.detail.TaskApiParams;
import com.jalrolix.voffice.workpersonal.detail.TaskDetail;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;

public class TaskApproveDialog2 implements View.OnClickListener, ItemChangeListener {
    /**
     * Tags the ratio-config request so that onItemChanged ignores replies carrying other codes.
     */
    private final int ratioRequestType = 7;
    /**
     * Status codes sent as completedStatus. The trailing numbers are the requestType values in
     * showApproveDialog that select each code.
     */
    private final int statusAcceptValue = 3; // -1
    private final int statusPartialValue = 2; // 0
    private final int statusRejectValue = 1; // 1
    /**
     * Loaded in showApproveDialog. Index 0 labels code 3, index 1 labels code 2, and index 2
     * labels code 1.
     */
    String[] approveTaskOptions;
    /**
     * Rating codes 1 to 6; code n is labelled markOptions[n - 1].
     */
    private final int markLevelOne = 1;
    private final int markLevelTwo = 2;
    private final int markLevelThree = 3;
    private final int markLevelFour = 4;
    private final int markLevelFive = 5;
    private final int markLevelSix = 6;
    String[] markOptions;
    Dialog dialog;
    TextView resultLabel;
    ListenerEditText resultInput;
    ListenerEditText processInput;
    TextView statusText;
    TextView ratingText;
    OptionPopup statusMenu;
    OptionPopup ratingMenu;
    /**
     * These defaults are replaced in showApproveDialog by the task's rating and by the request
     * type.
     */
    int statusChoice = statusPartialValue; // default
    int markChoice = markLevelThree; // default
    /**
     * Bounds that SubmitClickListener enforces. They stay 0 to 100 until a matching config
     * replaces them, and keep the last match when a later lookup finds none.
     */
    int minMark = 0;
    int maxMark = 100;
    ApproveCallback callback;
    private Activity activity;
    private TextView titleText;
    private ScrollView scrollView;
    private View contentLayout;
    private TextView cancelButton;
    private TextView selectButton;
    private ProgressDialog progressDialog;
    private ImageView statusIcon;
    private ImageView ratingIcon;
    private int screenWidth;
    private int screenHeight;
    /**
     * Default score written into processInput; it keeps the last matched value.
     */
    private int score = 0;
    /**
     * Null until a reply with code 200 arrives; while null, findMarkRange does nothing.
     */
    private ArrayList<RatioConfig> items;
    private RatioConfig currentItem;

    /**
     * Scans in order, and the first config whose parsed Y axis equals the status and X axis equals
     * the rating sets the range and default, then stops. Example: status 2 and rating 3 match a
     * config with Y "2" and X "3"; min "40", max "70" and default "55" give minMark 40, maxMark 70
     * and score 55. An entry whose ids fail to parse is skipped, and when nothing matches the
     * fields keep their values.
     */
    private void findMarkRange(int statusValue, int markValue) {
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                try {
                    int yAxis = Integer.parseInt(items.get(i).getYAxisId());
                    int xAxis = Integer.parseInt(items.get(i).getXAxisId());
                    if (statusValue == yAxis && markValue == xAxis) {
                        minMark = Integer.parseInt(items.get(i).getRatioMinPoint());
                        maxMark = Integer.parseInt(items.get(i).getRatioMaxPoint());
                        score = Integer.parseInt(items.get(i).getRatioDefaultPoint());
                        return;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    private void handleListResponse(ServiceResult response) {
        JSONArray containers = null;
        response.getCode();
        // A parse failure leaves containers null. With code 200 that still creates an empty list,
        // so lookups then find nothing.
        try {
            containers = new JSONArray(response.getData());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Any code other than 200 shows the 404-coded message and closes the dialog.
        if (response.getCode() != 200) {
            DialogUtils.showMessage(404, "", activity);
            dismissDialog();
        } else {
            // The list is replaced on each successful reply. If one entry fails to parse, the loop
            // stops: earlier entries stay and updateScoreDisplay is skipped.
            items = new ArrayList<>();
            if (containers != null) {
                try {
                    for (int i = 0; i < containers.length(); i++) {
                        currentItem = new RatioConfig();
                        currentItem.parseRatio(containers.getJSONObject(i));
                        items.add(currentItem);
                    }
                    updateScoreDisplay();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        // The progress dialog is hidden on every path through this method.
        hideProgress();
    }

    private void requestRatioConfig(String taskId) {
        // With no network, shows the -1 coded message and sends nothing, so no config loads and
        // the bounds stay 0 and 100.
        if (!AppUtils2.isNetworkAvailable(activity)) {
            DialogUtils.showMessage(-1, "", activity);
            return;
        } else {
            ServerRequest requestor = new ServerRequest();
            requestor.setRequestCode(ratioRequestType);
            // The progress dialog is shown before sending and is hidden in handleListResponse.
            showProgress(activity.getResources().getString(R.string.TEXT_LOADING));
            TaskApiParams params = new TaskApiParams();
            Map paramsMap = params.buildTaskIdParams(taskId);
            requestor.executeRequest(activity, paramsMap, "taskAction.getListRatioConfig", this);
        }
    }

    /**
     * Builds a new popup on each call, listing accept, partial and reject in that order, with the
     * current statusChoice checked.
     */
    private void showStatusMenu() {
        OptionItem acceptItem = statusStatusMenuItem(statusAcceptValue,
                approveTaskOptions[0],
                statusChoice == statusAcceptValue);
        OptionItem partialItem = statusStatusMenuItem(statusPartialValue,
                approveTaskOptions[1],
                statusChoice == statusPartialValue);
        OptionItem rejectItem = statusStatusMenuItem(statusRejectValue,
                approveTaskOptions[2],
                statusChoice == statusRejectValue);
        statusMenu = new OptionPopup(activity, 1, true);
        statusMenu.addItem(acceptItem, true);
        statusMenu.addItem(partialItem, true);
        statusMenu.addItem(rejectItem, true);
        statusMenu.setItemActionListener(new StatusMenuListener(this));
    }

    /**
     * The current choice gets the check icon and the others get the uncheck icon.
     */
    private OptionItem statusStatusMenuItem(int value, String text, boolean checked) {
        if (checked) {
            return new OptionItem(value, text, activity.getResources().getDrawable(R.drawable.ic_check));
        } else {
            return new OptionItem(value, text, activity.getResources().getDrawable(R.drawable.ic_uncheck));
        }
    }

    /**
     * Lists codes 1 to 6 in order with labels markOptions[0] to [5], so markOptions needs at least
     * six entries.
     */
    private void showMarkMenu() {
        OptionItem options1 = markMenuItem(markLevelOne, markOptions[0], markChoice == markLevelOne);
        OptionItem options2 = markMenuItem(markLevelTwo, markOptions[1], markChoice == markLevelTwo);
        OptionItem options3 = markMenuItem(markLevelThree, markOptions[2], markChoice == markLevelThree);
        OptionItem options4 = markMenuItem(markLevelFour, markOptions[3], markChoice == markLevelFour);
        OptionItem options5 = markMenuItem(markLevelFive, markOptions[4], markChoice == markLevelFive);
        OptionItem options6 = markMenuItem(markLevelSix, markOptions[5], markChoice == markLevelSix);
        ratingMenu = new OptionPopup(activity, 1, true);
        ratingMenu.addItem(options1, true);
        ratingMenu.addItem(options2, true);
        ratingMenu.addItem(options3, true);
        ratingMenu.addItem(options4, true);
        ratingMenu.addItem(options5, true);
        ratingMenu.addItem(options6, true);
        ratingMenu.setItemActionListener(new MarkMenuListener(this));
    }

    private OptionItem markMenuItem(int value, String text, boolean checked) {
        if (checked) {
            return new OptionItem(value, text, activity.getResources().getDrawable(R.drawable.ic_check));
        } else {
            return new OptionItem(value, text, activity.getResources().getDrawable(R.drawable.ic_uncheck));
        }
    }

    /**
     * Package-visible for the menu listeners. If no config matches, this writes the previous score
     * again, which is 0 before any match.
     */
    final void updateScoreDisplay() {
        findMarkRange(statusChoice, markChoice);
        processInput.setText(String.valueOf(score));
    }

    public void dismissDialog() {
        dialog.dismiss();
    }

    /**
     * Only replies tagged with the ratio-config code are handled; all others are ignored.
     */
    @Override
    public void onItemChanged(int requestType, ServiceResult response) {
        if (requestType == ratioRequestType) {
            handleListResponse(response);
        } else {
            return;
        }
    }

    /**
     * Resource arrays are loaded first because labels are set from them while the view is built.
     */
    public void showApproveDialog(Activity activity, TaskDetail item, int requestType, String requestParams, ApproveCallback listener) {
        callback = listener;
        approveTaskOptions = activity.getResources().getStringArray(R.array.array_approve_task);
        markOptions = activity.getResources().getStringArray(R.array.menu_mark);
        this.activity = activity;
        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        LayoutInflater mInflater = LayoutInflater.from(activity);
        View dialogContent = mInflater.inflate(R.layout.layout_task_persion_approve, null);
        dialog = new Dialog(activity, R.style.MyDialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(dialogContent);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        // Gravity 17 is Gravity.CENTER.
        window.setGravity(17);
        // Portrait uses 90% of the width and 60% of the height, landscape 50% and 90%. Example:
        // 1080x1920 gives 972x1152, and 1920x1080 gives 960x972.
        if (screenWidth < screenHeight) {
            dialog.getWindow().setLayout((screenWidth * 90) / 100, (screenHeight * 60) / 100);
        } else {
            dialog.getWindow().setLayout((screenWidth * 50) / 100, (screenHeight * 90) / 100);
        }
        LinearLayout mainLayout = dialogContent.findViewById(R.id.layout_filAll);
        mainLayout.setOnTouchListener(new KeyboardHideTouchListener(this));
        titleText = dialogContent.findViewById(R.id.tv_title_approve);
        titleText.setText(activity.getResources().getString(R.string.str_task_persion_title_approve_task));
        scrollView = dialogContent.findViewById(R.id.my_sv_persion_approve);
        // Every non-EditText view in the scroll view gets a ChildTouchListener, so touching it
        // hides the keyboard.
        setupOutsideTouch(scrollView);
        contentLayout = dialogContent.findViewById(R.id.vg_persion_approve);
        resultLabel = dialogContent.findViewById(R.id.tv_result_daipart_assign_persion_approve);
        resultLabel.setText(Html.fromHtml(activity.getString(R.string.task_persion_approve_comment, "2000")));
        resultInput = dialogContent.findViewById(R.id.ed_result_daipart_assign_persion_approve);
        resultInput.addTextChangedListener(new AttachCommentItem(this, activity));
        processInput = dialogContent.findViewById(R.id.ed_process_approve);
        statusText = dialogContent.findViewById(R.id.tv_content_status_persion_approve);
        // Starts with the partial label and rating label 3, matching the field defaults, before
        // the task values are applied.
        statusText.setText(approveTaskOptions[1]);
        statusIcon = dialogContent.findViewById(R.id.img_choose_status_persion_approve);
        statusIcon.setOnClickListener(this);
        ratingText = dialogContent.findViewById(R.id.tv_content_danh_gia_persion_approve);
        ratingText.setText(markOptions[2]);
        ratingIcon = dialogContent.findViewById(R.id.img_choose_danh_gia_persion_approve);
        ratingIcon.setOnClickListener(this);
        cancelButton = dialogContent.findViewById(R.id.popup_update_cancel);
        cancelButton.setOnClickListener(new DismissOnClickListener(this));
        selectButton = dialogContent.findViewById(R.id.popup_update_select);
        selectButton.setOnClickListener(new SubmitClickListener(this, activity, listener));
        try {
            // If the task's rating point is not an integer, the exception is caught and both
            // markChoice and its label keep their defaults.
            markChoice = Integer.parseInt(item.getRatingPoint());
            ratingText.setText(item.getRatingText());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // requestType 1 selects reject (code 1), 0 selects partial (code 2), and -1 selects accept
        // (code 3). Any other value keeps the default, partial.
        if (requestType == 1) {
            statusText.setText(approveTaskOptions[2]);
            statusChoice = statusRejectValue;
        } else if (requestType == 0) {
            statusText.setText(approveTaskOptions[1]);
            statusChoice = statusPartialValue;
        } else if (requestType == -1) {
            statusText.setText(approveTaskOptions[0]);
            statusChoice = statusAcceptValue;
        }
        // The dialog appears before the config request starts; the score range arrives later
        // through onItemChanged.
        dialog.show();
        requestRatioConfig(requestParams);
    }

    /**
     * Same recursive walk as CommentDialog's, but it attaches ChildTouchListener.
     */
    public void setupOutsideTouch(View view) {
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new ChildTouchListener(this));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupOutsideTouch(innerView);
            }
        }
    }

    /**
     * Creates a progress dialog only when none exists. It can be cancelled with back but not by
     * touching outside it, and any exception is printed and ignored.
     */
    public void showProgress(String message) {
        try {
            if (progressDialog == null) {
                progressDialog = ProgressDialog.show(activity, "", message, true, true);
                if (progressDialog != null) {
                    progressDialog.setCancelable(true);
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.setOnCancelListener(new DialogCancelListener(this));
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Each call also sets contentLayout to GONE before hiding the keyboard.
     */
    public void hideKeyboard() {
        contentLayout.setVisibility(View.GONE);
        InputMethodManager inputManager = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // check if no view has focus:
        View currentFocus = dialog.getCurrentFocus();
        if (currentFocus != null) {
            inputManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }
    }

    /**
     * Applies the creation-time size rules to the current display metrics; before the dialog
     * exists it does nothing.
     */
    public void resizeDialog() {
        if (dialog != null) {
            DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
            if (displayMetrics.widthPixels < displayMetrics.heightPixels) {
                dialog.getWindow().setLayout((displayMetrics.widthPixels * 90) / 100, (displayMetrics.heightPixels * 60) / 100);
            } else {
                dialog.getWindow().setLayout((displayMetrics.widthPixels * 50) / 100, (displayMetrics.heightPixels * 90) / 100);
            }
        }
    }

    /**
     * Nulling the field lets the next showProgress create a new dialog; if dismiss throws, the
     * field stays set.
     */
    public void hideProgress() {
        if (progressDialog != null) {
            try {
                progressDialog.dismiss();
                progressDialog = null;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Each icon click rebuilds its popup, so the check marks reflect the current choice, then
     * shows it anchored to the clicked icon.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_choose_danh_gia_persion_approve:
                showMarkMenu();
                if (ratingMenu == null) {
                    return;
                } else {
                    ratingMenu.show(view, true, -215);
                    return;
                }
            case R.id.img_choose_status_persion_approve:
                showStatusMenu();
                if (statusMenu == null) {
                    return;
                } else {
                    statusMenu.show(view, true, -225);
                    return;
                }
        }
    }
}
