package com.jalrolix.voffice.document.detail;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalrolix.model.ItemInfo;
import com.jalrolix.popup.LogoutDialog;
import com.jalrolix.voffice.mb.R;

import java.util.List;

/**
 * Dialog hiển thị thông tin chi tiết của một phần tử.
 */
public class DetailDialogs {
    EditText searchInput;
    ListView userListView;
    ImageView backImage;
    Button closeButton;
    TextView titleText;
    Button recoverButton;
    ImageView selectAllImage;
    View actionLine;
    boolean allSelected = false;
    RecipientAdapter2 userAdapter;
    LogoutDialog confirmDialog;
    /**
     * Static so code outside this class can show this view once the group member list finishes
     * loading. It refers only to the most recently opened group dialog.
     */
    public static TextView noUserText;
    static Activity activity;
    EditText commentInput;
    Button sendButton;
    SelectionCallback callback;
    /**
     * Runs when the confirm dialog is accepted. It hands the selected items to the callback with
     * type 2 and then closes the confirm dialog.
     */
    View.OnClickListener recoverClickListener = new RecoverConfirmListener(this);

    public boolean sending = false;
    public static Dialog popupDialog;
    public static Dialog detailDialog;
    public static ProgressBar loadingProgress;

    /**
     * Hàm thực hiện đóng dialog popup.
     */
    public static void dismissPopupDialog() {
        // Does nothing when no popup has been created yet. It is called from both the close button
        // and the back icon.
        if (popupDialog != null) {
            popupDialog.dismiss();
        }
    }

    /**
     * Shows the signing detail for one item. When isAssign is true, the item code is added to the
     * formatted string.
     */
    public static void showSignDetailDialog(Activity activity, ItemInfo detailItem, boolean isAssign) {
        detailDialog = new Dialog(activity, R.style.MyDialogTheme);
        detailDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View layout = LayoutInflater.from(activity).inflate(R.layout.layout_dialog_detail_item_ds_ky, null);
        detailDialog.setContentView(layout);
        detailDialog.setCancelable(true);
        TextView tvDetail = (TextView) layout.findViewById(R.id.tv_detail_item_ds_ky_name);
        TextView tvDetail_top = (TextView) layout.findViewById(R.id.tv_detail_item_ds_ky_name_top);
        tvDetail.setTypeface(null, Typeface.NORMAL);
        String remark = detailItem.getRemark();
        // The text is rendered with Html.fromHtml, which ignores plain newlines, so they become br
        // tags. This throws if the remark is null.
        if (remark.contains("\n")) {
            remark = remark.replace("\n", "<br>");
        }
        tvDetail_top.setText(Html
                .fromHtml(activity.getResources().getString(
                                R.string.info_document_sing_detail_dialog_chidao_top,
                                detailItem.getType()
                        )));
        // Tapping the header searches contacts by the item's sort key.
        tvDetail_top.setOnClickListener(new OpenLinkListener(activity, detailItem));
        String text;
        if (isAssign) {
            String code = detailItem.getCode();
            if (code.contains("\n"))
                code = code.replace("\n", "<br>");
            text = activity
                    .getResources()
                    .getString(
                            R.string.info_document_sing_detail_dialog_chidao,
                            detailItem.getState(),
                            detailItem.getDeadline(),
                            detailItem.getTime(),
                            remark, code);
        } else
            text = activity
                    .getResources()
                    .getString(R.string.info_document_sing_detail_dialog,
                            detailItem.getState(), detailItem.getDeadline(),
                            detailItem.getTime(), remark);
        tvDetail.setText(Html.fromHtml(text));

        // set chiều rộng và chiều cao cho dialog
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        Display dp = activity.getWindowManager().getDefaultDisplay();
        // The dialog takes 90% of the screen in both directions. For example, a 1080 by 1920
        // display gives a 972 by 1728 window.
        int wd = dm.widthPixels * (90) / (100);// set chieu dai voi the flow
        int hd = (90 * dm.heightPixels / 100);// set chieu rong voi the flow
        // When the display is taller than it is wide, the height drops to 50%: 1920 becomes 960.
        // The width formula stays the same.
        if (dp.getWidth() < dp.getHeight()) {// trường hợp chế độ màn hình.
            wd = dm.widthPixels * (90) / (100);// set chieu dai voi the flow
            // factor50
            hd = (50 * dm.heightPixels / 100);// set chieu rong voi the flow
            // factor50
        }
        // Here the size is set before show(). The other show methods set it after show().
        detailDialog.getWindow().setLayout(wd, hd);
        detailDialog.getWindow().setGravity(Gravity.CENTER);
        detailDialog.show();
    }

