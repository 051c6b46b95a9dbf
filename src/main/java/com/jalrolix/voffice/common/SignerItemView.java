/*
 * Builds one row of a document's signer list and drives the change of that signer. createItemView
 * inflates the row, fills it from an ItemInfo and wires the small click-listener classes back to
 * this object, which holds their shared state: phone, signer, dialogs and the chosen staff member.
 * A change runs showSignDialog, then SignerSelectListener, ConfirmSignerListener and updateSigner,
 * and the server reply comes back through onRequest or onResponse (HttpCallback) or onItemChanged
 * (ItemChangeListener). Set the lists, document id, document code and flags through the setters
 * before calling createItemView or showSignDialog; the methods at the end forward to those setters
 * under other names.
 */
package com.jalrolix.voffice.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrolix.model.ItemInfo;
import com.jalrolix.model.Staff;
import com.jalrolix.popup.FileAttachPopup;
import com.jalrolix.popup.LogoutDialog;
import com.jalrolix.popup.UserPicker;
import com.jalrolix.voffice.callback.ItemChangeListener;
import com.jalrolix.voffice.callback.ToggleListener;
import com.jalrolix.voffice.documentsign.DocumentSignRequestBuilder;
import com.jalrolix.voffice.lib.api.HttpCallback;
import com.jalrolix.voffice.lib.api.HttpMessage;
import com.jalrolix.voffice.lib.api.HttpResponse;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.network.ServerRequest;
import com.jalrolix.voffice.network.ServiceResult;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.DialogUtils;
import com.jalrolix.voffice.utils.GlobalInfo;
import com.jalrolix.voffice.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SignerItemView implements ItemChangeListener, HttpCallback {
    /**
     * Row index given to createItemView and passed on to the mail listener.
     */
    int position;
    String role;
    /**
     * Copied from signer.getFlag() in createItemView and read at click time by the call and SMS
     * listeners.
     */
    String phone;
    ItemInfo signer;
    /**
     * Created by SignerSelectListener and dismissed by ConfirmSignerListener before the update is
     * sent.
     */
    LogoutDialog confirmDialog;
    Context context;
    Activity activity;
    FileAttachPopup attachDialog;
    /**
     * Staff member chosen in the picker; it is stored before confirmation and read again when a
     * success reply arrives, to compare organization ids.
     */
    Staff selectedSigner;
    /**
     * Current picker instance; onItemChanged sets it to null after a successful reply.
     */
    UserPicker signerDialog;

    private List signers;
    private List groups;

    private boolean flag;
    private List extras;
    /**
     * Never null once setSigners or setAttachmentsData has run, because both swap a null argument
     * for an empty list; showAttachDialog shows it.
     */
    private ArrayList attachments;

    private ToggleListener signListener;

    /**
     * Code checked in onItemChanged; updateSigner writes the literal 1000 onto the request, so the
     * two values must change together.
     */
    final int requestCode = 1000;
    /**
     * Empty by default; the change icon stays hidden until both this and documentId are set to
     * non-empty values.
     */
    private String documentCode = "";
    private String documentId = "";
    /**
     * Controls both the change icon and the divider under the row.
     */
    private boolean showActions = false;
    private boolean hideDivider = false;
    String comment = "";

    /**
     * Opens the staff picker used to replace this signer. It first picks the starting department,
     * then closes any older picker, builds a new one with the stored lists and a
     * SignerSelectListener, and preselects the current signer.
     */
    final void showSignDialog() {
        String levels[] = GlobalInfo.folderName.split(",");
        boolean isAdmin = false;
        if (levels != null) {
            for (int i = 0; i < levels.length; i++) {
                if (signer.getLevel().equals(levels[i])) {
                    isAdmin = true;
                    break;
                }
            }
        }
        // The type stays "1" except in the listed-level case where the description is 3 or 5,
        // which sets "0".
        String selectedDeptType = "1";
        String defaultDeptName = "";
        String defaultDeptId = "";
        // The saved department is used unless the signer's level is listed and its type is neither 3 nor 5
        boolean useSettingsDept = true;
        if (isAdmin) {
            if (signer.getDescription().equals("3") || signer.getDescription().equals("5")) {
                selectedDeptType = "0";
            } else {
                useSettingsDept = false;
            }
        }
        // Example: folderName "A,B", level "B" and description "2" skip the settings and start the
        // picker at department "B", named by getState(); with no appSettings, the signer's own
        // level and state are used as well.
        if (GlobalInfo.appSettings != null && useSettingsDept) {
            defaultDeptId = GlobalInfo.appSettings.getDepartmentId();
            defaultDeptName = GlobalInfo.appSettings.getDepartmentName();
        } else {
            defaultDeptId = signer.getLevel();
            defaultDeptName = signer.getState();
        }
        // An empty department id, such as a settings department id of "", ends the method here and
        // no picker is shown.
        if (defaultDeptId.length() == 0)
            return;
        // The older picker is closed through UserPicker's static dialog field before the new one
        // replaces it.
        if (signerDialog != null)
            UserPicker.dialog.dismiss();
        signerDialog = new UserPicker(activity, activity, signers, groups, extras, new SignerSelectListener(this), true);

        List<Long> selectedStaffs = new ArrayList<>();

        signerDialog.setPickMode(2);

        // Same description test as above: "8" for 3 or 5, otherwise "0".
        signerDialog.setParentId((signer.getDescription().equals("3") || signer.getDescription().equals("5")) ? "8" : "0");

        // The signer's name field holds the staff id as text; a non-numeric name is only logged,
        // and the picker then opens with nothing preselected.
        try {
            selectedStaffs.add(Long.parseLong(signer.getName()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        signerDialog.setInitialDept(defaultDeptId, selectedDeptType, defaultDeptName);

        signerDialog.showPicker(selectedStaffs, null, null, null);
    }

    private void setTextStyle(Typeface face, int color, TextView textView) {
        textView.setTypeface(face);
        textView.setTextColor(color);
    }

    /**
     * Inflates and fills one signer row and returns it. It also stores the activity, role,
     * position, phone and signer on this object, so the listeners and the change-signer flow act
     * on the row built most recently.
     */
    public View createItemView(Activity activity, String id, String title, String content, int order, ItemInfo signer, boolean chidao, String caption, String role, int position) {
        this.activity = activity;
        // The application context is used for inflation and resources, while the activity is kept
        // for dialogs and listeners.
        this.context = activity.getApplicationContext();
        this.role = role;
        this.position = position;
        this.phone = signer.getFlag();
        this.signer = signer;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.layout_item_add_ky_ds_kys_chinh, null);

        RelativeLayout layoutPhone = (RelativeLayout) view.findViewById(R.id.layout_phone);
        ImageView imageViewSMS = (ImageView) view.findViewById(R.id.img_sms);
        ImageView imageViewCall = (ImageView) view.findViewById(R.id.img_call);
        ImageView imgMail = (ImageView) view.findViewById(R.id.img_mail);
        // Both branches show the mail icon and its parent; only the image changes with whether the
        // sort key is empty.
        if (signer.getSortKey().length() > 0) {
            imgMail.setVisibility(View.VISIBLE);
            ((View) imgMail.getParent()).setVisibility(View.VISIBLE);
            imgMail.setImageResource(R.drawable.bg_button_mail_click);
        } else {
            imgMail.setVisibility(View.VISIBLE);
            ((View) imgMail.getParent()).setVisibility(View.VISIBLE);
            imgMail.setImageResource(R.drawable.ic_mail_gray);
        }
        TextView tvName = (TextView) view.findViewById(R.id.tv_name_item_ds_ky);
        tvName.setTypeface(null, Typeface.NORMAL);
        TextView tvAddress = (TextView) view.findViewById(R.id.tv_address_item_ds_ky);
        setTextStyle(null, context.getResources().getColor(R.color.color_black), tvAddress);
        TextView tvChiDao = (TextView) view.findViewById(R.id.tv_chi_dao);
        tvChiDao.setTypeface(null, Typeface.NORMAL);
        TextView tvStatus = (TextView) view.findViewById(R.id.tv_status_item_ds_ky);
        tvStatus.setTextColor(context.getResources().getColor(R.color.TextColorTitleCommon));
        tvStatus.setTypeface(null, Typeface.ITALIC);
        TextView tvPhone = (TextView) view.findViewById(R.id.tv_content_item_ds_ky);
        tvPhone.setTextColor(context.getResources().getColor(R.color.TextColorTitleCommon));
        tvPhone.setTypeface(null, Typeface.ITALIC);

        // order + 1 is computed as an int before the string is joined, so order 2 and id "X"
        // display "3. X".
        tvName.setText(order + 1 + ". " + id);
        tvName.setTextColor(context.getResources().getColor(R.color.BLUE_COLOR));
        tvName.setOnClickListener(new NameClickListener(this, activity, caption));
        tvAddress.setText(title);
        // The status note is added after " - " only when it is non-empty: content "Done" with note
        // "late" gives "Done - late".
        tvStatus.setText(signer.getStatusNote().length() > 0 ? content + " - " + signer.getStatusNote() : content);
        if (chidao) {
            tvChiDao.setVisibility(View.VISIBLE);
            String chidaoText = "";
            // Line breaks in the code text become <br> because the text is rendered through
            // Html.fromHtml, which treats plain newlines as spaces.
            if (signer.getCode().length() > 0) {
                chidaoText = signer.getCode();
                if (chidaoText.contains("\n"))
                    chidaoText = chidaoText.replace("\n", "<br>");
                chidaoText = context.getResources().getString(R.string.txt_chidao, chidaoText);
            } else {
                chidaoText = context.getResources().getString(R.string.txt_chidao_notext);
            }
            tvChiDao.setText(Html.fromHtml(chidaoText));
        } else {
            tvChiDao.setVisibility(View.GONE);
        }
        // The phone layout is visible in both branches; with an empty phone the text is cleared
        // and the call and SMS icons turn grey, but their listeners are still attached below.
        if (!AppUtils2.equalsIgnoreCaseText(phone, "")) {
            tvPhone.setText(phone);
            layoutPhone.setVisibility(View.VISIBLE);
            imageViewCall.setImageResource(R.drawable.bg_button_phone_click);
            imageViewSMS.setImageResource(R.drawable.bg_button_sms_click);
        } else {
            tvPhone.setText("");
            layoutPhone.setVisibility(View.VISIBLE);
            imageViewCall.setImageResource(R.drawable.ic_mobile_gray);
            imageViewSMS.setImageResource(R.drawable.ic_sms_gray);
        }

        if (signer.getEmail().length() == 0) {
            signer.getSortKey().length();
        }

        // Each listener holds this object and reads its fields at click time, not when the row is
        // built.
        view.setOnClickListener(new OpenDetailListener(this, activity, signer, chidao));
        imageViewSMS.setOnClickListener(new SmsClickListener(this, activity));
        imageViewCall.setOnClickListener(new CallClickListener(this, activity));
        imgMail.setOnClickListener(new MailClickListener(this, activity, signer, role, position));

        ImageView imgChange = (ImageView) view.findViewById(R.id.imgChange);
        // The change icon shows only when actions are on, the signer's count is "1", and both
        // document id and code are non-empty; an empty code, for example, hides it.
        if (showActions && signer.getCount().equals("1") && documentId.length() > 0 && documentCode.length() > 0) {
            imgChange.setVisibility(View.VISIBLE);
            ((View) imgChange.getParent()).setVisibility(View.VISIBLE);
        } else {
            imgChange.setVisibility(View.GONE);
            ((View) imgChange.getParent()).setVisibility(View.GONE);
        }

        // The divider needs actions on and the row not marked as last.
        if (showActions && !hideDivider)
            view.findViewById(R.id.viewDivider).setVisibility(View.VISIBLE);
        else
            view.findViewById(R.id.viewDivider).setVisibility(View.GONE);

        // The listener is attached even when the icon is hidden.
        imgChange.setOnClickListener(new SignClickListener(this, activity));
        ImageView imgAttack = (ImageView) view.findViewById(R.id.imgFileAttack);
        // Visibility follows signer.getItems(), while the popup that the icon opens shows the
        // attachments field set through the setters.
        if (!ListUtils.isEmpty(signer.getItems())) {
            imgAttack.setVisibility(View.VISIBLE);
            ((View) imgAttack.getParent()).setVisibility(View.VISIBLE);
        } else {
            imgAttack.setVisibility(View.GONE);
            ((View) imgAttack.getParent()).setVisibility(View.GONE);
        }
        imgAttack.setOnClickListener(new AttachClickListener(this));
        return view;
    }

    /**
     * Handles a reply delivered as a ServiceResult. The progress dialog is always dismissed, but
     * only request code 1000 is processed. The data is parsed as a JSON array, and an unparsable
     * or empty array counts as a failure.
     */
    @Override
    public void onItemChanged(int requestCode, ServiceResult result) {
        DialogUtils.dismissProgressDialog();
        if (requestCode == this.requestCode) {
            JSONArray responseObject = null;
            try {
                responseObject = new JSONArray(result.getData());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (responseObject != null && responseObject.length() > 0) {
                Toast.makeText(activity, activity.getResources().getString(R.string.doi_nguoi_ky_thanh_cong), Toast.LENGTH_LONG).show();
                // True when the new signer's organization id differs from the old signer's level:
                // level "12" with organization id 12 gives false, and organization id 7 gives
                // true.
                boolean refreshDetail = !signer.getLevel().equals("" + selectedSigner.getOrganizationId());
                if (signListener != null)
                    signListener.onToggled(refreshDetail);

                this.signerDialog = null;
            } else {
                Toast.makeText(activity, activity.getResources().getString(R.string.doi_nguoi_ky_that_bai), Toast.LENGTH_LONG).show();
            }
        }
    }

    public void setSignListener(ToggleListener signListener) {
        this.signListener = signListener;
    }

    /**
     * Sends the change-signer request for the chosen staff member to textAction.updateListSigner,
     * with this object as the HTTP callback. Without a network it shows the message dialog and
     * closes any progress dialog.
     */
    final void updateSigner(Staff user) {
        if (!AppUtils2.isNetworkAvailable(activity)) {
            DialogUtils.showMessageDialog(-1, "", activity);
            DialogUtils.dismissProgressDialog();
        } else {
            String message = this.activity.getString(R.string.EXECUTING);
            DialogUtils.showProgressDialog(message, this.activity, null);
            DocumentSignRequestBuilder signRequestBuilder = new DocumentSignRequestBuilder();
            ServerRequest request = new ServerRequest();
            request.setRequestCode(1000);
            // The label is "position - organization" when the staff member has a position,
            // otherwise just the organization name, for example "Head - Finance" or "Finance".
            String position = user.getPosition() != null && user.getPosition().length() != 0 ? user.getPosition() + " - " + user.getOrgName() : user.getOrgName();
            // Values are turned into strings by joining them to "". The old signer is identified
            // by its reference, and the new one by staff id, name, organization id and the label.
            Map params = signRequestBuilder.buildNewSignerParams("" + documentId, "" + signer.getReference(), "" + user.getStaffId(), user.getDisplayName(), "" + user.getOrganizationId(), position);
            request.executeRequest(activity, params, "textAction.updateListSigner", this);
        }
    }

    /**
     * Parses a reply shaped as {result:{errorCode, response:{result}}}; any parse failure, or a
     * missing inner result, leaves that value at 0.
     */
    @Override
    public void onRequest(HttpMessage message) {
        DialogUtils.dismissProgressDialog();
        int errorCode = 0;
        int result = 0;
        try {
            JSONObject respObject = new JSONObject(message.getContent());
            JSONObject dataObject = respObject.getJSONObject("result");
            errorCode = dataObject.getInt("errorCode");
            dataObject = dataObject.getJSONObject("response");
            if (dataObject.has("result"))
                result = dataObject.getInt("result");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Failure needs both conditions to hold, so errorCode 200 or result 1 alone counts as
        // success: errorCode 500 with result 1 succeeds, and an unparsable reply (0, 0) fails.
        // Unlike onItemChanged, success here keeps the picker reference.
        if (errorCode != 200 && result != 1) {
            Toast.makeText(activity, activity.getResources().getString(R.string.doi_nguoi_ky_that_bai), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.doi_nguoi_ky_thanh_cong), Toast.LENGTH_LONG).show();
            boolean refreshDetail = !signer.getLevel().equals("" + selectedSigner.getOrganizationId());
            if (signListener != null)
                signListener.onToggled(refreshDetail);
        }
    }

    /**
     * Every reply routed here is treated as a failure: the progress dialog is closed and the
     * failure toast is shown.
     */
    @Override
    public void onResponse(HttpResponse response) {
        DialogUtils.dismissProgressDialog();
        Toast.makeText(activity, activity.getResources().getString(R.string.doi_nguoi_ky_that_bai), Toast.LENGTH_LONG).show();
    }

    public void setDocumentCode(String documentCode) {
        this.documentCode = documentCode;
    }

    /**
     * Stores the lists that showSignDialog passes to the picker.
     */
    public void setSigners(List signers, List groups, List extras, ArrayList attachs) {
        this.signers = signers;
        this.groups = groups;
        this.extras = extras;
        if (attachs == null)
            this.attachments = new ArrayList();
        else
            this.attachments = attachs;
    }

    /**
     * Only the attachment list is stored here, with null replaced by an empty list.
     */
    public void setAttachmentsData(List files, List contracts, List folders, List foldersOut, ArrayList attachs) {
        if (attachs == null)
            this.attachments = new ArrayList();
        else
            this.attachments = attachs;
    }

    public void setShowActions(boolean showActions) {
        this.showActions = showActions;
    }

    public void setDocumentId(String documentId) {
        this.documentId = documentId;
    }

    public void setHideDivider(boolean hideDivider) {
        this.hideDivider = hideDivider;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * Any previous popup is closed through the static FileAttachPopup.dismissDialog before a new
     * popup shows the stored attachments.
     */
    final void showAttachDialog() {
        if (attachDialog != null)
            FileAttachPopup.dismissDialog();

        attachDialog = new FileAttachPopup();

        attachDialog.showAttachDialog(context, attachments, activity, "");
    }

    /*
     * The names the statistics detail screen uses for the setters and the row builder above.
     */

    public View createView(Activity activity, String id, String title, String content, int order, ItemInfo signer, boolean chidao, String caption, String role, int position) {
        // Forwards to createItemView with the same arguments.
        return createItemView(activity, id, title, content, order, signer, chidao, caption, role, position);
    }

    public void setShowStatus(boolean showStatus) {
        // Forwards to setShowActions, so it controls the change icon and the divider, not the
        // status text.
        setShowActions(showStatus);
    }

    /**
     * The last row of a list is drawn without the divider under it.
     */
    public void setLastItem(boolean lastItem) {
        setHideDivider(lastItem);
    }

    public void setToggleListener(ToggleListener toggleListener) {
        // Forwards to setSignListener.
        setSignListener(toggleListener);
    }

    public void setSignerLists(List signers, List groups, List extras, ArrayList attachs) {
        // Forwards to setSigners, including its null-to-empty handling of attachments.
        setSigners(signers, groups, extras, attachs);
    }
}
