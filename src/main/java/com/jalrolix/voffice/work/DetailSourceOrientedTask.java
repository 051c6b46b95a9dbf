/*
 * Loads a task's source map from the server and shows who gave the orientation, the task's
 * attachments and its origin items. onCreate builds the views and adapters, then reads the
 * CodeValuePair passed as DATA_INTENT, whose code, description and name are sent by loadSourceMap.
 * Every server reply comes back through onItemChanged, which routes it by request code:
 * REQUEST_SOURCE and REQUEST_CONCLUSION go to handleResponse, and codes from REQUEST_ATTACH_BASE
 * upward carry one attachment's file size each. parseSourceData clears and refills listAttachTask
 * and listOriginate, which were handed to the two adapters in initViews, and bindSourceInfo then
 * notifies the adapters and writes the header texts and counts.
 */
package com.jalrolix.voffice.work;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.andexert.expandablelayout.library.ExpandableLayout;
import com.linearlistview.LinearListView;
import com.jalrolix.activity.LoginActivity2;
import com.jalrolix.adapter.FileAttachAdapter;
import com.jalrolix.constants.TaskConstants;
import com.jalrolix.model.CodeValuePair;
import com.jalrolix.model.StaffDetail;
import com.jalrolix.model.SummaryRecord;
import com.jalrolix.voffice.callback.ItemChangeListener;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.network.ServerRequest;
import com.jalrolix.voffice.network.ServiceResult;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.DialogUtils;
import com.jalrolix.voffice.utils.GlobalInfo;
import com.jalrolix.voffice.workpersonal.detail.SourceItem;
import com.jalrolix.voffice.workpersonal.detail.SourceListAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Shows the source details of an oriented task together with its attachments and origins.
public class DetailSourceOrientedTask extends Activity implements OnClickListener, ItemChangeListener {
    private LinearListView lvOriginateTask, lvAttachTask;
    /**
     * Adapter over listOriginate; it is created only once, in initViews, so later refreshes reuse
     * it through notifyDataSetChanged.
     */
    SourceListAdapter originAdapter;
    private ImageView imgBack;
    Activity activity;
    Context context;
    ImageView imgLeftFile, imgLeftOrigin;
    /**
     * Dialog resized in onConfigurationChanged to a share of the screen; nothing happens there
     * while it is null.
     */
    Dialog dialog;
    private TextView tvOrientInfo1, tvOrientInfoUser, tvOrientInfo2, tvOriginCount, tvAttachCount,tvOriginOrient;
    private ExpandableLayout expOrigin, expAttach;
    /**
     * Replaced by a new ServerRequest on every loadSourceMap call, carrying that call's request
     * code.
     */
    private ServerRequest serviceRequest;
    /**
     * Null whenever no progress dialog is showing; showProgress only creates one when this is null
     * and dismissProgress sets it back to null, so at most one is shown at a time.
     */
    private ProgressDialog progressDialog;
    private Bundle intentBundle;
    /**
     * Task passed in by the caller; its code, description and name become the source map request's
     * parameters.
     */
    private CodeValuePair taskData;
    private FileAttachAdapter attachAdapter;
    // DATA
    private StaffDetail sourceInfo;
    /**
     * Attachment rows: first holds the file URL, second the file name, third the file id, and
     * fourth the file size once its size reply has arrived.
     */
    ArrayList<SummaryRecord> listAttachTask;
    /**
     * Origin rows parsed from the sources array of the source map reply.
     */
    ArrayList<SourceItem> listOriginate;
    private final int REQUEST_SOURCE = 10;
    /**
     * The attachment at index i is requested with code 111 + i, so three attachments use 111, 112
     * and 113, and onItemChanged treats any code in that window as a file-size reply.
     */
    private final int REQUEST_ATTACH_BASE = 111;
    private final int REQUEST_CONCLUSION = 12;
    /**
     * Passed to startActivityForResult when ConclusionDetailActivity is opened.
     */
    private final int REQUEST_CONCLUSION_DETAIL = 100;