    /**
     * Shows a group's name, email and comment. A null comment shows the no-comment text.
     */
    public static void showGroupDialog(Activity contextActivity, Recipient g) {

        activity = contextActivity;

        // lay kick thwo moi man hinh cho cai popup
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        Display dp = activity.getWindowManager().getDefaultDisplay();
        int wd = dm.widthPixels * (90) / (100);// set chieu dai voi the flow
        int hd = (90 * dm.heightPixels / 100);// set chieu rong voi the flow
        if (dp.getWidth() < dp.getHeight()) {// trường hợp chế độ màn hình.
            wd = dm.widthPixels * (90) / (100);// set chieu dai voi the flow
            // factor50
            hd = (50 * dm.heightPixels / 100);// set chieu rong voi the flow
            // factor50
        }
        // khoi tao chuc nang cua popup
        detailDialog = new Dialog(activity, R.style.MyDialogTheme);
        detailDialog.requestWindowFeature(Window.FEATURE_NO_TITLE); // bo --
        // cua so
        View layout = LayoutInflater.from(activity).inflate(R.layout.layout_dialog_detail_item_ds_ky, null);
        detailDialog.setContentView(layout);
        detailDialog.setCancelable(true);
        TextView sendLabel = (TextView) layout.findViewById(R.id.textView1);
        sendLabel.setText(activity.getResources().getString(R.string.info_send));
        TextView tvDetail = (TextView) layout.findViewById(R.id.tv_detail_item_ds_ky_name);
        tvDetail.setTypeface(null, Typeface.NORMAL);
        String comment = g.getComment();
        if (comment == null)
            comment = activity.getResources().getString(R.string.no_comment);
        if (comment.contains("\n"))
            comment = comment.replace("\n", "<br>");
        tvDetail.setText(Html.fromHtml(activity
                .getResources()
                .getString(R.string.info_document_group,
                        g.getName(),
                        g.getEmail(),
                        comment)));
        // From here on, every method calls show() first and then applies the layout size and
        // gravity to the window.
        detailDialog.show();
        detailDialog.getWindow().setLayout(wd, hd);
        detailDialog.getWindow().setGravity(Gravity.CENTER);
    }

