/*
 * Shows the comment templates of one type, loaded from the server, and returns the chosen
 * template's text to the caller. onCreate builds views and listeners, shows a loading dialog and
 * asks TemplateApi for the list; onItemChanged routes server replies by request code, filling or
 * reordering the templates list that CommentTemplateAdapter also edits in place. The edit toggle
 * switches between pick mode and edit mode, where dragging, selection and deletion are on. A drop
 * goes through DragDropListener into sendReorderRequest, and fromPosition and toPosition carry
 * that move until the reply arrives.
 */
package com.jalrolix.templatecomment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mobeta.android.dslv.DragSortListView;
import com.mobeta.android.dslv.DragSortListView.DropListener;
import com.jalrolix.voffice.callback.ItemChangeListener;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.network.ServerRequest;
import com.jalrolix.voffice.network.ServiceResult;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.DialogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CommentTemplateActivity extends Activity implements
        View.OnClickListener, TemplateListCallback,ItemChangeListener {

    DragSortListView listView;
    /**
     * Holds TemplateItem objects and is the same list object the adapter edits, so changes on
     * either side are seen by both.
     */
    List templates;
    private CommentTemplateAdapter adapter;
    private ImageView backButton, addButton, deleteButton, hideGuideButton;
    private TextView editButton, emptyText;
    private LinearLayout guideLayout;
    /**
     * The default is overwritten in initViews by the TYPE extra, which is null when the intent
     * lacks it.
     */
    private String type = "sign";
    /**
     * Request codes that onItemChanged switches on to tell the load reply from the reorder reply.
     */
    private final int REQUEST_LOAD = 10;
    private final int REQUEST_REORDER = 11;
    /**
     * Set by DragDropListener before sendReorderRequest and read again when the reorder reply
     * arrives, so they must stay unchanged in between.
     */
    int fromPosition = 0,toPosition=0;
    LinearLayout parentLayout;

    /**
     * Converts density-independent pixels to pixels for this screen; at a density scale of 2, 70
     * dp gives 140 px.
     */
    private int dpToPx(int dp) {
        Resources r = getResources();
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
    }

    void initViews() {
        // Must run before the adapter is built, since the adapter keeps the type it is given.
        type = getIntent().getStringExtra("TYPE");
        listView = (DragSortListView) findViewById(R.id.lvTemplate);
        // The adapter receives this same list object, so items added here appear in it without
        // copying.
        templates = new ArrayList<>();
        adapter = new CommentTemplateAdapter(this,
                R.layout.item_comment_template, templates, type, this);
        listView.setAdapter(adapter);
        // A drop only sends a reorder request; the local list moves when the successful reply
        // arrives.
        listView.setDropListener(dragListener);

        listView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);

        backButton = (ImageView) findViewById(R.id.imgBack);
        addButton = (ImageView) findViewById(R.id.imgAddComment);
        deleteButton = (ImageView) findViewById(R.id.imgDeleteTemplate);
        editButton = (TextView) findViewById(R.id.tvEditTemplateC);
        emptyText = (TextView) findViewById(R.id.tvNoTemplate);
        guideLayout = (LinearLayout) findViewById(R.id.lnGuide);
        hideGuideButton = (ImageView) findViewById(R.id.imgHideGuide);

        guideLayout.setVisibility(View.GONE);
        // Dragging starts off and is turned on only in edit mode.
        listView.setDragEnabled(false);

        parentLayout = (LinearLayout) findViewById(R.id.lnLvParent);
        // Adds a blank 70 dp high footer below the last row.
        View view = new View(this);
        view.setLayoutParams(new AbsListView.LayoutParams(1, dpToPx(70)));
        listView.addFooterView(view);
    }

    void initListeners() {
        addButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        editButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        hideGuideButton.setOnClickListener(this);
        listView.setOnItemClickListener(new TemplateItemClickListener(this));
        addButton.setOnLongClickListener(new AddTemplateLongClickListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.imgAddComment:
                // Caps the list at 20 templates on the client; the adapter shows the same message
                // when the server answers code 701.
                if (templates.size() == 20) {
                    Toast.makeText(
                            this,
                            getResources().getString(
                                    R.string.max_template),
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                // Opens the adapter's shared dialog in add mode with empty input.
                adapter.showEditDialog(adapter.ADD_ACTION, null);
                break;
            case R.id.tvEditTemplateC:
                // Leaving edit mode: the adapter hides row controls, the add button returns, and
                // delete, guide and dragging are turned off.
                if (adapter.isEditMode()) {
                    adapter.setEditMode(false);
                    editButton.setText(getResources().getString(
                            R.string.text_edit));
                    addButton.setVisibility(View.VISIBLE);
                    ((View) addButton.getParent()).setVisibility(View.VISIBLE);
                    deleteButton.setVisibility(View.GONE);
                    ((View) deleteButton.getParent()).setVisibility(View.GONE);

                    guideLayout.setVisibility(View.GONE);
                    listView.setDragEnabled(false);



                    // Runs LayoutRequester with this activity 500 ms later on the current thread's
                    // looper.
                    new Handler().postDelayed(new LayoutRequester(this), 500);

                } else {
                    // Entering edit mode shows each row's check and edit controls through the
                    // adapter, swaps add for delete, shows the guide and enables drag reordering.
                    adapter.setEditMode(true);
                    editButton.setText(getResources().getString(
                            R.string.text_finish));
                    addButton.setVisibility(View.GONE);
                    ((View) addButton.getParent()).setVisibility(View.GONE);
                    deleteButton.setVisibility(View.VISIBLE);
                    ((View) deleteButton.getParent()).setVisibility(View.VISIBLE);
                    guideLayout.setVisibility(View.VISIBLE);

                    listView.setDragEnabled(true);
                }
                break;

            case R.id.imgDeleteTemplate:
                // The adapter only warns when no row is selected; otherwise it asks for
                // confirmation before sending.
                adapter.deleteSelected();
                break;

            case R.id.imgHideGuide:
                guideLayout.setVisibility(View.GONE);
                break;

            default:
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        AppUtils2.applyLocale(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied before setContentView so the views inflated next use the app locale.
        AppUtils2.applyLocale(this);
        setContentView(R.layout.comment_template_activity_layout);
        initViews();
        initListeners();
        // The loading dialog opened here is dismissed when the REQUEST_LOAD reply reaches
        // onItemChanged.
        showLoading(getResources().getString(R.string.TEXT_LOADING));
        new TemplateApi().requestTemplateList(REQUEST_LOAD, type, this,
                this);
    }

    /**
     * No action here; empty-list handling is done in onDataChanged.
     */
    @Override
    public void onEmptyChanged() {
    }

    @Override
    public void onScrollBottom() {
        // Selects the second-to-last row; with 5 templates that is index 3.
        listView.setSelection(templates.size() - 2);
    }

    @Override
    public void onDataChanged() {
        // Called by the adapter after each add, edit or delete reply. An empty list hides the list
        // area, edit button, guide and delete controls and forces edit mode off; otherwise the
        // list and edit button are shown again.
        if (templates != null && templates.size() == 0) {
            emptyText.setVisibility(View.VISIBLE);
            editButton.setVisibility(View.GONE);
            guideLayout.setVisibility(View.GONE);
            deleteButton.setVisibility(View.GONE);
            ((View) deleteButton.getParent()).setVisibility(View.GONE);
            parentLayout.setVisibility(View.INVISIBLE);
            addButton.setVisibility(View.VISIBLE);
            ((View) addButton.getParent()).setVisibility(View.VISIBLE);
            adapter.setEditMode(false);
        } else {
            emptyText.setVisibility(View.GONE);
            editButton.setVisibility(View.VISIBLE);
            parentLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Created at field initialization, before initViews registers it with the list view.
     */
    private DropListener dragListener = new DragDropListener(this);

    final void sendReorderRequest() {
        ServerRequest sr = new ServerRequest();
        sr.setRequestCode(REQUEST_REORDER);
        Map<String, String> parameters = null;
        // Moves the template at fromPosition to toPosition on the server, with type sign sent as 0
        // and anything else as 1. The id is read before the local list changes, since the local
        // move happens only after a successful reply.
        if (AppUtils2.equalsIgnoreCaseText(type, "sign")) {
            parameters = new TemplateApi().buildIndexParams("0",
                    ((TemplateItem) templates.get(fromPosition)).getId(), fromPosition, toPosition);
        } else {
            parameters = new TemplateApi().buildIndexParams("1",
                    ((TemplateItem) templates.get(fromPosition)).getId(), fromPosition, toPosition);
        }
        sr.executeRequest(this,
                parameters, TemplateApi.updateIndexAction,
                this);
    }

    /**
     * Shared by the load and reorder flows; each reply dismisses whatever dialog showLoading
     * created last.
     */
    ProgressDialog loadingDialog;
     @Override
    public void onItemChanged(int requestCode, ServiceResult appServerResult) {
     // Replies arrive through ItemChangeListener carrying the request code they were sent with.
     switch (requestCode) {
         case REQUEST_LOAD:
             if(loadingDialog != null){
                 loadingDialog.dismiss();
             }
             // Loaded items are appended to the current list, and a non-empty result is also saved
             // through AppUtils2.
             List items = new TemplateApi().parseTemplateList(appServerResult,this);
             if(items != null && items.size() > 0){
                 templates.addAll(items);
                 adapter.notifyDataSetChanged();
                 AppUtils2.saveSignedComments(this, templates, type);
             }
             // Shows the empty text and hides the edit button when nothing is loaded.
             if(templates != null && templates.size() == 0){
                 emptyText.setVisibility(View.VISIBLE);
                 editButton.setVisibility(View.GONE);
             }else{
                 emptyText.setVisibility(View.GONE);
                 editButton.setVisibility(View.VISIBLE);
             }
             break;
         case REQUEST_REORDER:
             if(loadingDialog != null){
                 loadingDialog.dismiss();
             }
             // Only code 200 with data "1" counts as success; the local list then moves to match.
             // With A, B, C and a move from 0 to 2, removing A gives B, C and inserting at 2 gives
             // B, C, A.
             if(appServerResult.getCode() ==  200 && appServerResult.getData().equals("1")){

                 TemplateItem item = (TemplateItem) templates.get(fromPosition);
                 templates.remove(fromPosition);
                 templates.add(toPosition, item);
                 adapter.notifyDataSetChanged();
                 AppUtils2.saveSignedComments(this,templates,type);
                 Toast.makeText(this,getResources().getString(R.string.update_pos_template_success),Toast.LENGTH_LONG).show();
             }else{
                 Toast.makeText(this,getResources().getString(R.string.update_pos_template_unsuccess),Toast.LENGTH_LONG).show();
             }
             break;
         default:
             // Any other request code shows the error dialog with code 404.
             DialogUtils.showErrorDialog(404,"",this);
             break;
     }
     
    }
    
    /**
     * Shows an indeterminate progress dialog that back can cancel but an outside touch cannot; its
     * cancel listener does nothing. If showing throws, the error is only logged and loadingDialog
     * keeps its previous value.
     */
    public void showLoading(String message) {
        try {
            loadingDialog = ProgressDialog.show(this, "", message, true, true);
            if (loadingDialog != null) {
                loadingDialog.setCancelable(true);
                loadingDialog.setCanceledOnTouchOutside(false);
                loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {

                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
