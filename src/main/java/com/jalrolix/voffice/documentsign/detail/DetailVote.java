/*
 * Activity showing one vote's detail: onCreate reads a DocumentDetail, an index and a WorkItem
 * from the intent, fills the signed-file section from the detail's main files, writes the first
 * assignee's vote summary as HTML, then requests a linked-document list from the server. The reply
 * returns through onItemChanged, which hides the loading dialog and, for request code 1770005,
 * parses a JSON array into DocumentItem rows shown in the adapter-backed list. Each bound
 * attachment appends one entry to each of six parallel lists, so one index refers to the same file
 * in all of them. Tapping the attachment header animates attachLayout open or shut.
 */
package com.jalrolix.voffice.documentsign.detail;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.andexert.expandablelayout.library.ExpandableLayout;
import com.linearlistview.LinearListView;
import com.jalrolix.model.DocumentDetail;
import com.jalrolix.model.ItemInfo;
import com.jalrolix.model.WorkItem;
import com.jalrolix.voffice.callback.ItemChangeListener;
import com.jalrolix.voffice.document.Attachment;
import com.jalrolix.voffice.document.detail.DocumentAdapter;
import com.jalrolix.voffice.document.detail.DocumentItem;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.network.ServerRequest;
import com.jalrolix.voffice.network.ServiceResult;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.ListUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DetailVote extends Activity implements View.OnClickListener, ItemChangeListener {
    /**
     * Set from the "detail" entry of the "detailVote" bundle; stays null when the intent has no
     * extras, and then the summary and signed-file section are skipped.
     */
    private DocumentDetail voteDetail;
    private TextView detailText;

    /**
     * Work item from the "docObj" extra; its getDepartment() value is stored as each attachment's
     * size before binding and copied into docId.
     */
    private WorkItem docObject;
    private ImageView voteIconImage, voteCheckImage, voteMarkImage, voteStatusImage, backButton;

    /**
     * Parallel lists created in onCreate before any binding; every bound attachment adds one entry
     * to each, so index i in one list matches index i in the others.
     */
    private ArrayList numberList, idList, nameList, codeList, signerList, titleList;

    LinearLayout attachLayout;
    private LinearListView attachListView;
    private DocumentAdapter attachAdapter;
    /**
     * Package-visible so AttachItemClickListener can read rows by position; the adapter wraps this
     * same object, so it is cleared and refilled in place, never replaced.
     */
    ArrayList attachList;
    private RelativeLayout attachHeaderLayout;
    private ImageView attachArrowImage;
    private TextView attachTitleText;

    private LinearLayout signAttachLayout;
    private ImageView signArrowImage;
    private TextView fileSignText;

    private TextView attachCountText;

    ImageView fileAttachStateImage;
    private ExpandableLayout attachExpandLayout;

    private Bundle detailBundle;
    /**
     * The "index" extra, 0 when absent, handed to every item view.
     */
    private Integer selectedIndex = 0;

    /**
     * Stays true below API 23; from there on it holds the result of the overlay permission check.
     */
    boolean overlayAllowed = true;
    /**
     * Built at most once by createLoadingDialog; showLoading and hideLoading do nothing while it
     * is null.
     */
    Dialog loadingDialog;

    /**
     * Set to this in onCreate; showAttachFolowDocs reads resources through it.
     */
    private Activity activity;
    private List attachDocList;
    /**
     * Both start empty and are filled only when the intent carries extras.
     */
    private String docId = "", signerId = "";
    private List resultList, tempList;

    /**
     * Any code other than 200 is dropped, so the rows already on screen stay unchanged.
     */
    private void handleResponse(ServiceResult response) {
        if (response.getCode() != 200 ) {
            return;
        }else {
                parseAndShow(response.getData());
        }
    }

    /**
     * Malformed JSON is logged and the list kept; a null body parses to an empty list, which
     * clears the rows.
     */
    private void parseAndShow(String responseBody) {
        try {
            List documents = parseAttachments(responseBody);
            showAttachFolowDocs(documents);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds one DocumentExtendMainView per signed file with signing turned off; an attachment whose
     * url and author are both non-empty is bound as a statistic, any other as plain data. The
     * file-sign label is made visible even when the list is null or empty, and in that case the
     * old views stay.
     */
    private void showSignAttachments(List signAtts) {

        fileSignText.setVisibility(View.VISIBLE);

        if (signAtts != null && signAtts.size() > 0) {
            signAttachLayout.removeAllViews();
            for (int i = 0; i < signAtts.size(); i++) {

                Attachment attDocument = (Attachment) signAtts.get(i);
                DocumentExtendMainView signAttachItemView = new DocumentExtendMainView(DetailVote.this, "0", false, null, docObject,
                        selectedIndex);
                signAttachItemView.setSignAllowed(false);


                attDocument.setSize(docObject.getDepartment());

                if ((attDocument.getUrl().length() > 0) && (attDocument.getAuthor().length() > 0)) {
                    signAttachItemView.bindStatistic(attDocument);
                } else {
                    signAttachItemView.bindData(attDocument);
                }

                signAttachItemView.onPagesUpdated(attDocument.getMimeType());
                signAttachLayout.addView(signAttachItemView);

                // titleList and signerList both take the MIME type here, while showAttachments
                // puts the content type in titleList.
                idList.add(attDocument.getFileName());
                nameList.add(attDocument.getLabel());
                codeList.add(attDocument.getPath());
                titleList.add(attDocument.getMimeType());
                signerList.add(attDocument.getMimeType());
                // The url field is read as a page count; a non-numeric url such as "abc" is logged
                // and counted as 0, so numberList still gains an entry and the lists stay aligned.
                int pageCount = 0;
                try{
                    pageCount = Integer.parseInt(attDocument.getUrl());
                }catch (Exception e){
                    e.printStackTrace();
                }

                numberList.add(pageCount);
            }
        }

    }

    /**
     * Expects a JSON array of objects; a missing key becomes "", so {"bdCode":"A1"} yields code
     * "A1" with every other field empty. Keys and setters differ in name: bdSinger goes to
     * comment, bdTitle to recipient name, bdType to signer, bdReceiveDate to sender.
     */
    private List parseAttachments(String responseBody) throws JSONException {

        List documents = new ArrayList();

        if (responseBody != null) {
            JSONArray jsonArray = new JSONArray(responseBody);
            for (int i = 0; i < jsonArray.length(); i++) {
                DocumentItem document = new DocumentItem();
                JSONObject jsonObjectDocument = jsonArray.getJSONObject(i);
                document.setCode(jsonObjectDocument.has("bdCode") ? jsonObjectDocument.getString("bdCode") : "");

                if (jsonObjectDocument.has("bdDocumentId")) {
                    document.setDocId(jsonObjectDocument.getString("bdDocumentId"));
                    String bdDocumentId = jsonObjectDocument.getString("bdDocumentId");
                } else {
                    document.setDocId("");
                }

                document.setSendDate(jsonObjectDocument.has("bdPromulgateDate") ? jsonObjectDocument.getString("bdPromulgateDate") : "");
                document.setSender(jsonObjectDocument.has("bdReceiveDate") ? jsonObjectDocument.getString("bdReceiveDate") : "");
                document.setDepartment(jsonObjectDocument.has("sendDocType") ? jsonObjectDocument.getString("sendDocType") : "");
                document.setComment(jsonObjectDocument.has("bdSinger") ? jsonObjectDocument.getString("bdSinger") : "");
                document.setRecipientName(jsonObjectDocument.has("bdTitle") ? jsonObjectDocument.getString("bdTitle") : "");
                document.setSigner(jsonObjectDocument.has("bdType") ? jsonObjectDocument.getString("bdType") : "");
                documents.add(document);
            }
        }

        return documents;
    }

    /**
     * Fills attachLayout with numbered item views, counting from 1 (the first attachment is bound
     * with 1), and sets the arrow to the plus icon whether or not there are attachments.
     */
    private void showAttachments(List attachments) {

        attachTitleText.setText(getResources().getString(R.string.title_file_attath) + " (" + attachments.size() + ")");
        if (attachments != null && attachments.size() > 0) {
            attachLayout.removeAllViews();
            attachLayout.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams params = attachLayout.getLayoutParams();
            // Leaves the layout visible at height 0, which the header's height test treats as
            // collapsed, so the first tap expands it.
            params.height = 0;
            attachLayout.setLayoutParams(params);

            attachArrowImage.setImageDrawable(this.getResources().getDrawable(R.drawable.ic_cong_black_03));

            for (int i = 0; i < attachments.size(); i++) {
                DocumentExtendItemView attachItemView = new DocumentExtendItemView(DetailVote.this, "0", false, null, docObject, selectedIndex);

                Attachment attDocument = (Attachment) attachments.get(i);
                attDocument.setSize(docObject.getDepartment());
                if ((attDocument.getUrl().length() > 0) && (attDocument.getAuthor().length() > 0)) {
                    attachItemView.bindStatistic(attDocument, (i + 1));
                } else {
                    attachItemView.bindData(attDocument, (i + 1));
                }
                attachItemView.onPagesUpdated(attDocument.getContentType());
                attachLayout.addView(attachItemView);
                idList.add(attDocument.getFileName());
                nameList.add(attDocument.getLabel());
                codeList.add(attDocument.getPath());
                titleList.add(attDocument.getContentType());
                signerList.add(attDocument.getMimeType());
                numberList.add(Integer.parseInt(attDocument.getUrl()));
            }
        }else{
            attachArrowImage.setImageDrawable(this.getResources().getDrawable(R.drawable.ic_cong_black_03));
        }

    }

    /**
     * A null list shows a count of 0 and leaves the rows alone; a non-null list replaces
     * attachList's contents in place before the adapter is notified.
     */
    private void showAttachFolowDocs(List attachments) {

        attachCountText.setText(activity.getResources().getString(R.string.count_type_string, attachments != null ? attachments.size() : 0));

        if (attachments != null) {
            attachList.clear();
            attachList.addAll(attachments);
            attachAdapter.notifyDataSetChanged();
            // looks for the first document that has attachments
            int index = 0;
            // When no document has attachments the loop ends with index equal to the list size.
            for (; index < attachments.size(); index++) {
                DocumentItem document = (DocumentItem) attachments.get(index);
                if (!ListUtils.isBlank(document.getAttachments())) {
                    break;
                }
            }
        }


    }

    /**
     * Shows the loading dialog, then sends request code 1770005; the brief id comes from
     * voteDetail, so voteDetail must be set before this runs.
     */
    private void loadVoteDetail() {
        showLoading();
        ServerRequest request = new ServerRequest();
        request.setRequestCode(1770005);
        Map params = new HashMap();
        params.put("briefId", voteDetail.getSignerName());
        params.put("type", "1");
        params.put("isCount", "0");
        params.put("startRecord", "0");
        // The reply arrives through onItemChanged, because this activity is passed as the
        // callback.
        request.executeRequest(DetailVote.this,  params,  "Brief.getListBriefInfo",  this);
    }

    /**
     * Must run after setContentView. The list and adapter are created only when null, so a second
     * call keeps the same pair and later clear-and-refill updates reach the screen through
     * notifyDataSetChanged.
     */
    private void bindViews() {
        backButton = (ImageView) findViewById(R.id.ic_back);
        backButton.setOnClickListener(this);

        detailText = (TextView) findViewById(R.id.tv_detail);

        signAttachLayout = (LinearLayout) findViewById(R.id.ll_documentsign_listattacksign);
        attachLayout = (LinearLayout) findViewById(R.id.ll_documentsign_listattach);
        attachArrowImage = (ImageView) findViewById(R.id.imgLeft_File_Dinh_Kem_Ky);
        attachTitleText = (TextView) findViewById(R.id.tv_File_Dinh_Kem_Ky);
        fileSignText = (TextView) findViewById(R.id.tv_file_sign);
        // Hidden until showSignAttachments makes it visible.
        fileSignText.setVisibility(View.GONE);
        attachHeaderLayout = (RelativeLayout) findViewById(R.id.layout_file_dinh_kem_top);
        attachHeaderLayout.setOnClickListener(this);

        attachCountText = (TextView) findViewById(R.id.tv_attachfolowdoc_count);
        if (attachList == null) {
            attachList = new ArrayList();
        }
        attachListView = (LinearListView) findViewById(R.id.lv_file_attack_folowdoc);
        if (this.attachAdapter == null) {
            this.attachAdapter = new DocumentAdapter(this.attachList, DetailVote.this);
        }
        this.attachListView.setAdapter(attachAdapter);
        this.attachListView.setOnItemClickListener(new AttachItemClickListener(this));

        this.fileAttachStateImage = ((ImageView) findViewById(R.id.img_state_fileattachfolowdoc));
        this.attachExpandLayout = ((ExpandableLayout) findViewById(R.id.ll_listattachfolowdoc));
        this.attachExpandLayout.setOnExpandStateListener(new VoteAttachExpandListener(this));
    }

    /**
     * Returns early once the dialog exists, so repeated calls reuse one dialog.
     */
    private void createLoadingDialog() {
        if (loadingDialog != null) {
            return;
        }
        View loadView = LayoutInflater.from(DetailVote.this).inflate(R.layout.loading_view, null);
        loadingDialog = new Dialog(DetailVote.this, R.style.MyDialogTheme);
        // 1 is Window.FEATURE_NO_TITLE; it must be requested before setContentView on the dialog.
        loadingDialog.requestWindowFeature(1);
        loadingDialog.setContentView(loadView);
        TextView titleView = (TextView) loadView.findViewById(R.id.title_progress);
        titleView.setText(getResources().getString(R.string.TEXT_LOADING));
        // Not cancelable, so the back key and outside taps do not close it; only hideLoading does.
        loadingDialog.setCancelable(false);
        // 17 is Gravity.CENTER.
        loadingDialog.getWindow().setGravity(17);
        loadingDialog.setOnCancelListener(new VoteCancelListener(this));
        loadingDialog.setOnKeyListener(new VoteDetailKeyListener(this));
    }

    public void showLoading() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    /**
     * The loading dialog is hidden before dispatch, so it closes even when the reply is dropped or
     * carries another request code.
     */
    @Override
    public void onItemChanged(int requestCode, ServiceResult response) {
        hideLoading();

        switch (requestCode) {
            case 1770005:
                handleResponse(response);
                break;
        }
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                onBackPressed();
                break;
            case R.id.layout_file_dinh_kem_top:
                // A layout that is gone or has zero height counts as collapsed. Measuring with
                // UNSPECIFIED and size 0 reports the full content height whatever the parent
                // allows; three rows of 60px, for example, measure 180, and the animation then
                // runs from 0 to 180.
                if (this.attachLayout.getVisibility() == View.GONE || this.attachLayout.getHeight() == 0) {
                    int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    attachLayout.measure(w, h);

                    ValueAnimator heightAnimator = ValueAnimator.ofInt(0, attachLayout.getMeasuredHeight());
                    heightAnimator.addUpdateListener(new VoteHeightAnimatorListener(this));
                    heightAnimator.start();

                    // The animation has already started; this return only skips the icon change,
                    // so a measured height of 0 keeps the plus icon.
                    if (attachLayout.getMeasuredHeight() <= 0) return;
                    attachArrowImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_tru_black_06));
                } else {
                    // Collapsing starts from the current on-screen height, so a section caught
                    // partway through an animation shrinks from where it is.
                    final int initialHeight = attachLayout.getHeight();

                    ValueAnimator heightAnimator = ValueAnimator.ofInt(initialHeight, 0);
                    heightAnimator.addUpdateListener(new VoteHeightAnimatorUpdater(this));
                    heightAnimator.start();

                    // A height already at 0 keeps the current icon.
                    if (initialHeight <= 0) return;
                    attachArrowImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_cong_black_03));
                }
                break;
        }
    }

    /**
     * Order matters: the locale is applied before the layout is inflated, the parallel lists exist
     * before showSignAttachments appends to them, and bindViews runs before any view is filled.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        activity = this;
        AppUtils2.applyLocale(this);
        // Settings.canDrawOverlays exists only from API 23.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            overlayAllowed = Settings.canDrawOverlays(DetailVote.this);
        }
        setContentView(R.layout.activity_detail_vote);
        idList = new ArrayList();
        nameList = new ArrayList();
        codeList = new ArrayList();
        signerList = new ArrayList();
        numberList = new ArrayList();
        titleList = new ArrayList();

        attachDocList = new ArrayList();
        resultList = new ArrayList();

        Intent intent = getIntent();

        // Any extras at all imply a "detailVote" bundle, a "docObj" work item and at least one
        // assignee; all three are used without checks.
        if (intent.getExtras() != null) {
            detailBundle = intent.getBundleExtra("detailVote");
            voteDetail = (DocumentDetail) detailBundle.getSerializable("detail");
            selectedIndex = intent.getIntExtra("index", 0);
            signerId = ((ItemInfo) voteDetail.getAssignees().get(0)).getName();
            docObject = (WorkItem) intent.getSerializableExtra("docObj");
            docId = docObject.getDepartment();
        }

        bindViews();
        if(voteDetail != null) {
            attachDocList.addAll(voteDetail.getMainFiles());
            showSignAttachments(attachDocList);

            ItemInfo itemInfo = (ItemInfo) voteDetail.getAssignees().get(0);
            String result = "";
            // Sender codes "1" to "4" each pick a result label; any other value leaves result
            // empty.
            if(itemInfo.getSender().equals("1")){
                result = getResources().getString(R.string.agree);
            }
            if(itemInfo.getSender().equals("2")){
                result = getResources().getString(R.string.degree);
            }
            if(itemInfo.getSender().equals("3")){
                result = getResources().getString(R.string.not_result);
            }
            if(itemInfo.getSender().equals("4")){
                result = getResources().getString(R.string.other_result);
            }
            String coment = "";
            // Tag "4" selects coment_true; every other tag gives coment_failse.
            if(itemInfo.getTag().equals("4")){
                coment = getResources().getString(R.string.coment_true);
            }else{
                coment = getResources().getString(R.string.coment_failse);
            }

            // detail_vote is a format string whose seven arguments are filled in this order before
            // the result is parsed as HTML.
            detailText.setText(Html.fromHtml(getResources().getString(R.string.detail_vote, itemInfo.getType(), itemInfo.getState(), coment, itemInfo.getTime(), itemInfo.getBody(), result, itemInfo.getTitle())));
        }
        loadVoteDetail();
    }

}
