package com.jalrolix.voffice.workpersonal;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.andexert.expandablelayout.library.ExpandableLayout;
import com.linearlistview.LinearListView;
import com.jalrolix.adapter.FileAttachAdapter;
import com.jalrolix.model.SummaryRecord;
import com.jalrolix.popup.AlertPopup;
import com.jalrolix.popup.CountUpDialog;
import com.jalrolix.popup.DialogHelper;
import com.jalrolix.templatecomment.TemplateApi;
import com.jalrolix.templatecomment.TemplateItem;
import com.jalrolix.voffice.callback.ItemChangeListener;
import com.jalrolix.voffice.callback.StateChangeListener;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.network.ServerRequest;
import com.jalrolix.voffice.network.ServiceResult;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.DialogUtils;
import com.jalrolix.voffice.utils.DownloadManager;
import com.jalrolix.voffice.utils.GlobalInfo;
import com.jalrolix.voffice.utils.ListUtils;
import com.jalrolix.voffice.utils.RequestKeys;
import com.jalrolix.voffice.work.ListenerEditText;
import com.jalrolix.voffice.work.MissionRequestBuilder;
import com.jalrolix.voffice.workpersonal.detail.RatioConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class RatingWorkActivity extends Activity implements OnClickListener,
        ItemChangeListener, StateChangeListener {
    /**
     * Only declared here; it never takes part in a request or branch in this class.
     */
    private final int pendingStatus = 1;
    public static String callType = "TYPE_CALL";
    public static int defaultLimit = 11;
    protected Boolean isLoading = false;
    /**
     * Set true at the end of onCreate. onCreate reads it to choose between the first load and
     * reattaching the existing adapters, and initViews reads it before showing the sign button.
     */
    private boolean initialized = false;
    /**
     * The button sits in a parent group that also holds a label at child index 1. Every visibility
     * change here is applied to both the button and its parent so they appear and disappear
     * together, and parseTaskDetails switches the image and label between sign and cancel-sign.
     */
    ImageButton signAllButton;
    private ImageView backButton;
    LinearLayout loadingLayout;
    private TextView titleText;
    /**
     * Read from the intent extras in onCreate. Its id is sent as enforcementId with the list and
     * cancel requests and is also the key for AppUtils2's file-signing flag.
     */
    RecipientInfo taskInfo;
    ProgressBar loadingBar;
    RelativeLayout parentLayout;
    /**
     * True when a current, assessable period came back with both task lists empty for a
     * non-manager view; scheduleTaskLoad resets it, and initViews keeps the sign button hidden
     * while it is set.
     */
    private boolean noTasks = false;
    /**
     * Taken from isAssessPeriod and isCurrentPeriod only when those keys are present, so a
     * response without them keeps the previous values; renderTaskData needs both to be non-zero
     * before it decides on the sign button.
     */
    private int assessPeriod = 0;
    private int currentPeriod = 0;
    /**
     * Hold the CheckableItems parsed from listRegistrationTask and listAdditionalTask. The
     * adapters built in initViews receive these same list objects, so replacing a list instead of
     * clearing it would leave its adapter drawing the old one.
     */
    List monthTasks;
    List moreTasks;
    /**
     * The period string from the last task-list response, stamped onto every task and sign item.
     */
    private String period = "";
    private TextView noDataText;
    /**
     * Static, so it is shared by all instances: true from onStart or onResume until onStop. When
     * overlays are not allowed, a result dialog is shown only while it is true.
     */
    static boolean resumed;
    /**
     * Request codes matched in onItemChanged: 4 for the export reply and 5 for the sign reply.
     */
    private final int fileTaskType = 4;
    /**
     * Built by parseSignItems from the export reply; showSignItems and onOpen use only the first
     * entry.
     */
    private List signItems;
    Dialog assignDialog;
    private String departId = "";
    private String departName = "";
    private final int signType = 5;
    /**
     * Set after a sign, cancel or close result; initViews shows the sign button only when this is
     * true together with the other conditions there.
     */
    private boolean signDone = false;
    /**
     * Holds what AppUtils2.isFileSigning reported for this task when the views were built, not a
     * later value; onOpen and renderTaskData branch on it.
     */
    boolean isManager = false;
    private int pageIndex = 1;
    private String statusText = "";
    RatingWorkItemAdapter monthAdapter;
    RatingWorkItemAdapter moreAdapter;
    /**
     * Registered in onCreate for "broadsact_rating" and "sign_false" respectively, and
     * unregistered in onDestroy.
     */
    private RatingWorkItemResultReceiver signReceiver;
    ListenerEditText commentEdit;
    TextView saveCommentText;
    Dialog commentDialog;

    private ServerRequest taskListRequest;
    private ServerRequest cancelRequest;
    /**
     * SummaryRecords for the attachment section. renderTaskData does not clear this list, while
     * clearAndReload does.
     */
    ArrayList attachedFiles;
    private FileAttachAdapter fileAdapter;
    private LinearListView fileListView;
    ImageView fileExpandIcon;
    private ImageView monthCheckAllIcon;
    private ImageView moreCheckAllIcon;
    private ExpandableLayout monthTaskLayout;
    private ExpandableLayout moreTaskLayout;
    private ExpandableLayout fileLayout;
    private LinearListView monthTaskListView;
    private LinearListView moreTaskListView;

    private TextView monthCountText;
    private TextView moreCountText;
    private TextView attachCountText;
    ImageView monthExpandIcon;
    ImageView moreExpandIcon;
    /**
     * Stays null unless the intent carried a non-empty config array; parseTaskDetails uses it only
     * for tasks that arrive without a ratingPoint.
     */
    private ArrayList ratioConfigs;
    private boolean pendingFlag = false;
    /**
     * Sent as the "type" value with the cancel-signing request.
     */
    private final int ratingMode = 2;
    CountUpDialog casSigner;
    /**
     * "1" means the server reported the period as signed. The button then offers cancellation, and
     * every parsed task is marked selected; any other value or a missing key means unsigned.
     */
    String signedFlag = "0";
    boolean overlayFlag = false;
    /**
     * Loaded once from preferences and passed to AppUtils2.getSignErrorMessage so that sign
     * failures can include it in their message.
     */
    private String customerInfo;
    private String signPassword;
    private TextView templateText;
    /**
     * Built in onCreate, before any code that shows it, and not cancelable; dismissLoading hides
     * it when a reply arrives.
     */
    Dialog loadingDialog;
    ServerRequest exportRequest;
    boolean unusedFlag = false;
    /**
     * The period passed in by the intent and sent as "period" with every task-list request.
     */
    private String periodFilter = "";
    private RatingWorkRefreshReceiver cancelReceiver;
    /**
     * 10 routes the template-save reply through onItemChanged; 1112 is the request code whose
     * activity result carries a chosen template text.
     */
    final int commentRequestCode = 10;
    private final int selectCommentRequestCode = 1112;
    /**
     * Set by showAssignPopup; showCommentPopup and sendSign read it, so one of them running first
     * would meet a null.
     */
    private RatingWorkSignItem selectedItem;
    ServerRequest signRequest;
    /**
     * Defaults to true, and on API 23 and later is replaced by Settings.canDrawOverlays in
     * onCreate. When true, results use AlertPopup with the application context; otherwise they use
     * an activity dialog, and only while resumed.
     */
    boolean canDrawOverlay = true;
    /**
     * The comment text last saved as a template or picked from the template screen.
     */
    String lastComment = "";

    private void hideKeyboard(View v) {
        // The window token comes from the given view, so the view must be attached for the
        // keyboard to be hidden; 0 passes no extra hide flags.
        InputMethodManager inputMethodManager = (InputMethodManager) v
                .getContext().getSystemService(
                        Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    private void handleTaskListResponse(ServiceResult serviceResult) {
        // Handles request code 1, the employee's task list for periodFilter.
        int resultCode = serviceResult.getCode();
        String message = serviceResult.getMessage();
        String responseData = serviceResult.getData();
        JSONObject jsonObject = null;
        // If the body does not parse as a JSON object, the response is handled as an error: the
        // counts are reset, the loading indicators are hidden and an error dialog is shown.
        try {
            jsonObject = new JSONObject(responseData);
        } catch (Exception e2) {
            e2.printStackTrace();
            resultCode = -1;
        }
        // A 200 reaches renderTaskData only when parsing succeeded, because a parse failure
        // rewrote the code to -1 above, so jsonObject is never null in that branch.
        switch (resultCode) {
            case 200: {
                renderTaskData(jsonObject);
            }
            break;
            default: {
                // On any failure the three section counters read " (0)" so earlier counts are not
                // left on screen.
                monthCountText.setText(" (0)");
                moreCountText.setText(" (0)");
                attachCountText.setText(" (0)");
                loadingLayout.setVisibility(View.GONE);
                loadingBar.setVisibility(View.GONE);

                // A non-empty server message is shown with code -100; with no message the generic
                // 404 error with empty text is shown instead.
                if (message != null && message.length() > 0) {
                    DialogUtils.showErrorDialog(-100,
                            message, RatingWorkActivity.this);
                } else {
                    DialogUtils.showErrorDialog(404, "",
                            RatingWorkActivity.this);
                }
            }
        }
    }

    private void handleFileListResponse(ServiceResult serviceResult,
                                        int serviceCode) {
        int resultCode = serviceResult.getCode();
        String message = serviceResult.getMessage();
        String responseData = serviceResult.getData();
        JSONArray jsonArray = null;
        try {
            // A parse failure only leaves jsonArray null. With code 200 showSignItems still runs,
            // parseSignItems returns an empty list, and the create-file error toast appears.
            jsonArray = new JSONArray(responseData);
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        switch (resultCode) {
            case 200: {
                showSignItems(jsonArray);
            }
            break;
            default: {

                if (message != null && message.length() > 0) {
                    DialogUtils.showErrorDialog(-100,
                            message, RatingWorkActivity.this);
                } else {
                    DialogUtils.showErrorDialog(404, "",
                            RatingWorkActivity.this);
                }
            }
        }
    }

    /**
     * Fills a default rating point from the first RatioConfig whose Y-axis id equals the task's
     * commanderId and whose X-axis id equals its enforcementId. For example, with configs (Y=A,
     * X=B, 3) and (Y=A, X=C, 5), a task with commander A and enforcement C fails the X check on
     * the first, matches the second and gets 5. With no match the point is left unchanged.
     */
    private void applyRatingFromConfig(CheckableItem taskItem) {
        if (ratioConfigs != null) {
            for (int i = 0; i < ratioConfigs.size(); i++) {
                if (taskItem.getCommanderId().equals(
                        ((RatioConfig) (ratioConfigs.get(i))).getYAxisId())) {
                    if (taskItem.getEnforcementId().equals(
                            ((RatioConfig) (ratioConfigs.get(i))).getXAxisId())) {
                        taskItem.setRatingPoint(((RatioConfig) (ratioConfigs
                                .get(i))).getRatioDefaultPoint());
                        // Stops at the first full match, so a later config for the same pair never
                        // overrides it.
                        break;
                    }
                }

            }
        }

    }

    private void showSignItems(JSONArray jsonArray) {
        // Only the first sign item is offered in the popup; any further entries in the export
        // reply are kept in signItems but are not shown.
        signItems = parseSignItems(jsonArray);
        if (signItems.size() > 0) {
            showAssignPopup((RatingWorkSignItem) (signItems.get(0)));
        } else {
            Toast.makeText(RatingWorkActivity.this,
                    getResources().getString(R.string.error_create_file),
                    Toast.LENGTH_LONG).show();
        }
    }

    private void renderTaskData(JSONObject jsonObject) {
        // The lists are cleared before parsing because parseTaskDetails only appends; without
        // this, each reload would duplicate every task.
        loadingLayout.setVisibility(View.GONE);
        if (monthTasks != null) {
            monthTasks.clear();
        }
        if (moreTasks != null) {
            moreTasks.clear();
        }

        parseTaskDetails(jsonObject);
        // A section is expanded only when it has entries, but an empty section is not collapsed
        // here, so it keeps its previous expand state.
        if (monthTasks.size() > 0) {
            monthTaskLayout.show();
        }
        if (moreTasks.size() > 0) {
            moreTaskLayout.show();
        }
        if (attachedFiles.size() > 0) {
            fileLayout.show();
        }

        monthCountText.setText(" (" + monthTasks.size() + ")");
        moreCountText.setText(" (" + moreTasks.size() + ")");
        attachCountText.setText(" (" + attachedFiles.size() + ")");

        // When all three lists are empty, the title and every section give way to the no-data
        // text; if any list has entries, all three sections stay visible, empty ones included.
        if (ListUtils.isEmpty(monthTasks) && ListUtils.isEmpty(moreTasks)
                && ListUtils.isEmpty(attachedFiles)) {
            titleText.setVisibility(View.GONE);
            monthTaskLayout.setVisibility(View.GONE);
            moreTaskLayout.setVisibility(View.GONE);
            fileLayout.setVisibility(View.GONE);
            noDataText.setVisibility(View.VISIBLE);
        } else {
            titleText.setVisibility(View.VISIBLE);
            monthTaskLayout.setVisibility(View.VISIBLE);
            moreTaskLayout.setVisibility(View.VISIBLE);
            fileLayout.setVisibility(View.VISIBLE);
            noDataText.setVisibility(View.GONE);
        }

        // The adapters hold the same list objects that were just refilled, so notifying them is
        // enough to redraw without passing new data.
        monthAdapter.notifyDataSetChanged();
        moreAdapter.notifyDataSetChanged();
        fileAdapter.notifyDataSetChanged();

        // The button is hidden only when the period is not current. If the period is current but
        // not assessable, or the view is a manager's, the visibility that parseTaskDetails already
        // set stays as it was.
        int currentPeriod = RatingWorkActivity.this.currentPeriod;
        if (currentPeriod != 0) {// truong hop lay ve ky hien tai
            int assessPeriod = RatingWorkActivity.this.assessPeriod;
            if (assessPeriod != 0) {
                if (!isManager) {
                    // A non-manager with no tasks at all gets no button, and noTasks records that
                    // for initViews.
                    if (monthTasks.size() == 0 && moreTasks.size() == 0) {
                        signAllButton.setVisibility(View.GONE);
                        ((View) signAllButton.getParent()).setVisibility(View.GONE);
                        noTasks = true;
                    } else {
                        noTasks = false;
                        // This calls isFileSigning again rather than reusing isManager, so a
                        // signing that started after the views were built still hides the button.
                        if (!AppUtils2.isFileSigning(RatingWorkActivity.this,
                                taskInfo.getId())) {
                            signAllButton.setVisibility(View.VISIBLE);
                            ((View) signAllButton.getParent()).setVisibility(View.VISIBLE);
                        } else {
                            signAllButton.setVisibility(View.GONE);
                            ((View) signAllButton.getParent()).setVisibility(View.GONE);
                        }
                    }
                }
            }
        } else {
            signAllButton.setVisibility(View.GONE);
            ((View) signAllButton.getParent()).setVisibility(View.GONE);
        }
        loadingBar.setVisibility(View.GONE);
    }

    /**
     * Builds one sign item per element of the export reply. "storage" is read after "taskStorage",
     * so when both are present "storage" wins.
     */
    private List parseSignItems(JSONArray jsonArray) {
        List items = new ArrayList();
        List checkedItems;
        RatingWorkSignItem assignItem;
        if (jsonArray != null && jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                assignItem = new RatingWorkSignItem();
                try {
                    JSONObject fileObject = jsonArray.getJSONObject(i);
                    if (fileObject.has("fullName")) {
                        assignItem
                                .setFullName(fileObject
                                        .getString("fullName"));
                    }
                    if (fileObject.has("taskFileName")) {
                        assignItem
                                .setTaskFileName(fileObject
                                        .getString("taskFileName"));
                    }
                    if (fileObject.has("taskFilePath")) {
                        assignItem
                                .setTaskFilePath(fileObject
                                        .getString("taskFilePath"));
                    }
                    if (fileObject.has("taskStorage")) {
                        assignItem
                                .setStorage(fileObject
                                        .getString("taskStorage"));
                    }
                    if (fileObject.has("storage")) {
                        assignItem
                                .setStorage(fileObject
                                        .getString("storage"));
                    }
                    // The recipient list is rebuilt for every element from the tasks that are
                    // currently checked, registered tasks first and then additional ones. For
                    // example, checked month tasks m2 and m5 with checked extra task x1 give [m2,
                    // m5, x1].
                    checkedItems = new ArrayList();
                    for (int j = 0; j < monthTasks.size(); j++) {
                        if (((CheckableItem) monthTasks.get(j)).isChecked()) {
                            checkedItems.add(monthTasks.get(j));
                        }
                    }
                    for (int j = 0; j < moreTasks.size(); j++) {
                        if (((CheckableItem) moreTasks.get(j)).isChecked()) {
                            checkedItems.add(moreTasks.get(j));
                        }
                    }
                    assignItem
                            .setRecipients(checkedItems);
                    assignItem
                            .setPeriod(period);
                    assignItem.setType("2");
                    assignItem
                            .setDepartId(departId);
                    assignItem.setTaskId(taskInfo.getId());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The add sits outside the try, so an element that throws part-way is still added
                // with only the fields set before the failure.
                items.add(assignItem);
            }
        }
        return items;
    }

    /**
     * Handles request code 5. Only code 200 with data "1" or "31" counts as signed: both clear and
     * reload the lists and send the two finish broadcasts. Any other 200 data and code 1002 send
     * "sign_false" with a message from getSignErrorMessage.
     */
    private void handleSignResponse(ServiceResult serviceResult) {
        int resultCode = serviceResult.getCode();
        String responseData = serviceResult.getData();
        String message = serviceResult.getMessage();
        String toastText = "";
        Iterator iterator;
        switch (resultCode) {
            case 200: {
                // The message is computed before the data check, so the "31" and other-data
                // branches can show the text that AppUtils2 derives from the response data.
                toastText = AppUtils2.getSignErrorMessage(
                        RatingWorkActivity.this, responseData, customerInfo);
                if (responseData.equals("1")) {
                    if (canDrawOverlay) {
                        AlertPopup.show(
                                getApplicationContext(),
                                getResources().getString(
                                        R.string.documentSign_alert_signsucess));
                    } else if (resumed) {
                        DialogHelper.showAlertWithAction(
                                RatingWorkActivity.this,
                                getResources()
                                        .getString(
                                                R.string.documentSign_alert_signsucess),
                                getResources().getString(
                                        R.string.server_norespon));
                    }
                    monthAdapter.notifyDataSetChanged();
                    moreAdapter.notifyDataSetChanged();
                    // The button is hidden before clearAndReload; it comes back only if the
                    // reloaded response's flags allow it.
                    signAllButton.setVisibility(View.GONE);
                    ((View) signAllButton.getParent()).setVisibility(View.GONE);
                    signDone = true;
                    clearAndReload();
                    // "broadcatst_finish_toolview" and "broadcast_sign_rating_done" are action
                    // strings matched elsewhere, so they must stay exactly as written here.
                    Intent broadcast = new Intent(
                            "broadcatst_finish_toolview");
                    sendBroadcast(broadcast);
                    broadcast = new Intent("broadcast_sign_rating_done");
                    sendBroadcast(broadcast);
                } else if (responseData.equals("31")) {
                    if (canDrawOverlay) {
                        AlertPopup.show(getApplicationContext(), toastText);
                    } else if (resumed) {
                        DialogHelper.showAlertWithAction(
                                RatingWorkActivity.this, toastText,
                                getResources().getString(
                                        R.string.server_norespon));
                    }
                    signAllButton.setVisibility(View.GONE);
                    ((View) signAllButton.getParent()).setVisibility(View.GONE);
                    monthAdapter.notifyDataSetChanged();
                    moreAdapter.notifyDataSetChanged();
                    signDone = true;
                    clearAndReload();
                    Intent broadcast = new Intent(
                            "broadcatst_finish_toolview");
                    sendBroadcast(broadcast);
                    broadcast = new Intent("broadcast_sign_rating_done");
                    sendBroadcast(broadcast);
                } else {
                    if (canDrawOverlay) {
                        AlertPopup.show(getApplicationContext(), toastText);
                    } else if (resumed) {
                        DialogHelper.showAlertWithAction(
                                RatingWorkActivity.this, toastText,
                                getResources().getString(
                                        R.string.server_norespon));
                    }
                    Intent broadcast = new Intent("sign_false");
                    sendBroadcast(broadcast);
                }
            }
            break;
            case 1002: {
                toastText = AppUtils2.getSignErrorMessage(
                        RatingWorkActivity.this, "1002", customerInfo);
                if (canDrawOverlay) {
                    AlertPopup.show(getApplicationContext(), toastText);
                } else if (resumed) {
                    DialogHelper.showAlertWithAction(RatingWorkActivity.this,
                            toastText, getResources().getString(
                                    R.string.server_norespon));
                }
                Intent broadcast = new Intent("sign_false");
                sendBroadcast(broadcast);
            }
            break;
            // 814 only reports the failure and sends "sign_false"; unlike 815 and 816, it leaves
            // the task selection as it is.
            case 814: {
                if (canDrawOverlay) {
                    AlertPopup.show(
                            this,
                            getResources().getString(
                                    R.string.documentSign_alert_sign_fail_814));
                } else if (resumed) {
                    DialogHelper.showAlertWithAction(RatingWorkActivity.this,
                            getResources().getString(
                                    R.string.documentSign_alert_sign_fail_814),
                            getResources().getString(R.string.server_norespon));
                }
                Intent broadcast = new Intent("sign_false");
                sendBroadcast(broadcast);
            }
            break;
            case 815: {
                if (canDrawOverlay) {
                    AlertPopup.show(
                            this,
                            getResources().getString(
                                    R.string.documentSign_alert_sign_fail_815));
                } else if (resumed) {
                    DialogHelper.showAlertWithAction(RatingWorkActivity.this,
                            getResources().getString(
                                    R.string.documentSign_alert_sign_fail_815),
                            getResources().getString(R.string.server_norespon));
                }
                // For 815 and 816 every task in both lists is set selected and unchecked; the
                // second switch below then hides the button and redraws both lists.
                iterator = monthTasks.iterator();
                while (iterator.hasNext()) {
                    CheckableItem attachmentItem = (CheckableItem) iterator.next();

                    attachmentItem.setSelected(true);
                    attachmentItem.setChecked(false);
                }
                iterator = moreTasks.iterator();
                while (iterator.hasNext()) {
                    CheckableItem attachmentItem = (CheckableItem) iterator.next();

                    attachmentItem.setSelected(true);
                    attachmentItem.setChecked(false);
                }
            }
            break;
            case 816: {
                if (canDrawOverlay) {
                    AlertPopup.show(
                            this,
                            getResources().getString(
                                    R.string.documentSign_alert_sign_fail_816));
                } else if (resumed) {
                    DialogHelper.showAlertWithAction(RatingWorkActivity.this,
                            getResources().getString(
                                    R.string.documentSign_alert_sign_fail_816),
                            getResources().getString(R.string.server_norespon));
                }
                iterator = monthTasks.iterator();
                while (iterator.hasNext()) {
                    CheckableItem attachmentItem = (CheckableItem) iterator.next();

                    attachmentItem.setSelected(true);
                    attachmentItem.setChecked(false);
                }
                iterator = moreTasks.iterator();
                while (iterator.hasNext()) {
                    CheckableItem attachmentItem = (CheckableItem) iterator.next();

                    attachmentItem.setSelected(true);
                    attachmentItem.setChecked(false);
                }
            }
            break;
            // Any other code puts the button back so the user can retry. The error shown is -1
            // when the network is down, -100 with the server message when there is one, and 404
            // otherwise; each break leaves the switch after the first dialog.
            default:

                signAllButton.setVisibility(View.VISIBLE);
                ((View) signAllButton.getParent()).setVisibility(View.VISIBLE);
                if (!AppUtils2.isNetworkAvailable(this)) {
                    DialogUtils.showErrorDialog(-1, message,
                            this);
                    break;
                }
                if (message != null && message.length() > 0) {
                    DialogUtils.showErrorDialog(-100, message,
                            this);
                    break;
                }
                DialogUtils.showErrorDialog(404, "",
                        this);

        }
        // Runs after the first switch, so 815 and 816 end with the button hidden and signDone set
        // even though their case blocks above only change the task items.
        switch (resultCode) {
            case 815:
            case 816:
                signAllButton.setVisibility(View.GONE);
                ((View) signAllButton.getParent()).setVisibility(View.GONE);
                monthAdapter.notifyDataSetChanged();
                moreAdapter.notifyDataSetChanged();
                signDone = true;
                break;
        }
    }

    /**
     * An empty string returns early and leaves ratioConfigs as it was, null on first use. A
     * failure part-way through the array keeps the configs parsed before it.
     */
    private void parseRatioConfigs(String savedRatingConfig) {
        if (savedRatingConfig.equals("")) {
            return;
        }
        ratioConfigs = new ArrayList();
        try {
            JSONArray configArray = new JSONArray(savedRatingConfig);
            for (int i = 0; i < configArray.length(); i++) {
                RatioConfig ratioConfig = new RatioConfig();
                ratioConfig.parseJson(configArray.getJSONObject(i));
                ratioConfigs.add(ratioConfig);
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    private void parseTaskDetails(JSONObject jsonObject) {
        // Each header field is overwritten only when its key is present and parses, so missing
        // keys keep values from an earlier response.
        if (jsonObject.has("isAssessPeriod")) {
            try {
                assessPeriod = jsonObject.getInt("isAssessPeriod");
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
        }
        if (jsonObject.has("isCurrentPeriod")) {
            try {
                currentPeriod = jsonObject.getInt("isCurrentPeriod");
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
        }
        if (jsonObject.has("period")) {
            try {
                period = jsonObject.getString("period");
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
        }
        // Unlike the other header fields, a missing isSigned resets the flag to "0" so a stale
        // signed state does not carry over.
        if (jsonObject.has("isSigned")) {
            try {
                signedFlag = jsonObject.getString("isSigned");
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
        } else {
            signedFlag = "0";
        }
        // Both branches make the button visible; they differ only in the image and in the label at
        // child index 1 of the parent group, which toggle between cancel-sign and sign.
        if (signedFlag.equals("1")) {
            signAllButton.setVisibility(View.VISIBLE);
            ((View) signAllButton.getParent()).setVisibility(View.VISIBLE);
            signAllButton.setImageResource(R.drawable.bt_huykyvb);
            ((TextView) ((ViewGroup) signAllButton.getParent()).getChildAt(1)).setText(R.string.word_work_cancel_sign);
        } else {
            signAllButton.setVisibility(View.VISIBLE);
            ((View) signAllButton.getParent()).setVisibility(View.VISIBLE);
            signAllButton.setImageResource(R.drawable.bt_capnhatykienchidao);
            ((TextView) ((ViewGroup) signAllButton.getParent()).getChildAt(1)).setText(R.string.description_button_sign);
        }
        // Registered tasks go to monthTasks with type "1", and additional tasks go to moreTasks
        // with type "2"; apart from that the two loops parse identical fields.
        if (jsonObject.has("listRegistrationTask")) {
            try {
                JSONArray registrationArray = jsonObject
                        .getJSONArray("listRegistrationTask");
                if (registrationArray != null && registrationArray.length() > 0) {
                    for (int i = 0; i < registrationArray.length(); i++) {
                        CheckableItem taskItem = new CheckableItem();
                        try {
                            JSONObject taskObject = registrationArray
                                    .getJSONObject(i);
                            if (taskObject.has("taskId")) {
                                taskItem.setTaskId(taskObject
                                        .getString("taskId"));
                            }
                            if (taskObject.has("taskName")) {
                                taskItem.setTaskName(taskObject
                                        .getString("taskName"));
                            }
                            if (taskObject.has("commanderId")) {
                                taskItem.setCommanderId(taskObject
                                        .getString("commanderId"));
                            }
                            if (taskObject.has("commanderName")) {
                                taskItem.setCommanderName(taskObject
                                        .getString("commanderName"));
                            }
                            if (taskObject.has("enforcementId")) {
                                taskItem.setEnforcementId(taskObject
                                        .getString("enforcementId"));
                            }
                            if (taskObject.has("enforcementName")) {
                                taskItem.setEnforcementName(taskObject
                                        .getString("enforcementName"));
                            }
                            if (taskObject.has("completedStatus")) {
                                taskItem.setCompletedStatus(taskObject
                                        .getString("completedStatus"));
                            }
                            if (taskObject.has("ratingQuality")) {
                                taskItem.setRatingQuality(taskObject
                                        .getString("ratingQuality"));
                            }
                            if (taskObject.has("content")) {
                                taskItem.setContent(taskObject
                                        .getString("content"));
                            }
                            if (taskObject.has("startTime")) {
                                taskItem.setStartTime(taskObject
                                        .getString("startTime"));
                            }
                            if (taskObject.has("endTime")) {
                                taskItem.setEndTime(taskObject
                                        .getString("endTime"));
                            }
                            if (taskObject.has("completedPercent")) {
                                taskItem.setCompletedPercent(taskObject
                                        .getString("completedPercent"));
                            }
                            if (taskObject.has("enforcementPosition")) {
                                taskItem.setEnforcementPosition(taskObject
                                        .getString("enforcementPosition"));
                            }
                            if (taskObject.has("taskType")) {
                                taskItem.setTaskType(taskObject
                                        .getString("taskType"));
                            }


                            // A rating point from the server takes priority; the configured
                            // default is used only when the key is absent.
                            if (taskObject.has("ratingPoint")) {
                                taskItem.setRatingPoint(taskObject
                                        .getString("ratingPoint"));
                            } else {
                                if (ratioConfigs != null) {
                                    applyRatingFromConfig(taskItem);
                                }
                            }
                            if (taskObject.has("ratingComment")) {
                                taskItem.setRatingComment(taskObject
                                        .getString("ratingComment"));
                            }
                            taskItem.setPeriod(period);
                            taskItem.setDepartId(departId);
                            taskItem.setType("1");
                            // The index is the position within its own array, so the first
                            // registered task and the first additional task both get 0.
                            taskItem.setIndex(i);
                            // Tasks of a signed period start selected, and every task starts
                            // unchecked, so nothing is ticked after a reload.
                            if (signedFlag.equals("1")) {
                                taskItem.setSelected(true);
                            } else {
                                taskItem.setSelected(false);
                            }
                            taskItem.setChecked(false);
                        } catch (JSONException e2) {
                            e2.printStackTrace();
                        }
                        // Added even after a JSONException inside the element, so a malformed
                        // entry appears with only the fields parsed before the error.
                        monthTasks.add(taskItem);
                    }
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        if (jsonObject.has("listAdditionalTask")) {
            try {
                JSONArray additionalArray = jsonObject
                        .getJSONArray("listAdditionalTask");
                if (additionalArray != null && additionalArray.length() > 0) {
                    for (int i = 0; i < additionalArray.length(); i++) {
                        CheckableItem taskItem = new CheckableItem();
                        try {
                            JSONObject taskObject = additionalArray
                                    .getJSONObject(i);
                            if (taskObject.has("taskId")) {
                                taskItem.setTaskId(taskObject
                                        .getString("taskId"));
                            }
                            if (taskObject.has("taskName")) {
                                taskItem.setTaskName(taskObject
                                        .getString("taskName"));
                            }

                            if (taskObject.has("commanderId")) {
                                taskItem.setCommanderId(taskObject
                                        .getString("commanderId"));
                            }
                            if (taskObject.has("commanderName")) {
                                taskItem.setCommanderName(taskObject
                                        .getString("commanderName"));
                            }

                            if (taskObject.has("enforcementId")) {
                                taskItem.setEnforcementId(taskObject
                                        .getString("enforcementId"));
                            }
                            if (taskObject.has("enforcementName")) {
                                taskItem.setEnforcementName(taskObject
                                        .getString("enforcementName"));
                            }
                            if (taskObject.has("completedStatus")) {
                                taskItem.setCompletedStatus(taskObject
                                        .getString("completedStatus"));
                            }
                            if (taskObject.has("ratingQuality")) {
                                taskItem.setRatingQuality(taskObject
                                        .getString("ratingQuality"));
                            }
                            if (taskObject.has("content")) {
                                taskItem.setContent(taskObject
                                        .getString("content"));
                            }

                            if (taskObject.has("startTime")) {
                                taskItem.setStartTime(taskObject
                                        .getString("startTime"));
                            }
                            if (taskObject.has("endTime")) {
                                taskItem.setEndTime(taskObject
                                        .getString("endTime"));
                            }
                            if (taskObject.has("completedPercent")) {
                                taskItem.setCompletedPercent(taskObject
                                        .getString("completedPercent"));
                            }
                            if (taskObject.has("enforcementPosition")) {
                                taskItem.setEnforcementPosition(taskObject
                                        .getString("enforcementPosition"));
                            }
                            if (taskObject.has("taskType")) {
                                taskItem.setTaskType(taskObject
                                        .getString("taskType"));
                            }
                            if (taskObject.has("ratingPoint")) {
                                taskItem.setRatingPoint(taskObject
                                        .getString("ratingPoint"));
                            } else {
                                if (ratioConfigs != null) {
                                    applyRatingFromConfig(taskItem);
                                }
                            }
                            if (taskObject.has("ratingComment")) {
                                taskItem.setRatingComment(taskObject
                                        .getString("ratingComment"));
                            }
                            taskItem.setPeriod(period);
                            taskItem.setDepartId(departId);
                            taskItem.setType("2");
                            taskItem.setIndex(i);
                            if (signedFlag.equals("1")) {
                                taskItem.setSelected(true);
                            } else {
                                taskItem.setSelected(false);
                            }
                            taskItem.setChecked(false);
                        } catch (JSONException e2) {
                            e2.printStackTrace();
                        }
                        moreTasks.add(taskItem);
                    }
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        // The "file" value is read as text and parsed again as an object. The record's first field
        // is the attachment id, the second the name, the third the path and the fourth the size,
        // which is the order downloadFile reads them in.
        if (jsonObject.has("file")) {
            try {
                JSONObject fileInfo = new JSONObject(
                        jsonObject.getString("file"));
                SummaryRecord fileAttachment = new SummaryRecord();
                fileAttachment
                        .setSecond((fileInfo.has("fileName")) ? (fileInfo
                                .getString("fileName")) : "");
                fileAttachment
                        .setFirst((fileInfo.has("fileAttachmentId")) ? (fileInfo
                                .getString("fileAttachmentId")) : "");
                fileAttachment
                        .setThird((fileInfo.has("filePath")) ? (fileInfo
                                .getString("filePath")) : "");
                fileAttachment
                        .setFourth((fileInfo.has("fileSize")) ? (fileInfo
                                .getString("fileSize")) : "");
                // The record is kept only when name, id and path are all non-empty; the size may
                // be empty.
                if (fileAttachment.getSecond().length() > 0
                        && fileAttachment.getFirst().length() > 0
                        && fileAttachment.getThird().length() > 0) {
                    attachedFiles.add(fileAttachment);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Handles request code 2, the cancel-signing reply.
     */
    private void handleCancelResponse(ServiceResult serviceResult) {
        int resultCode = serviceResult.getCode();
        // Quotes are stripped so that a JSON string reply such as "\"1\"" compares as "1".
        String responseData = serviceResult.getData().replace("\"", "");

        switch (resultCode) {
            case 200: {
                if (responseData.equals("1")) {
                    // When the save-password preference is on for this user, the current time and
                    // signPassword are copied into GlobalInfo.
                    if (AppUtils2.getBooleanPref(this,
                            "SAVEPASS_" + GlobalInfo.userId, false)) {
                        GlobalInfo.cacheTimestamp = System.currentTimeMillis();
                        GlobalInfo.folderId = signPassword;
                    }
                    if (canDrawOverlay) {
                        AlertPopup.show(
                                getApplicationContext(),
                                getResources()
                                        .getString(
                                                R.string.documentSign_alert_cancel_rating_sucess));
                    } else if (resumed) {
                        DialogHelper
                                .showAlertWithAction(RatingWorkActivity.this,
                                        getResources()
                                                .getString(
                                                        R.string.documentSign_alert_cancel_rating_sucess),
                                        getResources()
                                                .getString(
                                                        R.string.server_norespon));
                    }
                    // A successful cancel follows the same steps as a successful sign: redraw,
                    // hide the button, mark done, reload, and send both broadcasts.
                    monthAdapter.notifyDataSetChanged();
                    moreAdapter.notifyDataSetChanged();
                    signAllButton.setVisibility(View.GONE);
                    ((View) signAllButton.getParent()).setVisibility(View.GONE);
                    signDone = true;
                    clearAndReload();
                    Intent broadcast = new Intent(
                            "broadcatst_finish_toolview");
                    sendBroadcast(broadcast);
                    broadcast = new Intent("broadcast_sign_rating_done");
                    sendBroadcast(broadcast);
                } else {
                    if (canDrawOverlay) {
                        AlertPopup
                                .show(getApplicationContext(),
                                        getResources()
                                                .getString(
                                                        R.string.documentSign_alert_cancel_rating_unsucess));
                    } else if (resumed) {
                        DialogHelper
                                .showAlertWithAction(RatingWorkActivity.this,
                                        getResources()
                                                .getString(
                                                        R.string.documentSign_alert_cancel_rating_unsucess),
                                        getResources()
                                                .getString(
                                                        R.string.server_norespon));
                    }
                    Intent broadcast = new Intent("sign_false");
                    sendBroadcast(broadcast);
                }
            }
            break;
            case 815: {
                if (canDrawOverlay) {
                    AlertPopup.show(
                            getApplicationContext(),
                            getResources().getString(
                                    R.string.documentSign_alert_sign_fail_815));
                } else if (resumed) {
                    DialogHelper.showAlertWithAction(RatingWorkActivity.this,
                            getResources().getString(
                                    R.string.documentSign_alert_sign_fail_815),
                            getResources().getString(R.string.server_norespon));
                }
                // 815 and 816 send "broadsact_signCard" instead of "sign_false" and leave the
                // button and the lists untouched.
                Intent broadcast = new Intent("broadsact_signCard");
                sendBroadcast(broadcast);
            }
            break;
            case 816: {
                if (canDrawOverlay) {
                    AlertPopup.show(
                            getApplicationContext(),
                            getResources().getString(
                                    R.string.documentSign_alert_sign_fail_816));
                } else if (resumed) {
                    DialogHelper.showAlertWithAction(RatingWorkActivity.this,
                            getResources().getString(
                                    R.string.documentSign_alert_sign_fail_816),
                            getResources().getString(R.string.server_norespon));
                }
                Intent broadcast = new Intent("broadsact_signCard");
                sendBroadcast(broadcast);
            }
            break;
            default: {
                // Without a network this returns at once, which also skips the clearSignFileId
                // call below.
                if (!AppUtils2.isNetworkAvailable(this)) {
                    DialogUtils.showErrorDialog(-1, "",
                            RatingWorkActivity.this);
                    return;
                }
                DialogUtils.showErrorDialog(404, "",
                        RatingWorkActivity.this);
                signAllButton.setVisibility(View.VISIBLE);
                ((View) signAllButton.getParent()).setVisibility(View.VISIBLE);
                monthAdapter.notifyDataSetChanged();
                moreAdapter.notifyDataSetChanged();
            }
        }
        // Every non-200 reply that reaches this point clears the stored sign-file id.
        if (resultCode != 200) {
            AppUtils2.clearSignFileId(this);
        }
    }

    /**
     * Needs showAssignPopup to have run first because it reads selectedItem.
     */
    void showCommentPopup(final RatingWorkSignItem assignItem) {
        Context context = getApplicationContext();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The dialog takes 90% of the width in portrait and 50% otherwise: 1080x1920 gives 972 px,
        // 1920x1080 gives 960 px.
        int width = (metrics.widthPixels < metrics.heightPixels ? metrics.widthPixels * 90
                : metrics.widthPixels * 50) / 100;
        LayoutInflater inflater = LayoutInflater.from(this);
        View layout = inflater.inflate(R.layout.layout_comment_after_sign, null);
        commentDialog = new Dialog(this, R.style.MyDialogTheme);
        commentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        commentDialog.setContentView(layout);
        commentDialog.getWindow().setLayout(width, LayoutParams.WRAP_CONTENT);
        commentDialog.setOnDismissListener(new CommentDialogDismissListener(
                RatingWorkActivity.this));
        commentDialog.setCanceledOnTouchOutside(true);

        TextView textViewCountCharacterhas = (TextView) layout
                .findViewById(R.id.tv_result_daipart_assign_persion);
        TextView tvtTitle = (TextView) layout.findViewById(R.id.tv_title);
        tvtTitle.setText(getResources().getString(R.string.title_popup_rating));
        commentEdit = (ListenerEditText) layout
                .findViewById(R.id.ed_result_daipart_assign_persion);
        String oldText = "";
        // The sign item's own rate is used when selectedItem carries one. Otherwise the stored
        // draft under a subdirectory prefix plus the task id plus "RATING_COMMENT" is used, with
        // fileSubDir preferred over attachmentSubDir when it is non-empty.
        if (selectedItem.getRate() != null && !"".equals(selectedItem.getRate())) {
            oldText = assignItem.getRate();
        } else {
            if (GlobalInfo.fileSubDir != null
                    && GlobalInfo.fileSubDir.length() > 0) {
                oldText = AppUtils2.loadString(this, GlobalInfo.fileSubDir
                        + taskInfo.getId() + "RATING_COMMENT", "");
            } else {
                oldText = AppUtils2.loadString(this,
                        GlobalInfo.attachmentSubDir + taskInfo.getId()
                                + "RATING_COMMENT", "");
            }
        }
        commentEdit.setText(oldText);
        // The counter shows how many of 2000 characters remain; a 150-character draft shows
        // (1850).
        textViewCountCharacterhas.setText(getResources().getString(
                R.string.document_sign_label_note)
                + " (" + (2000 - commentEdit.getText().toString().length()) + ")");
        // Puts the cursor after the prefilled text.
        commentEdit.setSelection(commentEdit.getText().toString().length());
        commentEdit.addTextChangedListener(new CommentTextWatcher(
                RatingWorkActivity.this, textViewCountCharacterhas, assignItem));
        TextView updateCancel = (TextView) layout
                .findViewById(R.id.popup_update_cancel);
        updateCancel.setOnClickListener(new CommentCancelClickListener(
                RatingWorkActivity.this));
        TextView updateYes = (TextView) layout
                .findViewById(R.id.popup_update_select);
        updateYes.setOnClickListener(new CommentConfirmClickListener(
                RatingWorkActivity.this, assignItem));
        templateText = (TextView) layout
                .findViewById(R.id.tvSelectTemplate);

        saveCommentText = (TextView) layout
                .findViewById(R.id.tvSaveComment);
        // The save-as-template link starts hidden; it is hidden again after a successful save or a
        // picked template.
        saveCommentText.setVisibility(View.GONE);
        saveCommentText.setOnClickListener(new SaveCommentClickListener(
                RatingWorkActivity.this));
        templateText.setOnClickListener(new SelectTemplateClickListener(
                RatingWorkActivity.this));

        commentDialog.show();
    }

    private void initViews() {
        // Captured once here, so later changes to the signing flag do not update isManager until
        // the views are rebuilt.
        isManager = AppUtils2.isFileSigning(RatingWorkActivity.this, taskInfo.getId());
        backButton = (ImageView) findViewById(R.id.ic_back);

        titleText = (TextView) findViewById(R.id.tv_tab_title);
        titleText.setText(taskInfo.getName());
        loadingBar = (ProgressBar) findViewById(R.id.prBar);
        parentLayout = (RelativeLayout) findViewById(R.id.rl_parent);
        loadingLayout = (LinearLayout) findViewById(R.id.ll_loading);
        signAllButton = (ImageButton) findViewById(R.id.sign_all);
        // The button is shown only when a sign has completed, there is no signing in progress, the
        // last load had tasks, and this is not the first creation. If the condition holds before
        // initialization, the layout's own visibility is left alone.
        if (signDone && !isManager && !noTasks) {
            if (initialized) {
                signAllButton.setVisibility(View.VISIBLE);
                ((View) signAllButton.getParent()).setVisibility(View.VISIBLE);
            }
        } else {
            signAllButton.setVisibility(View.GONE);
            ((View) signAllButton.getParent()).setVisibility(View.GONE);
        }
        monthTaskListView = (LinearListView) findViewById(R.id.lv_task_in_month_personal);
        moreTaskListView = (LinearListView) findViewById(R.id.lv_task_more_personal);

        // Lists and adapters are created only when missing, so a second pass through initViews
        // reuses the same objects and the adapters stay tied to the lists that get refilled.
        if (attachedFiles == null) {
            attachedFiles = new ArrayList();
        }
        fileListView = (LinearListView) findViewById(R.id.lv_file_document_detail);
        if (fileAdapter == null) {
            fileAdapter = new FileAttachAdapter(attachedFiles, this);
        }
        fileListView.setAdapter(fileAdapter);
        monthExpandIcon = (ImageView) findViewById(R.id.img_state_list_task_in_mounth);
        moreExpandIcon = (ImageView) findViewById(R.id.img_state_list_task_more);
        monthCheckAllIcon = (ImageView) findViewById(R.id.img_check_all_task_in_month);
        moreCheckAllIcon = (ImageView) findViewById(R.id.img_check_all_task_more);
        fileExpandIcon = (ImageView) findViewById(R.id.img_state_fileattach);
        monthTaskLayout = (ExpandableLayout) findViewById(R.id.ll_list_task_in_month);
        moreTaskLayout = (ExpandableLayout) findViewById(R.id.ll_list_task_more);
        fileLayout = (ExpandableLayout) findViewById(R.id.ll_list_file_personal);
        monthCountText = (TextView) findViewById(R.id.tv_list_task_in_mounth_count);
        moreCountText = (TextView) findViewById(R.id.tv_list_task_more_count);
        attachCountText = (TextView) findViewById(R.id.tv_attach_count);
        monthTaskLayout.setOnExpandStateListener(new TaskInMonthExpandListener(this));
        moreTaskLayout.setOnExpandStateListener(new TaskMoreExpandListener(this));
        fileLayout.setOnExpandStateListener(new RatingWorkCheckImageListener(this));

        if (monthTasks == null) {
            monthTasks = new ArrayList();
        }
        if (moreTasks == null) {
            moreTasks = new ArrayList();
        }
        if (monthAdapter == null) {
            // Each task adapter receives its list, its list view, taskInfo and its section's
            // check-all icon.
            monthAdapter = new RatingWorkItemAdapter(RatingWorkActivity.this, monthTasks,
                    monthTaskListView, taskInfo, monthCheckAllIcon);
            monthTaskListView.setAdapter(monthAdapter);
        }
        if (moreAdapter == null) {
            moreAdapter = new RatingWorkItemAdapter(RatingWorkActivity.this, moreTasks,
                    moreTaskListView, taskInfo, moreCheckAllIcon);
            moreTaskListView.setAdapter(moreAdapter);
        }
        noDataText = (TextView) findViewById(R.id.tvNodata);
    }

    /**
     * Must run after initViews because it uses the list views found there.
     */
    private void setListeners() {
        monthTaskListView
                .setOnItemClickListener(new RatingWorkOpenAllItemListener(RatingWorkActivity.this));
        moreTaskListView
                .setOnItemClickListener(new RatingWorkOpenOtherItemListener(RatingWorkActivity.this));
        fileListView.setOnItemClickListener(new RatingWorkAttachmentClickListener(
                RatingWorkActivity.this));
    }

    private void bindClickListeners() {
        // Short clicks on the sign button and the back arrow go to onClick; a long click on the
        // sign button has its own listener.
        signAllButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        signAllButton
                .setOnLongClickListener(new RatingWorkTitleLongClickListener(
                        RatingWorkActivity.this));
    }

    private void startLoading() {
        // Resets isLoading and shows the progress bar before the first request.
        isLoading = false;
        loadingBar.setVisibility(View.VISIBLE);
        scheduleTaskLoad();
    }

    private void scheduleTaskLoad() {
        // The no-argument Handler binds to the calling thread's looper, which is the main thread
        // when called from onCreate; the refresher runs 1500 ms later while the list request is
        // already in flight.
        Handler handler = new Handler();
        handler.postDelayed(
                new RatingWorkLayoutRefresher(RatingWorkActivity.this, handler), 1500);
        noTasks = false;
        loadTaskList();
    }

    private void loadTaskList() {
        String recipientId = taskInfo.getId();
        // The button is hidden for the whole request; only the response handlers show it again.
        signAllButton.setVisibility(View.GONE);
        ((View) signAllButton.getParent()).setVisibility(View.GONE);
        // Without a network no request is sent and a runnable is posted 200 ms later instead.
        if (!AppUtils2.isNetworkAvailable(this)) {
            new Handler().postDelayed(new RatingWorkFinishLoadingRunnable(
                    RatingWorkActivity.this), 200);
            return;
        }
        // Request code 1 routes the reply to handleTaskListResponse through onItemChanged.
        taskListRequest = new ServerRequest();
        taskListRequest.setRequestCode(1);
        Map params = new HashMap();
        params.put(RequestKeys.enforcementId, recipientId);
        params.put("period", periodFilter);
        taskListRequest.executeRequest(RatingWorkActivity.this, params,
                "taskAction.GetTaskListToAssessByEmployee", this);
    }

    /**
     * Requires showCommentPopup to have created commentEdit and showAssignPopup to have set
     * selectedItem, since both are read to build the request.
     */
    final void sendSign() {
        Map postParams;
        // Any earlier sign request is marked cancelled and dropped first, so only the newest
        // request is tracked.
        if (signRequest != null) {
            signRequest.setCancelled(true);
            signRequest = null;
        }
        if (!AppUtils2.isNetworkAvailable(this)) {
            new Handler().postDelayed(new RatingWorkHideProgressRunnable(
                    RatingWorkActivity.this), 200);
            return;
        }

        // Records a signing in progress before the request, and onItemChanged clears that record
        // once the sign reply arrives.
        AppUtils2.markFileSigning(this, selectedItem.getFileName()
                + selectedItem, 0);
        // The CountUpDialog is shown with its callback before the request starts; onItemChanged
        // dismisses it and suppresses its callback when the reply comes back.
        casSigner = new CountUpDialog();
        casSigner.show(this, new RatingWorkSignCallback(RatingWorkActivity.this));
        signRequest = new ServerRequest();
        signRequest.setRequestCode(signType);
        MissionRequestBuilder builder = new MissionRequestBuilder();
        // The trimmed comment text and the selected sign item make up the request parameters.
        postParams = builder.createTaskReportParams(
                commentEdit.getText().toString().trim(), selectedItem);
        signRequest.executeRequest(RatingWorkActivity.this, postParams,
                "Sign.SignByCASIM", this);
    }

    private void loadCustomerInfo() {
        // Falls back to the supportCustomerInfoDefaut string when no value is stored.
        customerInfo = AppUtils2.loadString(
                this,
                "CustomerInfo",
                this.getResources().getString(
                        R.string.supportCustomerInfoDefaut));
    }

    private void createLoadingDialog() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View layout = inflater.inflate(R.layout.loading_view, null);
        loadingDialog = new Dialog(this, R.style.MyDialogTheme);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setContentView(layout);
        TextView titleProgress = (TextView) layout.findViewById(R.id.title_progress);
        titleProgress.setText(getResources().getString(R.string.TEXT_LOADING));
        // The dialog is not cancelable, so the Back key does not dismiss it, and key presses go to
        // RatingWorkKeyListener; dismissLoading is the normal way it closes.
        loadingDialog.setCancelable(false);
        loadingDialog.getWindow().setGravity(Gravity.CENTER);
        loadingDialog
                .setOnCancelListener(new RatingWorkCancelListener(
                        RatingWorkActivity.this));
        loadingDialog.setOnKeyListener(new RatingWorkKeyListener(
                RatingWorkActivity.this));
    }

    /**
     * Expects loadingDialog to exist, which onCreate ensures by calling createLoadingDialog first.
     */
    final void cancelSignedTask() {
        Map pendingPostData;
        if (!AppUtils2.isNetworkAvailable(this)) {
            new Handler()
                    .postDelayed(new RatingWorkHideProgressDelayedRunnable(
                            RatingWorkActivity.this), 200);
            return;
        }
        loadingDialog.show();
        // A pending cancel request is marked cancelled before the new one replaces it.
        if (cancelRequest != null) {
            cancelRequest.setCancelled(true);
            cancelRequest = null;
        }

        cancelRequest = new ServerRequest();
        cancelRequest.setRequestCode(2);
        pendingPostData = new HashMap();

        pendingPostData
                .put(RequestKeys.enforcementId, taskInfo.getId());
        // Request code 2 and type 2 are sent together with the task's id as enforcementId.
        pendingPostData.put("type", ratingMode);
        cancelRequest.executeRequest(RatingWorkActivity.this, pendingPostData,
                "taskAction.CancelSignedTaskFileByEmployee", this);
    }

    /**
     * Unlike renderTaskData, this also empties attachedFiles, so the attachment section is rebuilt
     * from scratch when the reply arrives.
     */
    private void clearAndReload() {
        if (monthTasks != null) {
            monthTasks.clear();
        }
        if (moreTasks != null) {
            moreTasks.clear();
        }
        if (attachedFiles != null) {
            attachedFiles.clear();
        }
        // The adapters are notified right after clearing so the old rows disappear while the new
        // list is loading.
        monthAdapter.notifyDataSetChanged();
        moreAdapter.notifyDataSetChanged();
        fileAdapter.notifyDataSetChanged();
        loadingBar.setVisibility(View.VISIBLE);
        loadTaskList();
    }

    final void submitTemplateComment() {
        // The dialog is created on demand here, even though onCreate normally builds it first.
        if (loadingDialog == null) {
            createLoadingDialog();
        }
        loadingDialog.show();
        // Saves the trimmed comment text as a template. The reply comes back with request code 10,
        // and its handler in onItemChanged hides the save link.
        TemplateItem templateItemData = new TemplateItem(commentEdit.getText()
                .toString().trim(), false, "");
        TemplateApi msg = new TemplateApi();
        msg.requestSaveTemplate(templateItemData, commentRequestCode, this, this, "sign");
    }

    public int pxToDp(int px) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Divides by the density ratio densityDpi / 160 and rounds: 300 px at 480 dpi is 300 / 3 =
        // 100 dp.
        int dp = Math.round(px
                / (displayMetrics.densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT));
        return dp;
    }

    @Override
    public void onOpen() {
        // Acts only when a signing was in progress as the views were built; it expects signItems
        // to hold at least one item and unselects every recipient of the first one.
        if (isManager) {
            if (assignDialog != null) {
                assignDialog.dismiss();
            }
            signAllButton.setVisibility(View.VISIBLE);
            ((View) signAllButton.getParent()).setVisibility(View.VISIBLE);
            for (int j = 0; j < ((RatingWorkSignItem) signItems.get(0)).getRecipients()
                    .size(); j++) {
                ((CheckableItem) (((RatingWorkSignItem) signItems.get(0))
                        .getRecipients().get(j))).setSelected(false);
            }

        }
    }

    @Override
    public void onItemChanged(int requestCode, ServiceResult result) {
        // Dispatches every server reply by the request code that was set on its ServerRequest.
        switch (requestCode) {
            case 1:
                handleTaskListResponse(result);
                break;
            case fileTaskType:
                dismissLoading();
                handleFileListResponse(result, requestCode);
                break;
            case signType:
                // The signing dialog is closed and its callback silenced before the reply is
                // handled, so it cannot report on a request that has already finished.
                if (casSigner != null) {
                    casSigner.dismiss();
                    casSigner.setSuppressCallback(true);
                    signRequest.setCancelled(true);
                }

                if (assignDialog != null) {
                    assignDialog.dismiss();
                }
                DialogHelper.dismissCurrent();
                handleSignResponse(result);
                // Clear temp sign file flag
                AppUtils2.clearSignFileId(this);
                break;
            case commentRequestCode:
                dismissLoading();
                // The comment becomes lastComment only when the template save succeeded.
                if (new TemplateApi().handleSaveResponse(result, this)) {
                    saveCommentText.setVisibility(View.GONE);
                    lastComment = commentEdit.getText().toString().trim();
                }
                break;
            case 2:
                dismissLoading();
                handleCancelResponse(result);
                break;
            default:
                break;
        }

    }

    public void showAssignPopup(final RatingWorkSignItem assignItem) {
        // Stores the item first because the comment popup and sendSign read selectedItem
        // afterwards.
        selectedItem = assignItem;
        Context context = getApplicationContext();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Same width rule as the comment popup: 90% of the width in portrait, 50% otherwise.
        int width = (metrics.widthPixels < metrics.heightPixels ? metrics.widthPixels * 90
                : metrics.widthPixels * 50) / 100;
        LayoutInflater inflater = LayoutInflater.from(this);
        View layout = inflater.inflate(R.layout.popup_sign_assign_singer, null);
        // A new dialog replaces the reference every time the popup opens.
        if (assignDialog != null) {
            assignDialog = null;
        }
        assignDialog = new Dialog(this, R.style.MyDialogTheme);
        assignDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        assignDialog.setContentView(layout);
        assignDialog.getWindow().setLayout(width, LayoutParams.WRAP_CONTENT);
        assignDialog.setOnDismissListener(new AssignDialogDismissListener(
                RatingWorkActivity.this));
        assignDialog.setCanceledOnTouchOutside(true);
        TextView performerText = (TextView) layout.findViewById(R.id.tv1);
        TextView stateText = (TextView) layout.findViewById(R.id.tv2);
        TextView textSender = (TextView) layout.findViewById(R.id.tv3);
        TextView textReteFile = (TextView) layout.findViewById(R.id.tv4);
        TextView tvtTitle = (TextView) layout.findViewById(R.id.tv_title);
        tvtTitle.setText(getResources().getString(R.string.title_popup_rating));

        // The performer line is HTML from a formatted resource with the item's title inserted.
        performerText.setText(Html.fromHtml(getResources().getString(
                R.string.task_persion_user_perform_other_font,
                assignItem.getTitle())));
        stateText.setText(Html.fromHtml(getResources().getString(
                R.string.state_sign)));
        textReteFile.setText(getResources().getString(
                R.string.file_rating_title));
        // The sender text is clickable and has its own listener for this item.
        textSender.setText((assignItem.getSender()));
        textSender.setOnClickListener(new AssignTitleClickListener(
                RatingWorkActivity.this, assignItem));
        TextView cancelButton = (TextView) layout.findViewById(R.id.tv_cancel);
        cancelButton.setOnClickListener(new AssignCancelClickListener(
                RatingWorkActivity.this));

        TextView acceptButton = (TextView) layout.findViewById(R.id.tv_ok);
        acceptButton.setOnClickListener(new AssignOkClickListener(
                RatingWorkActivity.this, assignItem));
        assignDialog.show();
    }

    /**
     * Uses the record fields in the order parseTaskDetails stored them: second is the name, third
     * the path, first the id.
     */
    public void downloadFile(String taskId, SummaryRecord fileItem) {
        Map params;
        // Without a network the error is shown at once; other requests here post a delayed
        // runnable instead.
        if (!AppUtils2.isNetworkAvailable(this)) {
            DialogUtils.showErrorDialog(-1, "",
                    this);
            return;
        }

        MissionRequestBuilder builder = new MissionRequestBuilder();
        params = builder.createFileIdParams(taskId, fileItem.getSecond(),
                fileItem.getThird(), fileItem.getFirst());


        String params1 = getResources().getString(
                R.string.log_type_congviec);
        DownloadManager downloadManager = new DownloadManager(
                RatingWorkActivity.this, fileItem.getSecond(),
                "TaskPersionDetai", null, params1, fileItem.getFirst(),
                fileItem.getThird());
        downloadManager.startDownload(params,
                "Files.DownloadContentFile");
    }

    /**
     * The parameters shadow the fields of the same name; onSignAllClicked passes the fields
     * themselves.
     */
    public void exportSignedTasks(final List monthTasks, final List moreTasks) {
        if (!AppUtils2.isNetworkAvailable(this)) {
            new Handler().postDelayed(new ExportRetryRunnable(
                    RatingWorkActivity.this), 200);
            return;
        }
        int k;

        boolean selected = false;
        // Checks the registered tasks first and the additional tasks only if none is checked; one
        // checked task in either list is enough to go on.
        for (k = 0; k < monthTasks.size(); k++) {

            if (((CheckableItem) monthTasks.get(k)).isChecked()) {
                selected = true;
                break;
            }
        }
        if (!selected) {
            for (k = 0; k < moreTasks.size(); k++) {

                if (((CheckableItem) moreTasks.get(k)).isChecked()) {
                    selected = true;
                    break;
                }
            }
        }
        // With nothing checked, error code 1000 is shown with the no-choice message and no request
        // is sent.
        if (!selected) {
            DialogUtils.showErrorDialog(1000,
                    getResources().getString(R.string.comfirm_no_chosse),
                    RatingWorkActivity.this);
            return;
        }
        // Any export request still pending is marked cancelled before the new one replaces it.
        if (exportRequest != null) {
            exportRequest.setCancelled(true);
            exportRequest = null;
        }
        exportRequest = new ServerRequest();
        // Request code 4 routes the reply to handleFileListResponse, which leads to showSignItems
        // and the assign popup.
        exportRequest.setRequestCode(fileTaskType);
        MissionRequestBuilder taskRequestGenerator = new MissionRequestBuilder();
        Map postParams = taskRequestGenerator
                .createEmployeeTasksBothParams("2", departId, departName,
                        period, taskInfo, monthTasks, moreTasks);
        exportRequest.executeRequest(RatingWorkActivity.this, postParams,
                "taskAction.exportListTaskFile", this);
        // Shown after the request is dispatched; onItemChanged dismisses it when code 4 returns.
        loadingDialog.show();

    }

    @Override
    public void onClose() {
        // Clear temp sign file flag
        if (AppUtils2.isFileSigning(this, taskInfo.getId())) {
            AppUtils2.clearSignFileId(this);

            if (assignDialog != null) {
                assignDialog.dismiss();
            }
            monthAdapter.notifyDataSetChanged();
            moreAdapter.notifyDataSetChanged();
            signAllButton.setVisibility(View.GONE);
            ((View) signAllButton.getParent()).setVisibility(View.GONE);

            clearAndReload();
            signDone = true;

            Intent broadcast = new Intent("broadcast_sign_rating_done");
            sendBroadcast(broadcast);
        } else {
            AppUtils2.clearSignFileId(this);
        }
    }

    /**
     * The item's sender is passed as the file name and its status as the path; a non-empty rating
     * note is added as the "storage" parameter.
     */
    public void downloadCard(RatingWorkSignItem item) {
        Map params;
        if (!AppUtils2.isNetworkAvailable(this)) {
            new Handler().postDelayed(new DownloadRetryRunnable(
                    RatingWorkActivity.this), 200);
            return;
        }

        MissionRequestBuilder builder = new MissionRequestBuilder();
        params = builder.createFileIdParams("1", item.getSender(),
                item.getStatus(), "");
        if (item.getRatingNote() != null && item.getRatingNote().length() > 0) {
            params.put("storage", item.getRatingNote());
        }

        String recordType = getResources().getString(
                R.string.log_type_congviec);
        DownloadManager downloadManager = new DownloadManager(
                RatingWorkActivity.this, item.getSender(), "cardAssign", item,
                recordType, "", item.getStatus());
        downloadManager.startDownload(params,
                "Files.DownloadContentFile");

    }

    @Override
    public void onSave() {
        if (assignDialog != null) {
            assignDialog.dismiss();
        }
    }

    @Override
    public void onCancel() {
        // Always clears the sign flag, then hides the button and reloads as after a finished sign;
        // the adapter null checks allow this to run before initViews has built them.
        AppUtils2.clearSignFileId(this);

        if (assignDialog != null) {
            assignDialog.dismiss();
        }
        if (monthAdapter != null) {
            monthAdapter.notifyDataSetChanged();
        }
        if (moreAdapter != null) {
            moreAdapter.notifyDataSetChanged();
        }
        signAllButton.setVisibility(View.GONE);
        ((View) signAllButton.getParent()).setVisibility(View.GONE);
        signDone = true;

        clearAndReload();
    }

    /**
     * The returned values line up with Configuration's ORIENTATION_PORTRAIT (1),
     * ORIENTATION_LANDSCAPE (2) and ORIENTATION_SQUARE (3); a 1080x1920 display gives 1, and equal
     * sides give 3.
     */
    public int getScreenOrientation() {
        Display getOrient = getWindowManager().getDefaultDisplay();
        int orientation = 3;
        if (getOrient.getWidth() == getOrient.getHeight()) {
            orientation = 3;
        } else {
            if (getOrient.getWidth() < getOrient.getHeight()) {
                orientation = 1;
            } else {
                orientation = 2;
            }
        }
        return orientation;
    }

    /**
     * Starts the export with the current task lists; the sign items are built from its reply.
     */
    public void onSignAllClicked() {
        exportSignedTasks(monthTasks, moreTasks);
    }

    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public void showCancelSignConfirm() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View layout = inflater.inflate(R.layout.popup_setting_sign_confirm,
                null

        );
        // Each call builds a fresh confirmation dialog; the close and confirm listeners receive it
        // so they can dismiss it.
        Dialog confirmDialog = new Dialog(this, R.style.MyDialogTheme);
        confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        confirmDialog.setContentView(layout);
        confirmDialog.setCanceledOnTouchOutside(true);
        confirmDialog.show();
        TextView title = (TextView) layout.findViewById(R.id.tile);
        title.setText(getResources().getString(
                R.string.title_confirm_cancel_signed));
        TextView cancelButton = (TextView) layout.findViewById(R.id.tv_close);
        TextView confirmButton = (TextView) layout
                .findViewById(R.id.tv_confirm);
        cancelButton.setOnClickListener(new RatingWorkDismissClickListener(
                RatingWorkActivity.this, confirmDialog));
        confirmButton
                .setOnClickListener(new RatingWorkCloseAndRefreshClickListener(
                        RatingWorkActivity.this, confirmDialog));
    }

    public void showOtpDialog(String text) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View layout = inflater.inflate(R.layout.popup_setting_otp_confirm,
                null

        );
        // Not cancelable, and only the confirm button gets a listener here.
        Dialog otpDialog = new Dialog(this, R.style.MyDialogTheme);
        otpDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        otpDialog.setContentView(layout);
        otpDialog.setCancelable(false);
        otpDialog.show();

        TextView confirmButton = (TextView) layout
                .findViewById(R.id.tv_confirm);
        TextView title = (TextView) layout
                .findViewById(R.id.tile);
        title.setText(text);
        confirmButton.setOnClickListener(new RatingWorkCloseClickListener(
                RatingWorkActivity.this, otpDialog));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {

            // Applies the chosen template text only while the comment dialog is open; a result
            // that arrives after it closed is ignored.
            case selectCommentRequestCode: {
                if (resultCode == Activity.RESULT_OK) {
                    String text = data.getStringExtra("data");
                    if (commentDialog != null && commentDialog.isShowing()) {
                        if (commentEdit != null) {
                            commentEdit.setText(text);
                            // Moves the cursor to the end of the new text, hides the save link
                            // because the text is already a template, and records it as
                            // lastComment.
                            commentEdit.setSelection(text.length());
                            saveCommentText.setVisibility(View.GONE);
                            lastComment = text;
                            commentEdit.setSelection(commentEdit.getText()
                                    .toString().length());

                        }
                    }

                }
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ic_back:
                onBackPressed();
                break;
            case R.id.sign_all:
                // A signed period routes the same button to the cancel confirmation; otherwise it
                // starts the export that leads to signing.
                if (signedFlag.equals("1")) {
                    showCancelSignConfirm();
                } else {
                    onSignAllClicked();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies the app's locale after every configuration change.
        AppUtils2.applyLocale(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The slide transition and the locale are applied before the layout is inflated.
        this.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        AppUtils2.applyLocale(this);
        setContentView(R.layout.fragment_rating_list_layout);
        // Built before anything that may show it, including cancelSignedTask and
        // exportSignedTasks.
        createLoadingDialog();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.canDrawOverlay = Settings.canDrawOverlays(this);
        }

        Intent intent = getIntent();
        // Assumes the intent carries extras; taskInfo, the department, the period filter and the
        // ratio-config JSON all come from there.
        Bundle bundle = intent.getExtras();
        taskInfo = (RecipientInfo) bundle.getSerializable("BUNDLE_DATA_ITEM_TASK");
        departId = bundle.getString("id_depart");
        departName = bundle.getString("name_depart");
        periodFilter = bundle.getString("period");
        // Configs are parsed before the first load so that tasks without a rating point can get
        // defaults.
        parseRatioConfigs(bundle
                .getString("arrayListRatioConfig"));
        loadCustomerInfo();
        // Views are bound before the listeners, which use them.
        initViews();
        setListeners();
        // Registers this activity as the active callback in a static field of
        // MissionRequestBuilder; onDestroy sets it back to null.
        MissionRequestBuilder.pendingCallback = null;
        MissionRequestBuilder.activeCallback = this;
        bindClickListeners();

        if (!initialized) {
            startLoading();
        } else {
            monthTaskListView.setAdapter(monthAdapter);
            moreTaskListView.setAdapter(moreAdapter);
        }
        IntentFilter filter = new IntentFilter("broadsact_rating");

        signReceiver = new RatingWorkItemResultReceiver(
                RatingWorkActivity.this);
        // A failed registration is only printed, and the activity carries on without that
        // receiver.
        try {
            registerReceiver(signReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
        initialized = true;
        IntentFilter signFalseFilter = new IntentFilter(
                "sign_false");
        cancelReceiver = new RatingWorkRefreshReceiver(
                RatingWorkActivity.this);
        try {
            registerReceiver(cancelReceiver, signFalseFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both receivers and the callback reset share one try, so if the first unregister throws,
        // the second receiver and the static callback are left as they are.
        try {
            unregisterReceiver(signReceiver);
            unregisterReceiver(cancelReceiver);
            MissionRequestBuilder.activeCallback = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        // Marks the activity as visible before the superclass call; onStart sets the same flag.
        resumed = true;
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        resumed = true;
    }

    @Override
    public void onStop() {
        // Cleared before the superclass call, so results that arrive afterwards, with overlays not
        // allowed, show no dialog.
        resumed = false;
        super.onStop();
    }

}
