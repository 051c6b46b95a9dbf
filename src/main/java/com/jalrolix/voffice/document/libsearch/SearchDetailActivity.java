/*
 * Shows one search result in detail. Six text fields of the item and its status are each rendered
 * under a resource label, with every search keyword highlighted black on yellow, above an
 * expandable list of matching attachments. onCreate reads the SearchItem from the intent, builds
 * the views, gathers keywords from the item's <b>-tagged hit lists, then binds the data. Keywords
 * must be collected before binding, or nothing is highlighted. A placeholder DocumentDetail built
 * from the item lets the send-document link open DocumentDetailActivity in view mode, and
 * downloadAttachment fetches a chosen attachment through FileDownloader2.
 */
package com.jalrolix.voffice.document.libsearch;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andexert.expandablelayout.library.ExpandableLayout;
import com.etiennelawlor.trestle.library.Trestle;
import com.etiennelawlor.trestle.library.Regex;
import com.etiennelawlor.trestle.library.Span;
import com.linearlistview.LinearListView;
import com.jalrolix.voffice.document.DocumentDetail;
import com.jalrolix.voffice.document.detail.DocumentDetailActivity;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.DialogUtils;
import com.jalrolix.voffice.utils.FileDownloader2;
import com.jalrolix.voffice.utils.RequestKeys;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchDetailActivity extends Activity implements View.OnClickListener {
    private ImageView backIcon;
    SearchItem taskItem;
    private TextView titleView, titleView1, titleView2, titleView3, signerView, senderView;
    private TextView statusView;

    /**
     * Plain terms pulled out of <b>...</b> markup. Every highlight span in bindDetailData matches
     * against this list, which may hold duplicates.
     */
    private ArrayList keywords;
    private LinearListView attachList;

    FileSearchAdapter attachAdapter;
    /**
     * Rows of the attachment list, filled from the item's highlights in bindDetailData.
     */
    ArrayList attachments;
    private TextView attachCountView;
    ImageView expandIcon;
    private ExpandableLayout expandLayout;
    private TextView sendDocumentView;
    private DocumentDetail documentInfo;
    /**
     * The item's read status, handed to FileSearchAdapter when the adapter is built. It stays "0"
     * when the intent carries no item.
     */
    private String documentType = "0";


    /**
     * Looks up the views and wires the attachment list and expandable section. It must run after
     * documentType is set, because the adapter receives that value only at construction. It also
     * creates the keywords list that later steps fill.
     */
    private void initViews() {
        keywords = new ArrayList();

        backIcon = (ImageView) findViewById(R.id.ic_back);
        titleView = (TextView) findViewById(R.id.tv_search_title);
        titleView1 = (TextView) findViewById(R.id.tv_search_title1);
        titleView2 = (TextView) findViewById(R.id.tv_search_title2);
        titleView3 = (TextView) findViewById(R.id.tv_search_title3);
        signerView = (TextView) findViewById(R.id.tv_search_signer);
        senderView = (TextView) findViewById(R.id.tv_search_sender);
        statusView = (TextView) findViewById(R.id.tv_status);
        sendDocumentView = (TextView) findViewById(R.id.tv_send_document);
        sendDocumentView.setText(getResources().getString(R.string.documetSign_itemdetail_titledetail_search));
        // The send-document link is made visible only for an item whose read status is "1";
        // otherwise it keeps the visibility set in the layout.
        if (taskItem != null && taskItem.readStatus.equals("1")) {
            sendDocumentView.setVisibility(View.VISIBLE);
        }
        // The list and adapter are created only when not already set, so existing ones are reused.
        if (attachments == null) {
            attachments = new ArrayList();
        }
        if (attachAdapter == null) {
            attachAdapter = new FileSearchAdapter(attachments, this, documentType);
        }
        attachList = (LinearListView) findViewById(R.id.lv_list_attach_ditail_task);

        attachList.setOnItemClickListener(new SearchAttachmentClickListener(this));


        attachList.setAdapter(attachAdapter);

        attachCountView = (TextView) findViewById(R.id.tv_list_attach_ditail_task_count);

        expandIcon = (ImageView) findViewById(R.id.img_state_list_attach_ditail_task);
        expandLayout = (ExpandableLayout) findViewById(R.id.ll_list_attach_ditail_task);
        expandLayout.setOnExpandStateListener(new ExpandStateListener(this));
        // The attachment section starts expanded.
        expandLayout.show();

    }

    /**
     * Adds the trimmed text of every <b>-wrapped fragment in each hit string to keywords. The lazy
     * match stops at the first closing tag: "x <b>Plan </b> y <b>42</b>" adds "Plan" and "42".
     * Every element must be a String, or the cast throws.
     */
    private void collectKeywords(ArrayList highlights) {
        for (int i = 0; i < highlights.size(); i++) {
            String item = (String) highlights.get(i);

            Pattern pat = Pattern.compile("<b>(.+?)</b>");
            Matcher mat = pat.matcher(item);

            while (mat.find()) {
                keywords.add(mat.group(1).trim());
            }
        }
    }

    private void bindClickListeners() {
        backIcon.setOnClickListener(this);
        sendDocumentView.setOnClickListener(this);
    }

    /**
     * Renders the item into the views and does nothing when there is no item. Each value goes
     * through Trestle with its label resource and a span that colours keyword matches black on
     * yellow, so keywords must already be collected.
     */
    private void bindDetailData() {
        if (taskItem != null) {

            SpannableString titleText = Trestle.getFormattedText(getResources()
                    .getString(R.string.documetSign_itemdetail_titledetail_document_title), new Span.Builder(taskItem
                    .getTitle()).regex(new Regex(keywords, 0)).foregroundColor(Color.BLACK)
                    .backgroundColor(Color.YELLOW).build());

            SpannableString timeText = Trestle.getFormattedText(getResources().getString(R.string.documentdatepublic),
                    new Span.Builder(taskItem.getTime()).regex(new Regex(keywords, 0)).foregroundColor(Color.BLACK)
                            .backgroundColor(Color.YELLOW).build());

            SpannableString numberText = Trestle.getFormattedText(
                    getResources().getString(R.string.documetSign_itemdetail_titledetail_documentcode),
                    new Span.Builder(taskItem.getSummary()).regex(new Regex(keywords, 0)).foregroundColor(Color.BLACK)
                            .backgroundColor(Color.YELLOW).build());

            SpannableString timeofourText = Trestle.getFormattedText(
                    getResources().getString(R.string.documetSign_itemdetail_titledetail_numberregis),
                    new Span.Builder(taskItem.getAuthor()).regex(new Regex(keywords, 0)).foregroundColor(Color.BLACK)
                            .backgroundColor(Color.YELLOW).build());

            titleView.setText(titleText);
            titleView1.setText(timeText);
            titleView2.setText(numberText);
            titleView3.setText(timeofourText);

            SpannableString signerText = Trestle.getFormattedText(getResources().getString(R.string.TEXT_USERSIGNATURE),
                    new Span.Builder(taskItem.getDepartment()).regex(new Regex(keywords, 0)).foregroundColor(Color.BLACK)
                            .backgroundColor(Color.YELLOW).build());
            signerView.setText(signerText);


            SpannableString senderText = Trestle.getFormattedText(getResources().getString(R.string.documentusersend),
                    new Span.Builder(taskItem.getDescription()).regex(new Regex(keywords, 0)).foregroundColor(Color.BLACK)
                            .backgroundColor(Color.YELLOW).build());
            senderView.setText(senderText);

            // Maps flags "0" to "3" onto status strings. Any other flag leaves flagStr empty, so
            // the status value renders blank.
            String flagStr = "";
            if (taskItem.getFlag().equals("0")) {
                flagStr = getResources().getString(R.string.search_document_status0);
            } else if (taskItem.getFlag().equals("1")) {
                flagStr = getResources().getString(R.string.search_document_status1);
            } else if (taskItem.getFlag().equals("2")) {
                flagStr = getResources().getString(R.string.search_document_status2);
            } else if (taskItem.getFlag().equals("3")) {
                flagStr = getResources().getString(R.string.search_document_status3);
            }

                SpannableString statusText = Trestle.getFormattedText(getResources().getString(R.string.lstconclusion_status),
                        new Span.Builder(flagStr).regex(new Regex(keywords, 0)).foregroundColor(Color.BLACK)
                                .backgroundColor(Color.YELLOW).build()
                );
                statusView.setText(statusText);

            // Appends the item's highlights to the attachment rows instead of replacing them, then
            // redraws the list and shows the count. For example, three highlights display "(3)".
            attachments.addAll(taskItem.getHighlights());
            attachAdapter.notifyDataSetChanged();

            attachCountView.setText("(" + attachments.size() + ")");

        }
    }

    /**
     * Passes every non-null hit list of the item's SearchResultData to collectKeywords. Null lists
     * are skipped, and a missing item or detail adds no keywords.
     */
    private void collectHighlightKeywords() {
        if (taskItem != null && taskItem.getDetail() != null) {
            if (taskItem.getDetail().getTitleHits() != null) {
                collectKeywords(taskItem.getDetail().getTitleHits());
            }

            if (taskItem.getDetail().getCodeHits() != null) {
                collectKeywords(taskItem.getDetail().getCodeHits());
            }

            if (taskItem.getDetail().getDateHits() != null) {
                collectKeywords(taskItem.getDetail().getDateHits());
            }

            if (taskItem.getDetail().getNumberHits() != null) {
                collectKeywords(taskItem.getDetail().getNumberHits());
            }

            if (taskItem.getDetail().getSummaryHits() != null) {
                collectKeywords(taskItem.getDetail().getSummaryHits());
            }

            if (taskItem.getDetail().getSignerHits() != null) {
                collectKeywords(taskItem.getDetail().getSignerHits());
            }

            if (taskItem.getDetail().getSenderHits() != null) {
                collectKeywords(taskItem.getDetail().getSenderHits());
            }

            if (taskItem.getDetail().getStatusHits() != null) {
                collectKeywords(taskItem.getDetail().getStatusHits());
            }

            if (taskItem.getDetail().getAttachHits() != null) {
                collectKeywords(taskItem.getDetail().getAttachHits());
            }

            if (taskItem.getDetail().getCommentHits() != null) {
                collectKeywords(taskItem.getDetail().getCommentHits());
            }

            if (taskItem.getDetail().getReplyHits() != null) {
                collectKeywords(taskItem.getDetail().getReplyHits());
            }

            if (taskItem.getDetail().getRecipientHits() != null) {
                collectKeywords(taskItem.getDetail().getRecipientHits());
            }

            if (taskItem.getDetail().getContentHits() != null) {
                collectKeywords(taskItem.getDetail().getContentHits());
            }

            if (taskItem.getDetail().getRefHits() != null) {
                collectKeywords(taskItem.getDetail().getRefHits());
            }

            if (taskItem.getDetail().getExtraHits() != null) {
                collectKeywords(taskItem.getDetail().getExtraHits());
            }
        }
    }

    // Builds a placeholder document record so the detail screen can be opened in view mode
    private void initDocumentInfo() {
        documentInfo = new DocumentDetail();
        documentInfo.setSelected(false);
        documentInfo.setTitle("");
        documentInfo.setDocumentCode("");
        documentInfo.setSigner("");
        documentInfo.setSender("");
        documentInfo.setPriorityId(111);
        documentInfo.setUrgencyId(111);
        documentInfo.setPublishDate("");
        documentInfo.setReceivedDate("");
        documentInfo.setDeadline("");
        documentInfo.setNumberSign("");
        documentInfo.setSummary("");
        // The document code is parsed as the numeric id: "1234" gives 1234. A null or non-numeric
        // code such as "A-12" prints the exception and leaves the id at 0.
        int docId = 0;
        try {
            docId = Integer.parseInt(taskItem.getDocumentCode());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        documentInfo.setDocumentId(docId);
        documentInfo.setTypeId(111);
        documentInfo.setBookId(111);
        documentInfo.setFieldId(111);
        documentInfo.setRead(false);
        documentInfo.setContent("");
        documentInfo.setNote("");
        documentInfo.setDepartment("");
        documentInfo.setFileName("");
        documentInfo.setStatus(1);
        documentInfo.setItemLayout((LinearLayout) null);
        documentInfo.setAttachments((List) null);
        documentInfo.setReceivers((List) null);
        documentInfo.setCanForward(true);
        documentInfo.setCreator("");
        documentInfo.setProcessType(1);
        documentInfo.setSecurityLevel(1);
        documentInfo.setIssuePlace("");
        documentInfo.setUnitName("");
        // Marks the record view-only, consistent with the isView extra that onClick sends.
        documentInfo.setViewOnly(true);
        documentInfo.setPosition(0);
        documentInfo.setRegisterNumber("");
        documentInfo.setRegisterDate("");
        documentInfo.setCreatedDate("");
        documentInfo.setKind(11);
        documentInfo.setReceiver("");
        documentInfo.setExpireDate("");
        documentInfo.setSignedDate("");
        documentInfo.setTransferNote("");
        documentInfo.setProcessor("");
        documentInfo.setReplyContent("");
    }

    /**
     * Fetches an attachment for the current document. Offline, it only shows the generic error.
     * Otherwise it builds the request map (type "0", file name, file URL as the path, and the
     * document code), hands that map and the same values to FileDownloader2, and calls
     * openOrDownload with the request name Files.DownloadContentFile. It needs taskItem to be set.
     */
    protected void downloadAttachment(AttachmentInfo info) {
        if (!AppUtils2.isNetworkAvailable(this)) {
            DialogUtils.showError(-1, "", this);
            return;
        }
        Map receiverParams = new HashMap();
        receiverParams.put(RequestKeys.type, "0");
        receiverParams.put(RequestKeys.fileName, info.getFileName());
        receiverParams.put(RequestKeys.filePath, info.getFileUrl());
        receiverParams.put(RequestKeys.documentId, taskItem.getDocumentCode());
        FileDownloader2 downloaderTask = new FileDownloader2(this, receiverParams, info.getFileName(),
                false, info.getFileName(), 0,
                null, taskItem.getDocumentCode(), info.getFileUrl(), getResources().getString(R.string.log_type_congvan), 0);
        downloaderTask.openOrDownload("Files.DownloadContentFile");
    }

    /**
     * Back closes the screen through onBackPressed. The send-document link opens
     * DocumentDetailActivity with the placeholder record and isView set to true. Any other id is
     * ignored.
     */
    @Override
    public void onClick(View v) {
        Intent completeTaskIntent;
        Bundle bundle;
        switch (v.getId()) {
            case R.id.ic_back:
                onBackPressed();
                break;
            case R.id.tv_send_document:
                bundle = new Bundle();
                // The key is spelled "oject". The reading side must use this exact string to get
                // the record back.
                bundle.putSerializable("oject", documentInfo);
                completeTaskIntent = new Intent(SearchDetailActivity.this, DocumentDetailActivity.class);
                completeTaskIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                completeTaskIntent.putExtras(bundle);
                completeTaskIntent.putExtra("isView", true);
                SearchDetailActivity.this.startActivity(completeTaskIntent);
                break;
            default:
                break;
        }
    }

    /**
     * Applies the app locale again through AppUtils2 on every configuration change, as onCreate
     * does before inflating.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        AppUtils2.applyLocale(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

        // Runs before setContentView, so whatever configuration it applies is in place when the
        // layout inflates.
        AppUtils2.applyLocale(this);
        setContentView(R.layout.layout_search_detail);

        Bundle bundle = getIntent().getExtras();
        // The launching intent must carry extras. The item itself may be absent; then documentType
        // stays "0", no placeholder record is built and bindDetailData renders nothing.
        taskItem = (SearchItem) bundle.getSerializable("BUNDLE_DATA_ITEM_TASK");
        if (taskItem != null) {
            documentType = taskItem.getReadStatus();
            initDocumentInfo();
        }
        // Order matters: initViews creates the keywords list, collectHighlightKeywords fills it,
        // and bindDetailData reads it for highlighting. Listeners are bound once the views exist.
        initViews();
        collectHighlightKeywords();
        bindClickListeners();
        bindDetailData();
    }

}
