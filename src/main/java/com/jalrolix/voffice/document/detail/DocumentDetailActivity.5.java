package com.jalrolix.voffice.document.detail;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.andexert.expandablelayout.library.ExpandableLayout;
import com.linearlistview.LinearListView;
import com.jalrolix.adapter.TaskFromMissAdapter;
import com.jalrolix.model.EnforcementTask;
import com.jalrolix.popup.CommentPopup;
import com.jalrolix.popup.ProcessedDetailPopup;
import com.jalrolix.voffice.callback.CountListener;
import com.jalrolix.voffice.callback.DocumentActionListener;
import com.jalrolix.voffice.callback.ItemChangeListener;
import com.jalrolix.voffice.callback.TaskListener;
import com.jalrolix.voffice.common.TooltipPopup;
import com.jalrolix.voffice.document.DocumentDetail;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.network.ServiceResult;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.DialogUtils;
import com.jalrolix.voffice.work.TaskAdapter;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen showing one document's detail. Every list section is filled by appending to its backing
 * list and is then sized to its full content height, because the lists sit inside an outer layout
 * and would otherwise not show every row.
 */
public class DocumentDetailActivity extends Activity implements View.OnClickListener, View.OnLongClickListener, com.i.a.o, CountListener, ItemChangeListener, TaskListener, SelectionCallback {

    List attachedFiles;
    private DocumentAdapter attachFolowAdapter;
    AttachmentAdapter attachmentAdapter2;
    ArrayList attachFolowItems;
    private ListView attachmentListView;
    List attachmentList;
    private SignStatusAdapter attachmentAdapter;
    ArrayList attachmentNames;
    public static DocumentActionListener currentDocument;
    private ListView chiDaoListView;
    private TaskCreateAdapter chiDaoAdapter;
    private List chiDaoList;
    TooltipPopup commonHelper;
    private ListView signEnactListView;
    List relatedList;
    private SignStatusAdapter signEnactAdapter;
    private RecipientAdapter groupAdapter;

    List groupList;
    private RecipientAdapter2 recipientsAdapter;
    List receiverGroupList;
    private ListView signTaskListView;
    private ListView sendPublishListView;
    List receiverList;
    List attachmentList2;
    private SignStatusAdapter signTaskAdapter;
    private SignStatusAdapter sendPublishAdapter;
    public static boolean hasPendingItems;
    com.i.a.k httpClient;
    private ExpandableLayout signSection;
    private ExpandableLayout historySection;
    private ExpandableLayout commentSection;
    private ExpandableLayout chiDaoSection;
    private ExpandableLayout attachSection;
    private ExpandableLayout attachLayout;
    private ExpandableLayout replySection;
    private LinearLayout contentLayout;
    private LinearListView recipientsListView;
    private ListView groupListView;
    ArrayList commentList;
    private TaskFromMissAdapter commentAdapter;
    List linkList;
    private TaskAdapter linkAdapter;

    public static final int MODE_VIEW = 1;
    public static final int MODE_EDIT = 2;

    DocumentDetail document;
    String currentDocumentId;
    ProcessedDetailPopup documentService;
    private TextView titleText;
    private TextView chiDaoLabel;
    private TextView infoText;
    private TextView senderText;
    private TextView attachCountText;
    private TextView followAttachCountText;
    private TextView attachmentCountText;
    private TextView receiverCountText;
    private TextView fashingSignCountText;
    private TextView deadlineText;
    private TextView actionButtonText;
    private TextView commentText;
    private TextView extraCountText;
    private TextView groupViewAllText;
    private TextView signSeeMoreText;
    private TextView dateSeeMoreText;
    private TextView commentCountText;
    private TextView linkCountText;
    private TextView enactUserCountText;
    private TextView copyCountText;
    private ImageView smsIcon;
    private ImageView closeIcon;
    private ImageView mobileSignIcon;
    ImageView expandIcon;
    private ImageView badgeView;
    private ImageView rightIcon;
    private ImageView mobileIcon;
    private ImageView attachIcon;
    DocumentDetailInfo detailModel;
    Activity activity;
    RelativeLayout rootLayout;
    private boolean isLoadingDone;

    static final int REQUEST_CODE = 115;