    /**
     * Maps the signer's status code to a label. Codes 0, 3 and 5 all read as unsigned, and 4 and
     * 43 both read as signed.
     */
    public static void showSendDetailDialog(Activity contextActivity, SignerInfo g) {

        activity = contextActivity;

        // lay kick thwo moi man hinh cho cai popup
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        Display dp = activity.getWindowManager().getDefaultDisplay();
        int wd = dm.widthPixels * (90) / (100);// set chieu dai voi the flow
        int hd = (90 * dm.heightPixels / 100);// set chieu rong voi the flow
        if (dp.getWidth() < dp.getHeight()) {// trường hợp chế độ màn hình.
            wd = dm.widthPixels * (90) / (100);// set chieu dai voi the flow
            // factor50
            hd = (50 * dm.heightPixels / 100);// set chieu rong voi the flow
            // factor50
        }
        // khoi tao chuc nang cua popup
        detailDialog = new Dialog(activity, R.style.MyDialogTheme);
        detailDialog.requestWindowFeature(Window.FEATURE_NO_TITLE); // bo --
        // cua so
        View layout = LayoutInflater.from(activity).inflate(R.layout.layout_dialog_detail_item_ds_ky, null);
        detailDialog.setContentView(layout);
        detailDialog.setCancelable(true);
        TextView tvDetail = (TextView) layout.findViewById(R.id.tv_detail_item_ds_ky_name);
        tvDetail.setTypeface(null, Typeface.NORMAL);
        TextView tvDetail_top = (TextView) layout.findViewById(R.id.tv_detail_item_ds_ky_name_top);
        tvDetail_top.setTypeface(null, Typeface.NORMAL);
        // Any code not listed here leaves the status label empty. A null status code throws.
        String trangThai = "";
        if (g.getStatusCode().equalsIgnoreCase("0"))//Chua ky
            trangThai = activity.getResources().getString(R.string.sign_status_unsigned);
        else if (g.getStatusCode().equalsIgnoreCase("1"))//Tu choi
            trangThai = activity.getResources().getString(R.string.sign_status_secretary_refuse);
        else if (g.getStatusCode().equalsIgnoreCase("2"))
            trangThai = activity.getResources().getString(R.string.sign_status_refused);
        else if (g.getStatusCode().equalsIgnoreCase("3"))
            trangThai = activity.getResources().getString(R.string.sign_status_unsigned);
        else if (g.getStatusCode().equalsIgnoreCase("4"))
            trangThai = activity.getResources().getString(R.string.sign_status_signed);
        else if (g.getStatusCode().equalsIgnoreCase("5"))
            trangThai = activity.getResources().getString(R.string.sign_status_unsigned);
        else if (g.getStatusCode().equalsIgnoreCase("43")) //Da ky
            trangThai = activity.getResources().getString(R.string.sign_status_signed);
        else if (g.getStatusCode().equalsIgnoreCase("42")) //Da ky tat
            trangThai = activity.getResources().getString(R.string.sign_status_initial_signed);
        else if (g.getStatusCode().equalsIgnoreCase("41")) //Da duyet
            trangThai = activity.getResources().getString(R.string.sign_status_reviewed);
        tvDetail_top.setText(Html.fromHtml(activity
                .getResources()
                .getString(R.string.info_document_detail1_user_send,
                        g.getFullName()
                )));
        tvDetail_top.setOnClickListener(new SendLinkListener(g));
        // The unit value is shown as the last format argument, after the comment.
        String comment = g.getUnit();
        if (comment.contains("\n"))
            comment = comment.replace("\n", "<br>");
        tvDetail.setText(Html.fromHtml(activity
                .getResources()
                .getString(R.string.info_document_sing_detail_dialog,
                        g.getPosition(),
                        trangThai,
                        g.getComment(),
                        comment
                )));
        detailDialog.show();
        detailDialog.getWindow().setLayout(wd, hd);
        detailDialog.getWindow().setGravity(Gravity.CENTER);
    }

    /**
     * Shows only the user's display name and position.
     */
    public static void showUserDetailDialog(Activity activity, RecipientItem user) {
        DetailDialogs.activity = activity;

        // lay kick thwo moi man hinh cho cai popup
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        Display dp = activity.getWindowManager().getDefaultDisplay();
        int wd = dm.widthPixels * (90) / (100);// set chieu dai voi the flow
        int hd = (90 * dm.heightPixels / 100);// set chieu rong voi the flow
        if (dp.getWidth() < dp.getHeight()) {// trường hợp chế độ màn hình.
            wd = dm.widthPixels * (90) / (100);// set chieu dai voi the flow
            // factor50
            hd = (50 * dm.heightPixels / 100);// set chieu rong voi the flow
            // factor50
        }
        // khoi tao chuc nang cua popup
        detailDialog = new Dialog(activity, R.style.MyDialogTheme);
        detailDialog.requestWindowFeature(Window.FEATURE_NO_TITLE); // bo --
        // cua so
        View layout = LayoutInflater.from(activity).inflate(R.layout.layout_dialog_detail_item_ds_ky, null);
        detailDialog.setContentView(layout);
        detailDialog.setCancelable(true);

        TextView tvDetail = (TextView) layout.findViewById(R.id.tv_detail_item_ds_ky_name);
        tvDetail.setTypeface(null, Typeface.NORMAL);
        tvDetail.setText(Html.fromHtml(activity
                .getResources()
                .getString(R.string.info_document_user2,
                        user.getDisplayName(),
                        user.getPosition()
                )));

        detailDialog.show();
        detailDialog.getWindow().setLayout(wd, hd);
        detailDialog.getWindow().setGravity(Gravity.CENTER);
    }