    /**
     * Fallback text read from resources in initViews and used wherever a JSON key is missing and a
     * visible placeholder is wanted; it stays empty until initViews has run.
     */
    private String dataXmlText = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Entry animation; onBackPressed plays the matching reverse pair on exit.
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        // The locale is applied before the layout is inflated.
        AppUtils2.applyLocale(this);
        setContentView(R.layout.layout_oriented_detail_surce_task);
        this.context = this;
        this.activity = this;
        // Views, lists and adapters must exist before readIntentData, because it starts the
        // request whose reply fills them.
        initViews();
        readIntentData();
    }

    private void initViews() {
        // Must be read before any reply is parsed, since the parse methods use it as their
        // default.
        dataXmlText = getResources().getString(R.string.text_data_xml);

        tvOrientInfo1 = (TextView) findViewById(R.id.tv_orient_info1);
        tvOrientInfoUser = (TextView) findViewById(R.id.tv_orient_info_user);
        tvOrientInfoUser.setOnClickListener(this);
        tvOrientInfo2 = (TextView) findViewById(R.id.tv_orient_info2);
        tvOriginCount = (TextView) findViewById(R.id.tv_origin_count_orient);
        // Counts start at "(0)" and keep that text until a reply with items is bound.
        tvOriginCount.setText("(0)");
        tvAttachCount = (TextView) findViewById(R.id.tv_attach_count_orient);
        tvAttachCount.setText("(0)");
        tvOriginOrient = (TextView) findViewById(R.id.tv_origin_orient);
        // The origin label stays hidden; bindSourceInfo only changes its typeface.
        tvOriginOrient.setVisibility(View.GONE);
        imgLeftFile = (ImageView) findViewById(R.id.imgLeft_file_orient);
        imgLeftOrigin = (ImageView) findViewById(R.id.imgLeft_origin_orient);

        imgBack = (ImageView) findViewById(R.id.ic_back);
        imgBack.setOnClickListener(this);

        expAttach = (ExpandableLayout) findViewById(R.id.ll_listattach_orient);
        // Each expandable section gets its own listener object holding this activity.
        expAttach.setOnExpandStateListener(new DetailSourceTaskExpandListener(this));

        expOrigin = (ExpandableLayout) findViewById(R.id.ll_list_origin_orient);
        expOrigin.setOnExpandStateListener(new DetailSourceSubTaskExpandListener(this));
        lvAttachTask = (LinearListView) findViewById(R.id.lv_file_attach_orient);
        listAttachTask = new ArrayList<SummaryRecord>();
        attachAdapter = new FileAttachAdapter(listAttachTask,activity);

        // Tapping an attachment row is handled by DetailSourceLogClickListener.
        lvAttachTask.setOnItemClickListener(new DetailSourceLogClickListener(this));
        lvAttachTask.setAdapter(attachAdapter);

        lvOriginateTask = (LinearListView) findViewById(R.id.lv_origin_orient);
        listOriginate = new ArrayList<SourceItem>();
        // Guards against replacing an adapter that already exists.
        if(originAdapter == null)originAdapter = new SourceListAdapter(listOriginate,activity);
        lvOriginateTask.setAdapter(originAdapter);

        lvOriginateTask.setOnItemClickListener(new DetailSourceItemClickListener(this));
    }

    private void readIntentData() {
        intentBundle = getIntent().getExtras();
        // With no extras, no request is sent and the screen keeps its empty state.
        if (intentBundle != null) {
            Serializable dataTask = intentBundle.getSerializable("DATA_INTENT");
            if (dataTask != null)
                taskData = (CodeValuePair) dataTask;
            // Code, description and name are sent as meetingCode, meetingUnit and meetingType.
            loadSourceMap(REQUEST_SOURCE, taskData.getCode(), taskData.getDescription(), taskData.getName());
        }
    }

    /**
     * Requests the source map of the task from the server.
     *
     * @param requestCode
     * @param meetingCode
     * @param meetingUnit
     * @param meetingType
     */
    final void loadSourceMap(int requestCode, String meetingCode, String meetingUnit, String meetingType) {
        // Offline, an error dialog with code -1 is shown and neither the progress dialog nor a
        // request is started.
        if (!AppUtils2.isNetworkAvailable(context)) {
            DialogUtils.showError(-1, "", context);
            return;
        }
        serviceRequest = new ServerRequest();
        // The request code travels with the request and comes back in onItemChanged, which uses it
        // to pick the handler.
        serviceRequest.setRequestCode(requestCode);
        // Shown before sending; handleResponse dismisses it once the reply is handled.
        showProgress(getResources().getString(R.string.TEXT_LOADING));
        MissionRequestParams requestParams = new MissionRequestParams();
        Map params = requestParams.buildSourceMapParams(meetingCode, meetingUnit, meetingType);
        // This activity is the callback, so the reply arrives in onItemChanged.
        serviceRequest.executeRequest(activity, params, "Meeting.getSourceMapMission", this);
    }

    private void bindSourceInfo(StaffDetail sourceInfo) {
        String orientedName = sourceInfo.getFullName();
        String orientedUserName = sourceInfo.getCreatedUserName();
        String orientedDept = sourceInfo.getDepartment();
        // A department holding an HTML document has its angle brackets escaped, so Html.fromHtml
        // below shows it as literal text instead of parsing it.
        if(orientedDept.contains("!DOCTYPE HTML")){
            orientedDept = orientedDept.replaceAll("<","&lt;").replaceAll(">","&gt;");
        }
        String orientedTime = sourceInfo.getCreatedDate();
        String level = sourceInfo.getLevel();
        // Levels "0" to "3" are replaced by their resource labels; any other value, including the
        // fallback text, is shown as it came.
        if (AppUtils2.equalsIgnoreCaseText(level, "0")) {
            level = getResources().getString(R.string.field_origin_orien_0);
        } else if (AppUtils2.equalsIgnoreCaseText(level, "1")) {

            level = getResources().getString(R.string.field_origin_orien_1);
        } else if (AppUtils2.equalsIgnoreCaseText(level, "2")) {
            level = getResources().getString(R.string.field_origin_orien_2);
        } else if (AppUtils2.equalsIgnoreCaseText(level, "3")) {
            level = getResources().getString(R.string.field_origin_orien_3);
        }

        String orientPhone = sourceInfo.getPhone();
        // Normal typeface is set on each text view before its content is bound.
        tvOrientInfo1.setTypeface(null, Typeface.NORMAL);
        tvOrientInfoUser.setTypeface(null, Typeface.NORMAL);
        tvOrientInfo2.setTypeface(null, Typeface.NORMAL);
        // Each resource string is a format template whose placeholders take these values before
        // being rendered as HTML.
        tvOrientInfo1.setText(Html.fromHtml(getResources().getString(R.string.str_task_source_content_orient1, orientedName)));
        tvOrientInfoUser.setText(Html.fromHtml(getResources().getString(R.string.str_task_source_content_orient_user, orientedUserName)));
        tvOrientInfo2.setText(Html.fromHtml(getResources().getString(R.string.str_task_source_content_orient2,orientedDept,orientedTime,level,orientPhone)));

        tvOriginOrient.setTypeface(null, Typeface.NORMAL);
        tvOriginCount.setTypeface(null, Typeface.NORMAL);
        // The origin count is only rewritten when items exist, so an empty list leaves "(0)" in
        // place.
        if(listOriginate.size()>0){
            tvOriginCount.setText("(" + listOriginate.size() + ")");
            originAdapter.notifyDataSetChanged();
        }


        // Attachment rows are refreshed and counted whether or not any exist.
        attachAdapter.notifyDataSetChanged();
        tvAttachCount.setTypeface(null, Typeface.NORMAL);
        tvAttachCount.setText("(" +listAttachTask.size()+ ")");
    }

    /**
     * Stores one attachment's size: the request code identifies the row, since the row was
     * requested with code REQUEST_ATTACH_BASE plus its index.
     */
    private void handleFileSizeResponse(ServiceResult response,int requestCode){
        JSONObject responseData;
        try {
            responseData = new JSONObject(response.getData());
            // A reply without fileSize throws JSONException, which is caught below, so no row is
            // updated.
            String fileSize = responseData.getString("fileSize");
            for(int i = 0; i < listAttachTask.size();i++){
                // Finds the row whose index plus 111 equals the request code; code 113 matches
                // index 2.
                if((i+REQUEST_ATTACH_BASE)==requestCode){
                    try{
                        // A size that isn't a whole number is caught here and leaves the row's
                        // fourth field as it was; a valid one is stored in normalised form, so
                        // "0042" becomes "42".
                        long size = Long.parseLong(fileSize);
                        listAttachTask.get(i).setFourth(""+size);
                    }catch (Exception ex){
                        ex.printStackTrace();
                    }
                    break;
                }
            }
            // Refreshes the attachment rows after the search.
            attachAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a ConclusionItem from the meetingItem object of a reply and opens
     * ConclusionDetailActivity with it.
     */
    private void openConclusionDetail(JSONObject jsonObject){
        try {
            ConclusionItem clickItem = new ConclusionItem();
            // The meeting fields fill the source map id, source type and object id.
            clickItem.setSourceMapId(meetingCode);
            clickItem.setSourceType(meetingUnit);
            clickItem.setObjectId(meetingType);
            // Without a meetingItem object, the item carries only the three meeting fields and its
            // checked state.
            if (jsonObject.has("meetingItem")) {
                JSONObject itemdata = jsonObject.getJSONObject("meetingItem");
                if (itemdata.has(TaskConstants.KEY_MEETING_MINUTES_ID)) {
                    clickItem.setMeetingMinutesId(itemdata.getInt(TaskConstants.KEY_MEETING_MINUTES_ID));
                }

                // Absent keys get either the fallback text or an empty string, key by key; numeric
                // fields are set only when present and otherwise keep the item's default.
                clickItem.setTitle(itemdata.has(TaskConstants.KEY_TITLE) ? itemdata.getString(TaskConstants.KEY_TITLE) : dataXmlText);
                clickItem.setCode(itemdata.has(TaskConstants.KEY_CODE) ? itemdata.getString(TaskConstants.KEY_CODE) : "");

                if (itemdata.has(TaskConstants.KEY_CONCLUSION_ID)) {
                    clickItem.setConclusionId(itemdata.getInt(TaskConstants.KEY_CONCLUSION_ID));
                }
                clickItem.setConclusionName(itemdata.has(TaskConstants.KEY_CONCLUSION_NAME) ? itemdata.getString(TaskConstants.KEY_CONCLUSION_NAME) : dataXmlText);
                clickItem.setConclusionEmployeeCode(itemdata.has(TaskConstants.KEY_CONCLUSION_EMPLOYEE_CODE) ? itemdata.getString(TaskConstants.KEY_CONCLUSION_EMPLOYEE_CODE) : "");
                clickItem.setConclusionEmail(itemdata.has(TaskConstants.KEY_CONCLUSION_EMAIL) ? itemdata.getString(TaskConstants.KEY_CONCLUSION_EMAIL) : dataXmlText);
                if (itemdata.has(TaskConstants.KEY_ORG_CONCLUSION_NAME)) {
                    clickItem.setOrgConclusionName(itemdata.getString(TaskConstants.KEY_ORG_CONCLUSION_NAME));
                }else{
                    clickItem.setCreatedDate(dataXmlText);
                }
                clickItem.setOrgConclusionPathName(itemdata.has(TaskConstants.KEY_ORG_CONCLUSION_PATH_NAME) ? itemdata.getString(TaskConstants.KEY_ORG_CONCLUSION_PATH_NAME) : dataXmlText);
                clickItem.setOrgConclusionId(itemdata.has(TaskConstants.KEY_ORG_CONCLUSION_ID) ? itemdata.getString(TaskConstants.KEY_ORG_CONCLUSION_ID) : "");
                clickItem.setConclusionDate(itemdata.has(TaskConstants.KEY_CONCLUSION_DATE) ? itemdata.getString(TaskConstants.KEY_CONCLUSION_DATE) : dataXmlText);

                // Record type ids "1" to "8" map to resource labels; the string is read again for
                // each comparison.
                if (itemdata.has("typeOfRecordId")) {
                    String typeName = null;
                    if (itemdata.getString("typeOfRecordId").equals("1")) {
                        typeName = getString(R.string.conclusion_type_week);
                    } else if (itemdata.getString("typeOfRecordId").equals("2")) {
                        typeName = getString(R.string.conclusion_type_month);
                    } else if (itemdata.getString("typeOfRecordId").equals("3")) {
                        typeName = getString(R.string.conclusion_type_quater);
                    } else if (itemdata.getString("typeOfRecordId").equals("4")) {
                        typeName = getString(R.string.conclusion_type_chuyende);
                    } else if (itemdata.getString("typeOfRecordId").equals("5")) {
                        typeName = getString(R.string.conclusion_type_soket);
                    } else if (itemdata.getString("typeOfRecordId").equals("6")) {
                        typeName = getString(R.string.conclusion_type_chidao);
                    } else if (itemdata.getString("typeOfRecordId").equals("7")) {
                        typeName = getString(R.string.conclusion_type_other);
                    } else if (itemdata.getString("typeOfRecordId").equals("8")) {
                        typeName = getString(R.string.conclusion_type_day);
                    }
                    // unknown record types leave the type name unset
                    if (typeName != null) {
                        clickItem.setTypeOfRecordName(typeName);
                    }
                }

                if (itemdata.has(TaskConstants.KEY_STATUS)) {
                    clickItem.setStatus(itemdata.getInt(TaskConstants.KEY_STATUS));
                }

                clickItem.setCreatedBy(itemdata.has(TaskConstants.KEY_CREATED_BY) ? itemdata.getString(TaskConstants.KEY_CREATED_BY) : dataXmlText);
                clickItem.setCreatedName(itemdata.has(TaskConstants.KEY_CREATED_NAME) ? itemdata.getString(TaskConstants.KEY_CREATED_NAME) : dataXmlText);
                clickItem.setCreatedDate(itemdata.has(TaskConstants.KEY_CREATED_DATE) ? itemdata.getString(TaskConstants.KEY_CREATED_DATE) : dataXmlText);
                if (itemdata.has(TaskConstants.KEY_DEL_FLAG)) {
                    clickItem.setDelFlag(itemdata.getInt(TaskConstants.KEY_DEL_FLAG));
                }

                clickItem.setOrgConclusionCode(itemdata.has(TaskConstants.KEY_ORG_CONCLUSION_CODE) ? itemdata.getString(TaskConstants.KEY_ORG_CONCLUSION_CODE) : dataXmlText);
                if (itemdata.has("conclusionPhoneNumber")) {
                    clickItem.setConclusionPhoneNumber(itemdata.getString("conclusionPhoneNumber"));
                }
                if (itemdata.has("target")) {
                    clickItem.setTarget(itemdata.getString("target"));
                }
            }

            // The item is always opened with checked state 1.
            clickItem.setCheckedState(1);

            Intent intent = new Intent(activity, ConclusionDetailActivity.class);
            Bundle b = new Bundle();
            b.putSerializable("ITEM_CLICK", clickItem);
            intent.putExtras(b);
            // Started from the activity with REQUEST_CONCLUSION_DETAIL; any exception while
            // building the item skips opening the screen.
            activity.startActivityForResult(intent,REQUEST_CONCLUSION_DETAIL);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void handleResponse(int requestCode, ServiceResult serviceResult) {
        JSONObject jsonObject = null;
        try {
            // A body that isn't JSON leaves jsonObject null; the result code is still handled
            // below.
            jsonObject = new JSONObject(serviceResult.getData());
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        int serviceResultCode = serviceResult.getCode();

        // The service result code, not the request code, decides the outcome first.
        switch (serviceResultCode) {
            case 200:
                // On success, the request code picks which parser handles the body.
                if(requestCode == REQUEST_SOURCE){
                    parseSourceData(jsonObject);
                }
                if(requestCode == REQUEST_CONCLUSION){
                    openConclusionDetail(jsonObject);
                }

                break;
            // Code 806 only shows a short toast saying the task can't be accessed.
            case 806:
                Toast.makeText(context, getResources().getString(R.string.str_task_not_access), Toast.LENGTH_SHORT).show();
                break;
            // Code 404 is handled silently.
            case 404:
                break;
            // Codes 801 and 802 send the user to the login screen and close this activity.
            case 801:
            case 802:
                redirectToLogin();
                finish();
                break;
            // Any other code shows the generic error dialog with code 404.
            default:
                DialogUtils.showError(404, "", context);
                break;
        }
        // Runs for every result code, so the progress dialog closes on success and failure alike.
        dismissProgress();
    }

    private void parseSourceData(JSONObject jsonObject) {
        JSONArray jsonArrayFile;
        JSONObject jsonThis;
        try {
            // A fresh StaffDetail is built for every reply.
            sourceInfo = new StaffDetail();
            // Attachments and sources are only read when the reply has a source info object;
            // without one nothing is cleared or bound.
            if (jsonObject.has(TaskConstants.KEY_SOURCE_INFO)) {
                jsonThis = jsonObject.getJSONObject(TaskConstants.KEY_SOURCE_INFO);
                sourceInfo.setOrientedId(jsonThis.has(TaskConstants.KEY_ORIENTED_ID) ? jsonThis.getString(TaskConstants.KEY_ORIENTED_ID) : "");
                sourceInfo.setContent(jsonThis.has(TaskConstants.KEY_CONTENT) ? jsonThis.getString(TaskConstants.KEY_CONTENT) : dataXmlText);
                sourceInfo.setDepartment(jsonThis.has(TaskConstants.KEY_DEPARTMENT) ? jsonThis.getString(TaskConstants.KEY_DEPARTMENT) : "");
                sourceInfo.setPosition(jsonThis.has(TaskConstants.KEY_POSITION) ? jsonThis.getString(TaskConstants.KEY_POSITION) : "");
                sourceInfo.setObjectName(jsonThis.has(TaskConstants.KEY_OBJECT_NAME) ? jsonThis.getString(TaskConstants.KEY_OBJECT_NAME) : dataXmlText);
                sourceInfo.setPhone(jsonThis.has(TaskConstants.KEY_PHONE) ? jsonThis.getString(TaskConstants.KEY_PHONE) : "");
                sourceInfo.setEmployeeCode(jsonThis.has(TaskConstants.KEY_EMPLOYEE_CODE) ? jsonThis.getString(TaskConstants.KEY_EMPLOYEE_CODE) : dataXmlText);
                sourceInfo.setLevel(jsonThis.has(TaskConstants.KEY_LEVEL) ? jsonThis.getString(TaskConstants.KEY_LEVEL) : dataXmlText);
                sourceInfo.setCreatedDate(jsonThis.has(TaskConstants.KEY_CREATED_DATE) ? jsonThis.getString(TaskConstants.KEY_CREATED_DATE) : dataXmlText);
                sourceInfo.setCreatedUserName(jsonThis.has(TaskConstants.KEY_CREATED_USER_NAME) ? jsonThis.getString(TaskConstants.KEY_CREATED_USER_NAME) : dataXmlText);
                sourceInfo.setFullName(jsonThis.has(TaskConstants.KEY_FULL_NAME) ? jsonThis.getString(TaskConstants.KEY_FULL_NAME) : dataXmlText);
                sourceInfo.setEmail(jsonThis.has("email") ? jsonThis.getString("email") : "");

                if (jsonThis.has(TaskConstants.KEY_SOURCE_TYPE))
                    sourceInfo.setSourceType(jsonThis.getString(TaskConstants.KEY_SOURCE_TYPE));
                else
                    sourceInfo.setSourceType(dataXmlText);

                if (jsonObject.has(TaskConstants.KEY_ATTACHMENTS)) {
                    jsonArrayFile = jsonObject.getJSONArray(TaskConstants.KEY_ATTACHMENTS);

                    // The attachment list is cleared whenever the key is present, even when the
                    // array is empty.
                    listAttachTask.clear();

                    if (jsonArrayFile.length() > 0) {
                        for (int index = 0; index < jsonArrayFile.length(); index++) {
                            SummaryRecord r = new SummaryRecord();
                            jsonThis = jsonArrayFile.getJSONObject(index);
                            String url = jsonThis.has(TaskConstants.KEY_FILE_URL) ? jsonThis.getString(TaskConstants.KEY_FILE_URL) : "";
                            r.setFirst(url);
                            r.setSecond(jsonThis.has(TaskConstants.KEY_FILE_NAME) ? jsonThis.getString(TaskConstants.KEY_FILE_NAME)
                                     : dataXmlText);
                            r.setThird(jsonThis.has(TaskConstants.KEY_FILE_ID) ? jsonThis.getString(TaskConstants.KEY_FILE_ID) : "");
                            // Adding each row before requesting its size keeps the index used for
                            // the request code in step with the list.
                            listAttachTask.add(r);
                            // each attachment's size is requested with its own request code
                            new MissionRequestBuilder().requestFileSize(this, listAttachTask.get(index).getFirst(),index + REQUEST_ATTACH_BASE, this);

                        }
                    }
                }

                // Sources are cleared and refilled only when the array has items, so an empty
                // array leaves earlier items in place.
                if (jsonObject.has(TaskConstants.KEY_SOURCES)) {
                    JSONArray jsonArray = jsonObject.getJSONArray(TaskConstants.KEY_SOURCES);
                    if (jsonArray != null && jsonArray.length() > 0) {
                        listOriginate.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            SourceItem item = new SourceItem();
                            jsonThis = jsonArray.getJSONObject(i);
                            item.setSourceMapId(jsonThis.has(TaskConstants.KEY_SOURCE_MAP_ID) ? jsonThis.getString(TaskConstants.KEY_SOURCE_MAP_ID) : "");
                            item.setSourceId(jsonThis.has(TaskConstants.KEY_SOURCE_ID) ? jsonThis.getString(TaskConstants.KEY_SOURCE_ID) : "");
                            item.setSourceName(jsonThis.has(TaskConstants.KEY_SOURCE_NAME) ? jsonThis.getString(TaskConstants.KEY_SOURCE_NAME) : "");
                            if (jsonThis.has(TaskConstants.KEY_SOURCE_TYPE)) {
                                item.setSourceType(jsonThis.getString(TaskConstants.KEY_SOURCE_TYPE));
                                // Source types "0", "1" and "2" get resource labels; other values
                                // keep the raw type with no label.
                                if (jsonThis.getString(TaskConstants.KEY_SOURCE_TYPE).equals("0"))
                                    item.setSourceTypeName(getResources().getString(R.string.str_tas_persion_source_type4));
                                if (jsonThis.getString(TaskConstants.KEY_SOURCE_TYPE).equals("1"))
                                    item.setSourceTypeName(getResources().getString(R.string.str_tas_persion_source_meet));
                                if (jsonThis.getString(TaskConstants.KEY_SOURCE_TYPE).equals("2"))
                                    item.setSourceTypeName(getResources().getString(R.string.str_tas_persion_source_chithi));

                            } else
                                item.setSourceType("");

                            item.setObjectId(jsonThis.has(TaskConstants.KEY_OBJECT_ID) ? jsonThis.getString(TaskConstants.KEY_OBJECT_ID) : "");
                            item.setObjectType(jsonThis.has(TaskConstants.KEY_OBJECT_TYPE) ? jsonThis.getString(TaskConstants.KEY_OBJECT_TYPE) : "");
                            listOriginate.add(item);
                        }
                    }
                }

                // Binding happens only after both lists are filled, so the counts and adapters see
                // the final contents.
                sourceInfo.setItems(listAttachTask);
                bindSourceInfo(sourceInfo);
            }

        } catch (Exception e) {
            // Any parse error stops here, leaving lists that may be partly filled and unbound.
            e.printStackTrace();
        }
    }

    @Override
    public void onItemChanged(int requesCode, ServiceResult response) {
        // The window is checked against the current list size, so with 3 attachments codes 111 to
        // 113 count as size replies and 114 does not.
        if(requesCode>=REQUEST_ATTACH_BASE&&requesCode<REQUEST_ATTACH_BASE+listAttachTask.size()){
            handleFileSizeResponse(response,requesCode);
        }else {
            switch(requesCode){
                case REQUEST_SOURCE:
                // Source map and conclusion replies share handleResponse; all other codes,
                // including REQUEST_CONCLUSION_DETAIL, are ignored.
                case REQUEST_CONCLUSION:handleResponse(requesCode,response);
                    break;
                default:
                    break;
            }
        }
    }

    public void showProgress(String msg) {
        try {
            // init Progress dialog

            if (progressDialog == null) {
                // Indeterminate dialog with an empty title; the back key can cancel it, which
                // calls DetailSourceCancelListener.
                progressDialog = ProgressDialog.show(this, "", msg, true, true);
                if (progressDialog != null) {
                    progressDialog.setCancelable(true);
                    // Touches outside the dialog don't cancel it.
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.setOnCancelListener(new DetailSourceCancelListener(this));
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void dismissProgress() {
        if (progressDialog != null) {
            try {
                progressDialog.dismiss();
                // Cleared so the next showProgress creates a new dialog.
                progressDialog = null;
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    // navigation intent

    private void redirectToLogin() {
        // A shared static flag keeps several screens from opening the login screen at once.
        if (!LoginActivity2.loginScreenActive) {
            LoginActivity2.loginScreenActive = true;
            Intent iLogin = new Intent(this, LoginActivity2.class);
            // The new and cleared task removes the current back stack before login starts.
            iLogin.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // Marks the login start with the exit timeout action value -1.
            iLogin.putExtra(GlobalInfo.EXIT_TIMEOUT_ACTION_KEY, -1);
            startActivity(iLogin);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the reverse slide after the activity finishes.
        overridePendingTransition(R.anim.slide_in2, R.anim.slide_out2);
    }
    
    /**
     * Copied into every ConclusionItem as its source map id, source type and object id.
     */
    String meetingCode = "", meetingUnit = "",meetingType = "";
    
    @Override
    public void onClick(View v) {
        // Handles the back icon and the tappable user name, the two views registered in initViews.
        switch (v.getId()) {
            case R.id.ic_back:
                onBackPressed();
                break;
            case R.id.tv_orient_info_user:
                // A tap before the source data has loaded is ignored, because sourceInfo
                // is still null then.
                if (sourceInfo != null)
                    AppUtils2.searchContacts(this, sourceInfo.getEmployeeCode());
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        AppUtils2.applyLocale(activity);
        // In portrait the dialog takes 90% of the width and 50% of the height, and in landscape
        // the reverse; on a 1080 by 1920 screen that is 972 by 960.
        if (dialog != null) {
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            if (dialog != null) {
                if (metrics.widthPixels < metrics.heightPixels) {
                    dialog.getWindow().setLayout((metrics.widthPixels * 90) / 100, (metrics.heightPixels * 50) / 100);
                } else {
                    dialog.getWindow().setLayout((metrics.widthPixels * 50) / 100, (metrics.heightPixels * 90) / 100);
                }
            }
        }
    }
}