    /**
     * Appends every part of detailModel to its list and then fixes visibility and heights. Lists
     * are appended to and never cleared here, except relatedList, so a second call on the same
     * instance duplicates rows in those lists.
     */
    private void bindDocumentDetail() {
        titleText.setText(Html.fromHtml(activity.getResources().getString(R.string.document_detail_title, detailModel.getPriority())));
        if (detailModel.getAttachedFiles() != null) {
            attachedFiles.addAll(detailModel.getAttachedFiles());
            attachmentAdapter2.notifyDataSetChanged();
            // Sets the static hasPendingItems once any attached file is selected. It is only ever
            // set to true here, never reset, so the flag can carry over from an earlier document.
            int i = 0;
            while (i < attachedFiles.size()) {
                if (((AttachmentItem) attachedFiles.get(i)).isSelected()) {
                    hasPendingItems = true;
                    break;
                }
                i++;
            }
        }
        if (detailModel.getHistory() != null) {
            attachFolowItems.addAll(detailModel.getHistory());
            attachFolowAdapter.notifyDataSetChanged();
        }
        // Unlike the neighbouring blocks, getAttachments() and getSigners() are not null-checked,
        // so a null from either ends binding here with a NullPointerException.
        receiverGroupList.addAll(detailModel.getAttachments());
        recipientsAdapter.notifyDataSetChanged();
        // Visibility constants 0 and 8 are View.VISIBLE and View.GONE.
        if (receiverGroupList.size() > 0) {
            recipientsListView.setVisibility(0);
        } else {
            recipientsListView.setVisibility(8);
        }
        if (detailModel.getComments() != null) {
            chiDaoList.addAll(detailModel.getComments());
            chiDaoAdapter.notifyDataSetChanged();
            // A size is never negative, so this test is always true. An empty list still gets a
            // height of dpToPx(25).
            if (chiDaoList.size() >= 0) {
                int l = 0;
                int i = 0;
                while (i < chiDaoList.size()) {
                    // Each row is inflated without a recycled view and measured unbounded. The sum
                    // of the heights, plus a per-row gap, becomes a fixed list height. For
                    // example, three rows of 40px with a 10dp gap at density 2 give 3*(40+20) + 50
                    // = 230px.
                    View view = chiDaoAdapter.getView(i, null, chiDaoListView);
                    view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                    l = (l + view.getMeasuredHeight()) + dpToPx(10);
                    i++;
                }
                l += dpToPx(25);
                chiDaoListView.setLayoutParams(
                        new LinearLayout.LayoutParams(-1, l));
            }
        }
        groupList.addAll(detailModel.getSigners());
        groupAdapter.notifyDataSetChanged();
        // Reuses the existing layout params, unlike the other lists which get fresh LinearLayout
        // params, so any margins set in the layout are kept.
        ViewGroup.LayoutParams params = groupListView.getLayoutParams();
        params.height = measureListHeight(groupListView);
        groupListView.setLayoutParams(params);
        if (detailModel.getReviewers() != null) {
            attachmentList.addAll(detailModel.getReviewers());
        }
        attachmentAdapter.notifyDataSetChanged();

        // The branches look inverted: when getRecipients() is null a new list is made, and then
        // addAll(null) on the next line throws. A non-null result clears the old rows first, so
        // this is the only list that stays free of duplicates on a rebind.
        if (detailModel.getRecipients() != null) {
            relatedList.clear();
        } else {
            relatedList = new ArrayList();

        }
        relatedList.addAll(detailModel.getRecipients());
        signEnactAdapter.notifyDataSetChanged();
        // The row gap here is 1dp, with 25dp of trailing space. The lists further down use 1dp
        // gaps and 15dp of trailing space.
        if (relatedList.size() > 0) {
            int l = 0;
            int i = 0;
            while (i < relatedList.size()) {
                View view = signEnactAdapter.getView(i, null, signEnactListView);
                view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec
                        (0, MeasureSpec.UNSPECIFIED));
                l = l + view.getMeasuredHeight() + dpToPx(1);
                i++;
            }
            l += dpToPx(25);
            signEnactListView.setLayoutParams(
                    new LinearLayout.LayoutParams(-1, l));
        }
        // Whether there are any recipients controls four unrelated sections at once, not only the
        // recipient list.
        if (relatedList.size() > 0) {
            attachSection.setVisibility(View.VISIBLE);
            signSection.setVisibility(View.VISIBLE);
            historySection.setVisibility(View.VISIBLE);
            commentSection.setVisibility(View.VISIBLE);
        } else {
            attachSection.setVisibility(View.GONE);
            signSection.setVisibility(View.GONE);
            historySection.setVisibility(View.GONE);
            commentSection.setVisibility(View.GONE);
        }
        if (attachmentList.size() > 0) {
            int l = 0;
            int i = 0;
            while (i < attachmentList.size()) {
                View view = attachmentAdapter.getView(i, null, attachmentListView);
                view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                l = (l + view.getMeasuredHeight()) + dpToPx(1);
                i++;
            }
            l += dpToPx(15);
            attachmentListView.setLayoutParams(
                    new LinearLayout.LayoutParams(-1, l));
            attachmentListView.setVisibility(View.VISIBLE);
        } else {
            attachmentListView.setVisibility(View.GONE);
        }