    /**
     * Shows a receiver's details. When showComment is false, the comment is left out and the
     * shorter two-argument format is used.
     */
    public static void showReceiverDialog(Activity activity, RecipientItem user, Boolean showComment) {

        DetailDialogs.activity = activity;

        // lay kick thwo moi man hinh cho cai popup
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        Display dp = activity.getWindowManager().getDefaultDisplay();
        int wd = dm.widthPixels * (90) / (100);// set chieu dai voi the flow
        int hd = (90 * dm.heightPixels / 100);// set chieu rong voi the flow
        if (dp.getWidth() < dp.getHeight()) {// trường hợp chế độ màn hình.
            wd = dm.widthPixels * (90) / (100);// set chieu dai voi the flow
            // factor50
            hd = (50 * dm.heightPixels / 100);// set chieu rong voi the flow
            // factor50
        }
        // khoi tao chuc nang cua popup
        detailDialog = new Dialog(activity, R.style.MyDialogTheme);
        detailDialog.requestWindowFeature(Window.FEATURE_NO_TITLE); // bo --
        // cua so

        View layout = LayoutInflater.from(activity).inflate(R.layout.layout_dialog_detail_item_ds_ky, null);
        detailDialog.setContentView(layout);
        detailDialog.setCancelable(true);

        TextView sendLabel = (TextView) layout.findViewById(R.id.textView1);
        sendLabel.setText(activity.getResources().getString(R.string.info_send));
        TextView tvDetail = (TextView) layout.findViewById(R.id.tv_detail_item_ds_ky_name);
        tvDetail.setTypeface(null, Typeface.NORMAL);
        TextView tvDetail_top = (TextView) layout.findViewById(R.id.tv_detail_item_ds_ky_name_top);
        tvDetail_top.setTypeface(null, Typeface.NORMAL);

        String comment = user.getComment();
        String noComment = activity.getResources().getString(R.string.no_comment);
        // The null check comes before contains(). A null or empty comment is then replaced with
        // the localized no-comment text.
        if (comment != null && comment.contains("\n"))
            comment = comment.replace("\n", "<br>");
        if (comment == null || comment.length() == 0)
            comment = noComment;

        tvDetail_top.setText(Html.fromHtml(activity
                .getResources()
                .getString(R.string.info_document_user_receiver_top,
                        user.getDisplayName())));
        tvDetail.setText(Html.fromHtml(showComment
                ? activity.getResources()
                .getString(R.string.info_document_user_receiver,
                        user.getPosition(),
                        user.getTitle(),
                        comment)
                : activity.getResources()
                .getString(R.string.info_document_user2,
                        user.getPosition(),
                        user.getTitle())));

        // Tapping the header searches contacts by the receiver's email.
        tvDetail_top.setOnClickListener(new ReceiverLinkListener(user));
        detailDialog.show();
        detailDialog.getWindow().setLayout(wd, hd);
        detailDialog.getWindow().setGravity(Gravity.CENTER);

    }

    /**
     * Shows the adapter's users under an upper-cased title. The progress bar starts visible and
     * the no-user text starts hidden, and both are kept in static fields so the loader can toggle
     * them.
     */
    public static void showGroupUsersDialog(Activity activity, GroupUserAdapter userSendNormalAdapter, String title) {
        DetailDialogs.activity = activity;

        // lay kick thwo moi man hinh cho cai popup
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        Display dp = activity.getWindowManager().getDefaultDisplay();
        int wd = dm.widthPixels * (90) / (100);// set chieu dai voi the flow
        int hd = (90 * dm.heightPixels / 100);// set chieu rong voi the flow
        if (dp.getWidth() < dp.getHeight()) {// trường hợp chế độ màn hình.
            wd = dm.widthPixels * (90) / (100);// set chieu dai voi the flow
            // factor50
            hd = (50 * dm.heightPixels / 100);// set chieu rong voi the flow
            // factor50
        }

        // khoi tao chuc nang cua popup
        detailDialog = new Dialog(activity, R.style.MyDialogTheme);
        detailDialog.requestWindowFeature(Window.FEATURE_NO_TITLE); // bo --
        // cua so
        View layout = LayoutInflater.from(activity).inflate(R.layout.layout_dialog_user_send_group, null);
        TextView title_dialog_list_user = (TextView) layout.findViewById(R.id.tv_title_dialog_list_user);
        // toUpperCase uses the default locale and throws if the title is null.
        title_dialog_list_user.setText(title.toUpperCase());

        loadingProgress = (ProgressBar) layout.findViewById(R.id.pr_loaddingUserInGroup);
        loadingProgress.setVisibility(View.VISIBLE);

        noUserText = (TextView) layout.findViewById(R.id.no_user_in_group);
        noUserText.setVisibility(View.GONE);

        detailDialog.setContentView(layout);
        detailDialog.setCancelable(true);

        // Do du lieu vao list
        ListView userListView = (ListView) layout.findViewById(R.id.lv_userSend_in_Group);
        userListView.setAdapter(userSendNormalAdapter);
        detailDialog.show();
        detailDialog.getWindow().setLayout(wd, hd);
        detailDialog.getWindow().setGravity(Gravity.CENTER);
    }