        if (relatedList.size() > 0) {
            // The contact icons are active only when getDocType() matches the full name of the
            // last entry in relatedList. The mail icon then depends on that signer's email, and
            // both the SMS and phone icons depend on its note. Every other case shows all three
            // icons in gray.
            if (detailModel.getDocType().length() > 0) {

                // contact icons are only active when the last signer is the document's signer
                if (detailModel.getDocType().equals(((SignerInfo) relatedList.get(relatedList.size() - 1)).getFullName())) {

                    if (((SignerInfo) relatedList.get(relatedList.size() - 1)).getEmail().length() > 0) {
                        closeIcon.setImageResource(R.drawable.bg_button_mail_click);
                    } else {
                        closeIcon.setImageResource(R.drawable.ic_mail_gray);
                    }

                    if (((SignerInfo) relatedList.get(relatedList.size() - 1)).getNote().length() > 0) {
                        smsIcon.setImageResource(R.drawable.bg_button_sms_click);
                        mobileSignIcon.setImageResource(R.drawable.bg_button_phone_click);
                    } else {
                        smsIcon.setImageResource(R.drawable.ic_sms_gray);
                        mobileSignIcon.setImageResource(R.drawable.ic_mobile_gray);
                    }


                } else {
                    closeIcon.setImageResource(R.drawable.ic_mail_gray);
                    smsIcon.setImageResource(R.drawable.ic_sms_gray);
                    mobileSignIcon.setImageResource(R.drawable.ic_mobile_gray);
                }
            } else {
                closeIcon.setImageResource(R.drawable.ic_mail_gray);
                smsIcon.setImageResource(R.drawable.ic_sms_gray);
                mobileSignIcon.setImageResource(R.drawable.ic_mobile_gray);

            }
            signEnactListView.setVisibility(View.VISIBLE);

        } else {
            signEnactListView.setVisibility(View.GONE);
            closeIcon.setVisibility(View.GONE);
            smsIcon.setVisibility(View.GONE);
            mobileSignIcon.setVisibility(View.GONE);

            closeIcon.setImageResource(R.drawable.ic_mail_gray);
            smsIcon.setImageResource(R.drawable.ic_sms_gray);
            mobileSignIcon.setImageResource(R.drawable.ic_mobile_gray);
        }

        // This can be overridden by bindInfoTexts, called below, which sets contentLayout to
        // INVISIBLE when there is no doc type.
        contentLayout.setVisibility(View.VISIBLE);

        if (detailModel.getTasks() != null) {
            receiverList.addAll(detailModel.getTasks());
        }
        signTaskAdapter.notifyDataSetChanged();
        if (receiverList.size() > 0) {
            int l = 0;
            int i = 0;
            while (i < receiverList.size()) {
                View view = signTaskAdapter.getView(i, null, signTaskListView);
                view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                l = (l + view.getMeasuredHeight()) + dpToPx(1);
                i++;
            }
            l += dpToPx(15);
            signTaskListView.setLayoutParams(
                    new LinearLayout.LayoutParams(-1, l));
            signTaskListView.setVisibility(View.VISIBLE);
        } else {
            signTaskListView.setVisibility(View.GONE);
        }
        if (detailModel.getApprovers() != null) {
            attachmentList2.addAll(detailModel.getApprovers());
        }
        sendPublishAdapter.notifyDataSetChanged();
        if (attachmentList2.size() > 0) {
            int l = 0;
            int i = 0;
            while (i < attachmentList2.size()) {
                View view = sendPublishAdapter.getView(i, null, sendPublishListView);
                view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                l = (l + view.getMeasuredHeight()) + dpToPx(1);
                i++;
            }
            l += dpToPx(15);
            sendPublishListView.setLayoutParams(
                    new LinearLayout.LayoutParams(-1, l));
            sendPublishListView.setVisibility(View.VISIBLE);
        } else {
            sendPublishListView.setVisibility(View.GONE);
        }

        // Must run after the lists are filled, because the counts shown are taken from
        // attachmentList, receiverList, attachmentList2 and relatedList.
        bindInfoTexts();
        // The badge is shown only for two or more names; one name counts the same as none.
        if (attachmentNames.size() > 1) {
            badgeView.setVisibility(View.VISIBLE);
        } else {
            badgeView.setVisibility(View.GONE);
        }
    }

    /**
     * Handles the detail response. Only code 200 is parsed and bound; every other code shows
     * dialog 404. A JSONException skips binding silently and shows no dialog. The loading dialog
     * is hidden only when isLoadingDone is set.
     */
    private void onDetailResponse(ServiceResult response) {
        if (response.getCode() == 200) {
            try {
                parseDetailData(new JSONObject(response.getData()));
                bindDocumentDetail();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (isLoadingDone) {
                hideLoadingDialog();
            }
        } else if (isLoadingDone) {
            hideLoadingDialog();
            DialogUtils.showDialog(404, "", this);
        } else {
            DialogUtils.showDialog(404, "", this);
        }
    }

    /**
     * Builds the info texts. Every empty field falls back to the text_notext string. The getters
     * are called with equals and length, so any null value throws.
     */
    private void bindInfoTexts() {
        String text;

        text = getResources().getString(R.string.no_chidao);

        // The first file's category is used whether there is one file or several. chiDaoLabel
        // appears only when there are two or more files. With no files the no_chidao text stays.
        if (detailModel.getFiles().size() > 1) {
            chiDaoLabel.setVisibility(View.VISIBLE);
            text = ((DocumentDetailInfo2) detailModel.getFiles().get(0)).getCategory();
        } else if (detailModel.getFiles().size() == 1) {
            chiDaoLabel.setVisibility(View.GONE);
            text = ((DocumentDetailInfo2) detailModel.getFiles().get(0)).getCategory();
        } else {
            chiDaoLabel.setVisibility(View.GONE);
        }
        String text44 = AppUtils2.toHtmlText(text);
        chiDaoSection.c();
        attachLayout.c();


        String prop = getResources().getString(R.string.unlock);
        // A source id of exactly "1" selects the lock text; any other value, including empty,
        // gives unlock.
        if (detailModel.getSourceId().equals("1")) {
            prop = getResources().getString(R.string.lock);
        }


        String text2 = getResources().getString(R.string.text_notext);
        if (!detailModel.getReceiver().equals("")) {
            text2 = detailModel.getReceiver();
        }

        String text3 = getResources().getString(R.string.text_notext);
        if (!detailModel.getCreatedDate().equals("")) {
            text3 = detailModel.getCreatedDate();
        }

        String text4 = getResources().getString(R.string.text_notext);
        if (!detailModel.getDueDate().equals("")) {
            text4 = detailModel.getDueDate();
        }

        // An empty language hides the three contact icons below, even though their images are
        // still set further down.
        String text5 = getResources().getString(R.string.text_notext);
        if (!detailModel.getLanguage().equals("")) {
            text5 = detailModel.getLanguage();
        } else {
            attachIcon.setVisibility(View.GONE);
            rightIcon.setVisibility(View.GONE);
            mobileIcon.setVisibility(View.GONE);
        }

        String text6 = getResources().getString(R.string.text_notext);
        if (!detailModel.getCreator().equals("")) {
            String x = "";
            // Creator is cut to its first 10 chars, so "ABCDEFGHIJKL" shows as "ABCDEFGHIJ".
            if (detailModel.getCreator().length() > 10) {
                x = detailModel.getCreator().substring(0, 10);

            } else x = detailModel.getCreator();
            text6 = x;
        }

        String text7 = getResources().getString(R.string.text_notext);
        if (!detailModel.getDocType().equals("")) {
            text7 = detailModel.getDocType();
        }

        String text8 = getResources().getString(R.string.text_notext);
        if (!detailModel.getCategory().equals("")) {
            text8 = detailModel.getCategory();
        }

        String text11 = getResources().getString(R.string.text_notext);
        if (!detailModel.getStatus().equals("")) {
            text11 = detailModel.getStatus();
        }

        String text55 = getResources().getString(R.string.text_notext);
        if (!detailModel.getEmail().equals("")) {
            text55 = detailModel.getEmail();
        }

        String text12;
        // The flag "2" gives text_security2_doc, any other non-blank flag gives text_security_doc,
        // and a blank flag gives text_security.
        if (detailModel.getFlag().trim().length() > 0) {
            if (detailModel.getFlag().equals("2")) {
                text12 = getResources().getString(R.string.text_security2_doc);
            } else {
                text12 = getResources().getString(R.string.text_security_doc);
            }
        } else {
            text12 = getResources().getString(R.string.text_security);
        }

        String text13 = getResources().getString(R.string.text_notext);
        // Only the tokens "1" to "4" map to a text. Any other non-blank token keeps the
        // text_notext placeholder.
        if (detailModel.getToken().trim().length() > 0) {
            String dType = detailModel.getToken();
            if (dType.equals("1")) {
                text13 = getResources().getString(R.string.binh_thuong);
            }
            if (dType.equals("2")) {
                text13 = getResources().getString(R.string.khan);
            }
            if (dType.equals("3")) {
                text13 = getResources().getString(R.string.thuong_khan);
            }
            if (dType.equals("4")) {
                text13 = getResources().getString(R.string.hoa_toc);
            }
        }


        // The argument order must match the placeholders in info_document_detail1. The same text5
        // also fills the sender line below.
        infoText.setText(Html.fromHtml(activity.getResources().getString(R.string.info_document_detail1, text11, text8, text12, text13, text2, text3, text55, text6, text5)));
        if (detailModel.getPhone().length() > 0) {
            attachIcon.setImageResource(R.drawable.bg_button_mail_click);
        } else {
            attachIcon.setImageResource(R.drawable.ic_mail_gray);
        }
        if (detailModel.getLocation().length() > 0) {
            rightIcon.setImageResource(R.drawable.bg_button_sms_click);
            mobileIcon.setImageResource(R.drawable.bg_button_phone_click);
        } else {
            rightIcon.setImageResource(R.drawable.ic_sms_gray);
            mobileIcon.setImageResource(R.drawable.ic_mobile_gray);
        }
        senderText.setText(Html.fromHtml(activity.getResources().getString(R.string.info_document_detail1_user_send, text5 )));
        String text10 = getResources().getString(R.string.text_notext);
        if (!detailModel.getTag().equals("")) {
            text10 = detailModel.getTag();
        }
        // The money variant is used only for a non-empty key. An empty label then shows the
        // text_EmptyValue string in italics.
        if (detailModel.getKey() != null && detailModel.getKey().length() > 0) {
            String emptyline = "<i>" + getResources().getString(R.string.text_EmptyValue) + "</i>";
            if (detailModel.getLabel().length() > 0) {
                emptyline = detailModel.getLabel();
            }

            actionButtonText.setText(Html.fromHtml(activity.getResources().getString(R.string.info_document_detail1_button_with_money, text4, detailModel.getKey()
                            ,
                    emptyline, text10,  prop)));
        } else {
            actionButtonText.setText(Html.fromHtml(activity.getResources().getString(R.string.info_document_detail1_button, text4, text10, prop)));
        }
        String text20 = activity.getResources().getString(R.string.info_document_detail3_comment, text44);
        commentText.setText(Html.fromHtml(text20));
        // This compares against the placeholder string, so a doc type that happens to equal that
        // text is also treated as missing, and the content is hidden.
        if (text7.equals(getResources().getString(R.string.text_notext))) {
            Object[] args = new Object[1];
            args[0] = text7;
            String text21 = activity.getResources().getString(R.string.info_document_detail3_signer_noname, args);
            signSeeMoreText.setText(Html.fromHtml(text21));
            contentLayout.setVisibility(View.INVISIBLE);
        } else {
            int i;

            if (relatedList.size() > 0) {
                i = R.string.info_document_detail3_signer;
            } else {
                i = R.string.info_document_detail4_signer;
            }
            Object[] args = new Object[1];
            args[0] = text7;
            String text21 = activity.getResources().getString(i, args);
            signSeeMoreText.setText(Html.fromHtml(text21));
            contentLayout.setVisibility(View.VISIBLE);
        }

        String text22 = getResources().getString(R.string.text_notext);
        if (!detailModel.getFileName().equals("")) {
            text22 = detailModel.getFileName();
        }

        String text23 = activity.getResources().getString(R.string.info_document_detail3_date,  text22);
        dateSeeMoreText.setText(Html.fromHtml(text23));
        copyCountText.setText(activity.getResources().getString(R.string.count_type_string, detailModel.getSendDate()));

        enactUserCountText.setText(activity.getResources().getString(R.string.count_type_string, detailModel.getTitle()));
        deadlineText.setText(activity.getResources().getString(R.string.count_type_string, Integer.valueOf(attachmentList.size())));
        receiverCountText.setText(activity.getResources().getString(R.string.count_type_string, Integer.valueOf(receiverList.size())));
        fashingSignCountText.setText(activity.getResources().getString(R.string.count_type_string, Integer.valueOf(attachmentList2.size())));
        attachCountText.setText(activity.getResources().getString(R.string.count_type_string, detailModel.getAttachCount()));
        followAttachCountText.setText(activity.getResources().getString(R.string.count_type_string, detailModel.getRefNumber()));

        attachmentCountText.setText(activity.getResources().getString(R.string.count_type_string, Integer.valueOf(relatedList.size())));
        extraCountText.setVisibility(View.GONE);
        // A reference number that is not numeric logs the exception and counts as 0, which hides
        // "view all". The link is shown only above 5.
        int leng = 0;
        try {
            leng = Integer.parseInt(detailModel.getRefNumber());
        } catch (Exception e) {
            e.printStackTrace();
        }
        groupViewAllText.setVisibility((leng > 5 ? View.VISIBLE : View.GONE));

    }

    /**
     * Rebuilds commentList from scratch. An item that fails to load is still added with whatever
     * state it reached. The count shows the JSON array length. On a parse failure the list is left
     * cleared and the count shows 0.
     */
    private void onCommentResponse(ServiceResult response) {
        if (response.getCode() == 200) {
            try {
                commentList.clear();
                JSONArray jsonArray = new JSONArray(response.getData());
                for (int i = 0; i < jsonArray.length(); i++) {
                    EnforcementTask task = new EnforcementTask();
                    try {
                        task.loadFromJson(jsonArray.getJSONObject(i));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    commentList.add(task);
                }
                commentAdapter.notifyDataSetChanged();
                commentCountText.setText(activity.getResources().getString(R.string.count_type_string, Integer.valueOf(jsonArray.length())));
                // Calls f() on replySection when there are no comments.
                if (commentList.size() <= 0) {
                    replySection.f();
                }
            } catch (JSONException e2) {
                e2.printStackTrace();
                commentCountText.setText(activity.getResources().getString(R.string.count_type_string, Integer.valueOf(0)));
            }
        } else {
            DialogUtils.showDialog(100, response.getMessage(), this);
        }
    }

    /**
     * The application context is passed here rather than the activity.
     */
    private void openActionDialog() {

        CommentPopup.showComments(getApplicationContext(), detailModel.getFiles(), this, document.getRemark());

    }

    /**
     * Replaces linkList with the parsed missions; a null result leaves it empty. The count shows
     * the raw JSON array length, so it can differ from the number of rows shown.
     */
    private void onLinkResponse(ServiceResult response) {
        if (response.getCode() == 200) {
            try {
                linkList.clear();
                JSONArray jsonArray = new JSONArray(response.getData());
                List tasks = parseMissions(jsonArray);
                if (tasks != null) {
                    linkList.addAll(tasks);
                }
                linkAdapter.notifyDataSetChanged();
                linkCountText.setText(activity.getResources().getString(R.string.count_type_string, Integer.valueOf(jsonArray.length())));
            } catch (JSONException e2) {
                e2.printStackTrace();
                linkCountText.setText(activity.getResources().getString(R.string.count_type_string, Integer.valueOf(0)));
            }
        } else {
            DialogUtils.showDialog(100, response.getMessage(), this);
        }
    }
}