    /**
     * Popup show danh sách comment khi số lượng lớn.
     */
    public static void showMoreCommentDialog(Activity activity, String data, String displayName) {
        DetailDialogs.activity = activity;

        // lay kick thwo moi man hinh cho cai popup
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        Display dp = activity.getWindowManager().getDefaultDisplay();
        int wd = dm.widthPixels * (90) / (100);// set chieu dai voi the flow
        int hd = (90 * dm.heightPixels / 100);// set chieu rong voi the flow
        if (dp.getWidth() < dp.getHeight()) {// trường hợp chế độ màn hình.
            wd = dm.widthPixels * (90) / (100);// set chieu dai voi the flow
            // factor50
            hd = (50 * dm.heightPixels / 100);// set chieu rong voi the flow
            // factor50
        }
        // khoi tao chuc nang cua popup
        detailDialog = new Dialog(activity, R.style.MyDialogTheme);
        // The dialog was just created, so isShowing() is false here and this branch never
        // dismisses anything.
        if (detailDialog != null && detailDialog.isShowing())
            detailDialog.dismiss();
        detailDialog.requestWindowFeature(Window.FEATURE_NO_TITLE); // bo --
        // cua so

        View layout = LayoutInflater.from(activity).inflate(R.layout.layout_dialog_show_more_comment, null);

        detailDialog.setContentView(layout);
        detailDialog.setCancelable(true);
        //Hien thong bao
        TextView tvShowMore = (TextView) layout.findViewById(R.id.tv_show_more);
        tvShowMore.setTypeface(null, Typeface.NORMAL);
        tvShowMore.setText(Html.fromHtml(activity.getResources().getString(R.string.document_comment_show_more, data)));
        TextView title_dialog_list_user = (TextView) layout.findViewById(R.id.tv_title_dialog_list_user);
        title_dialog_list_user.setText(displayName.toUpperCase());

        detailDialog.show();
        detailDialog.getWindow().setLayout(wd, hd);
        detailDialog.getWindow().setGravity(Gravity.CENTER);
    }

    /**
     * Hàm thực hiện thay đổi kích thước dialog popup.
     */
    public static void resizePopupDialog(Context activity) {
        if (popupDialog != null) {
            DisplayMetrics dm = activity.getResources().getDisplayMetrics();
            int wd = dm.widthPixels * (90) / (100);
            int hd = (90 * dm.heightPixels / 100);
            popupDialog.getWindow().setLayout(wd, hd);
        }
    }

    /**
     * Hàm thực hiện thay đổi kích thước dialog thông tin chi tiết.
     */
    public static void resizeDetailDialog(Context activity, boolean isVertical) {
        // lay kick thwo moi man hinh cho cai popup
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        int wd = dm.widthPixels * (90) / (100);// set chieu dai voi the flow
        int hd = (90 * dm.heightPixels / 100);// set chieu rong voi the flow
        if (isVertical) {// trường hợp chế độ màn hình.
            wd = dm.widthPixels * (90) / (100);// set chieu dai voi the flow
            // factor50
            hd = (50 * dm.heightPixels / 100);// set chieu rong voi the flow
            // factor50
        }
        // The size is computed even when no detail dialog exists. It is applied only when one
        // does.
        if (detailDialog != null)
            detailDialog.getWindow().setLayout(wd, hd);
    }

    /**
     * Hàm hiển thị dialog popup
     *
     * @param data      Danh sách.
     * @param title     Tiêu đề
     * @param mode      Kiểu hiển thị theo danh sách.
     * @param filter    Khi search lọc thông qua field.
     * @param isRecover Hiển thị cho thu hồi.
     */
    public void showPopupUserList(Activity activity, List data, String title, int mode, String filter, boolean isRecover) {
        DetailDialogs.activity = activity;
        // lay kick thwo moi man hinh cho cai popup
        DisplayMetrics dm = DetailDialogs.activity.getResources().getDisplayMetrics();
        int wd = dm.widthPixels * (90) / (100);// set chieu dai voi the flow
        int hd = (90 * dm.heightPixels / 100);// set chieu rong voi the flow


        Context ct = DetailDialogs.activity;
        // khoi tao chuc nang cua popup
        View layout = LayoutInflater.from(ct).inflate(R.layout.document_popup_listuserfolowrec, null);
        popupDialog = new Dialog(ct, R.style.MyDialogTheme);
        popupDialog.requestWindowFeature(Window.FEATURE_NO_TITLE); // bo --
        // cua
        // so
        popupDialog.setContentView(layout);
        // show() runs before the views are looked up and the listeners are wired. All of this
        // happens on the UI thread.
        popupDialog.show();
        popupDialog.getWindow().setLayout(wd, hd);
        popupDialog.getWindow().setGravity(Gravity.CENTER);
        // khoi khoi tao cac nut chuc nang
        userListView = (ListView) layout.findViewById(R.id.lv_listuser);
        closeButton = (Button) layout.findViewById(R.id.popupdocumentuserfolow_btn_close);
        closeButton.setOnClickListener(new ClosePopupListener(this));
        // khoi khoi tao cac nut chuc nang
        recoverButton = (Button) layout.findViewById(R.id.btRecover);
        actionLine = layout.findViewById(R.id.viewLineAction);
        selectAllImage = (ImageView) layout.findViewById(R.id.imgSelectAll);
        userAdapter = new RecipientAdapter2(data, DetailDialogs.activity, mode, filter, false, false);
        if (isRecover) {
            recoverButton.setVisibility(View.VISIBLE);
            actionLine.setVisibility(View.VISIBLE);
            userAdapter.setSelectable(true);
            selectAllImage.setVisibility(View.VISIBLE);
            ((View) selectAllImage.getParent()).setVisibility(View.VISIBLE);
            // Keeps the select-all icon in step as the user checks items one by one.
            userAdapter.setSelectionListener(new SelectAllCheckListener(this, data));
        } else {
            recoverButton.setVisibility(View.GONE);
            actionLine.setVisibility(View.GONE);
            userAdapter.setSelectable(false);
            selectAllImage.setVisibility(View.GONE);
            ((View) selectAllImage.getParent()).setVisibility(View.GONE);
        }
        userListView.setAdapter(userAdapter);
        // Mode 0 turns off tapping a row to open the receiver dialog.
        if (mode != 0)
            userListView.setOnItemClickListener(new UserItemClickListener(this, data));
        // Back
        backImage = (ImageView) layout.findViewById(R.id.ic_back);
        backImage.setOnClickListener(new BackClickListener(this));

        titleText = (TextView) layout.findViewById(R.id.title_popup);
        titleText.setText(title);

        selectAllImage.setOnClickListener(new SelectAllToggleListener(this));
        recoverButton.setOnClickListener(new RecoverClickListener(this));
    }

    /**
     * The callback receives the recovered selection. If it is null, confirming recovery only
     * closes the dialog.
     */
    public void setCallback(SelectionCallback callback) {
        this.callback = callback;
    }

    /**
     * Only valid after showPopupUserList has set titleText, or this throws a NullPointerException.
     */
    public void setTitle(String val) {
        titleText.setText(val);
    }
}
