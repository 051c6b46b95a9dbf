/*
 * Shows a dialog in which the user enters the old password, a new one and a confirmation, checks
 * them on the device and sends them to Authenticate.changePass. The write button calls submit,
 * which runs validateInput and then changePassword. changePassword checks a stored black list and
 * the network before sending the request with a ChangePasswordResponseHandler built on this
 * dialog, and onRequest and onResponse show the outcome. The submitting flag is shared across
 * these steps and blocks a second request until one of them clears it. For expired passwords,
 * picking a day row stores a reminder and closes the dialog, and every dismissal reports
 * passwordChanged to the ExpandStateListener.
 */
package com.jalrolix.popup;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jalrolix.voffice.data.ListItem;
import com.jalrolix.voffice.lib.api.HttpCallback;
import com.jalrolix.voffice.lib.api.HttpMessage;
import com.jalrolix.voffice.lib.api.HttpResponse;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.more.ChangePassApi;
import com.jalrolix.voffice.more.ExpandStateListener;
import com.jalrolix.voffice.network.ServerRequest;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.DialogUtils;
import com.jalrolix.voffice.utils.GlobalInfo;
import com.jalrolix.voffice.utils.PasswordValidator;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

/**
 * Dialog asking the user to change an expired or weak password.
 */
public class ChangePasswordDialog extends Dialog implements
        DialogInterface.OnCancelListener, android.content.DialogInterface.OnDismissListener, View.OnClickListener,
        HttpCallback {

    private Button btn_write;
    private TextView special_character, correct_password, tvDetail;
    EditText edOldPass, edNewPass, edConfirmPass;
    private LinearLayout oneDayLayout, threeDayLayout, fiveDayLayout;
    private ImageView oneDayImage, threeDayImage, fiveDayImage;
    /**
     * Key fragment that is combined with the user id and type to build the preference keys written
     * by saveAlertTime.
     */
    public static String ALERT_TIME_KEY = "alert_time";
    /**
     * Values for type. PASSWORD_EXPIRED shows the reminder options, and any other value takes the
     * weak-password path.
     */
    public final static int PASSWORD_WEAK = 0,PASSWORD_EXPIRED = 1;
    Activity activity;
    int type;
    /**
     * Captured in changePassword so that onRequest can still read it after the response arrives.
     */
    String newPassword;
    /**
     * Called from onDismiss on every dismissal, with true only after the server confirmed the
     * change.
     */
    ExpandStateListener callback;
    public ChangePasswordDialog(Activity activity, int type,ExpandStateListener callback) {
        super(activity);
        this.activity = activity;
        this.type = type;
        this.callback = callback;
    }

    private final int REQUEST_CODE = 1110;

    /**
     * Must run after setContentView, as onCreate does, because every findViewById here needs the
     * inflated layout. Each password field gets its own watcher built on this dialog.
     */
    private void initViews() {
        edOldPass = findViewById(R.id.ed_oldpass);
        edOldPass.addTextChangedListener(new OldPasswordWatcher(ChangePasswordDialog.this));
        edNewPass = findViewById(R.id.ed_newpass);
        edNewPass.addTextChangedListener(new NewPasswordWatcher(ChangePasswordDialog.this));
        edConfirmPass = findViewById(R.id.ed_confirmpass);
        edConfirmPass.addTextChangedListener(new ConfirmPasswordWatcher(ChangePasswordDialog.this));
        tvDetail = findViewById(R.id.tvDetail);

        btn_write =  findViewById(R.id.task_btn_write);
        special_character =  findViewById(R.id.special_character);
        correct_password =  findViewById(R.id.correct_password);
        btn_write.setOnClickListener(this);
        // Two format strings are filled and rendered as HTML: one with the allowed special
        // characters, one with a sample password.
        special_character.setText(Html.fromHtml(activity.getResources().getString(R.string.changepass_regular_2,"~ ! @ # $ % ^ & * ( ) _ + | \\ - = { } [ ] : \" ; . < > ? ' / ,")));
        correct_password.setText(Html.fromHtml(activity.getResources().getString(R.string.changepass_regular_3, "123a@Ba123")));
        LinearLayout ll_changepas =  findViewById(R.id.ll_changepas);
        ll_changepas.setOnTouchListener(new ChangePasswordHideKeyboardTouchListener(ChangePasswordDialog.this));


        // For the weak case, the reminder title and day rows are hidden. Their click listeners are
        // still attached below whatever the type.
        if (type == PASSWORD_EXPIRED) {
            tvDetail.setText(activity.getResources().getString(R.string.mat_khau_qua_han));
        } else {
            tvDetail.setText(activity.getResources().getString(R.string.mat_khau_chua_manh));
            findViewById(R.id.tvAlertTitle).setVisibility(View.GONE);
            findViewById(R.id.lnTimeAlert).setVisibility(View.GONE);
        }
        oneDayLayout = findViewById(R.id.ln1Day);
        threeDayLayout = findViewById(R.id.ln3Day);
        fiveDayLayout = findViewById(R.id.ln5Day);

        oneDayImage = findViewById(R.id.img1Day);
        threeDayImage = findViewById(R.id.img3Day);
        fiveDayImage = findViewById(R.id.img5Day);

        oneDayLayout.setOnClickListener(this);
        threeDayLayout.setOnClickListener(this);
        fiveDayLayout.setOnClickListener(this);

        ((ScrollView) findViewById(R.id.sv_popup_change_pass)).setOnTouchListener(new ClearFocusTouchListener(ChangePasswordDialog.this));
    }
    /**
     * The hour is read before days are added, so it records the current time. For example, at hour
     * 14 with days 3 and type 1, the date three days ahead is saved as dd/MM/yyyy under userId +
     * "alert_time1", and 14 under userId + "alert_timehour1".
     */
    private void saveAlertTime(int days) {
        Calendar calendar = GregorianCalendar.getInstance();
        calendar.setTime(new Date());
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        calendar.add(Calendar.DAY_OF_YEAR, days);
        Date time = calendar.getTime();
        String timeStr = new SimpleDateFormat("dd/MM/yyyy").format(time);
        AppUtils2.saveString(activity, GlobalInfo.userId + ALERT_TIME_KEY + type, timeStr);
        AppUtils2.saveInt(activity, GlobalInfo.userId + ALERT_TIME_KEY +"hour"+ type, hour);
    }
    /**
     * submitting blocks duplicate requests, and passwordChanged is the value onDismiss reports.
     */
    boolean submitting = false,passwordChanged = false;
    private void submit(){
        if(validateInput()) {
            // Checked only after validation, so a tap during a pending request still shows
            // validation messages but sends nothing.
            if(submitting){
                return;
            }
            // The flag is set before the call; changePassword clears it again when it returns early
            // for a listed password or no network.
            submitting = true;
            changePassword();
        }
    }

    /**
     * Stores newPassword, rejects listed passwords, shows progress, checks connectivity, then
     * sends the three fields. Each early return clears submitting.
     */
    private void changePassword(){
        String newPass = edNewPass.getText().toString();
        this.newPassword = newPass;
        String oldPass = edOldPass.getText().toString();
        String confirmPass = edConfirmPass.getText().toString();

        // contains performs a substring search, so the password counts as listed if it appears
        // anywhere in the stored BLACK_LIST string.
        if (AppUtils2.loadString(activity, "BLACK_LIST", "").contains(newPass)){
            // The alert appears only while DialogHelper.confirmed is false. Setting the flag first
            // means repeat attempts add no further alerts until something resets it.
            if (!DialogHelper.confirmed){
                DialogHelper.confirmed = true;
                DialogHelper.showAlertWithListener(activity, activity.getResources().getString(R.string.mat_khau_chua_manh), activity.getResources().getString(R.string.btn_close),this);
            }
            submitting = false;
            return;
        }
        DialogUtils.showProgressDialog(activity.getResources().getString(R.string.TEXT_LOADING), activity, this);
        Boolean isOnline = AppUtils2.isNetworkAvailable(activity);
        // The progress dialog is already showing when offline, so it is dismissed here since no
        // response will dismiss it.
        if(!isOnline) {
            DialogUtils.dismissProgressDialog();
            DialogUtils.showErrorByCode(-1, "", activity);
            submitting = false;
            return;
        }

        // Request code 1 is sent with newPass, oldPassWord and renewPass, the last holding the
        // confirmation text.
        ServerRequest request = new ServerRequest();
        request.setRequestCode(1);
        Map<String, String> param = new HashMap<>();
        param.put("newPass", newPass);
        param.put("oldPassWord", oldPass);
        param.put("renewPass", confirmPass);
        request.executeRequest(activity, param, "Authenticate.changePass", new ChangePasswordResponseHandler(ChangePasswordDialog.this));
    }
    /**
     * Checks run in a fixed order and stop at the first failure. Each failure sets
     * DialogHelper.confirmed, shows a delayed message and usually moves focus to the field at
     * fault.
     */
    private Boolean validateInput(){
        String oldPass = edOldPass.getText().toString();
        String newPass = edNewPass.getText().toString();
        String confirmPass = edConfirmPass.getText().toString();
        PasswordValidator passwordValidator = PasswordValidator.create(true, false, false, 8, 50);
        if(oldPass==null || oldPass.length()==0){
            DialogHelper.confirmed = true;
            DialogHelper.showMessageDelayed(activity, activity.getResources().getString(R.string.setting_changepass_alertoldpass));
            edOldPass.requestFocus();
            return false;
        }
        if(newPass==null || newPass.length()==0){
            DialogHelper.confirmed = true;
            DialogHelper.showMessageDelayed(activity, activity.getResources().getString(R.string.setting_changepass_alertnewpass));
            edNewPass.requestFocus();
            return false;
        }
        if(confirmPass==null || confirmPass.length()==0){
            DialogHelper.confirmed = true;
            DialogHelper.showMessageDelayed(activity, activity.getResources().getString(R.string.setting_changepass_alertconfirmpass));
            edConfirmPass.requestFocus();
            return false;
        }
        // Only non-empty values reach this check. For example, a 7-character entry stops here
        // before the validator runs.
        if(newPass==null || newPass.length()<8){
            DialogHelper.confirmed = true;
            DialogHelper.showMessageDelayed(activity, activity.getResources().getString(R.string.setting_changepass_minlenght8));
            edNewPass.requestFocus();
            return false;
        }
        // The validator's rules come from PasswordValidator.create. On failure the new-password
        // text is selected instead of focused.
        if(!passwordValidator.isValid(newPass)) {
            DialogHelper.confirmed = true;
            DialogHelper.showMessageDelayed(activity, activity.getResources().getString(R.string.setting_changepass_alertnewpasslengerr));
            edNewPass.selectAll();
            return false;
        }
        // The same-as-old check runs only when the new password and the confirmation match. For
        // example, old "abcd1234" with both new fields "abcd1234" gives the duplicate message, and
        // no field gets focus.
        if(newPass!=null && newPass.equals(confirmPass)){
            if(oldPass.equals(newPass)){
                DialogHelper.confirmed = true;
                DialogHelper.showMessageDelayed(activity, activity.getResources().getString(R.string.setting_changepass_alertduplicatepass));
                return false;
            }
        }else{
            DialogHelper.confirmed = true;
            DialogHelper.showMessageDelayed(activity, activity.getResources().getString(R.string.setting_changepass_alertnotaspass));
            edConfirmPass.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * The progress dialog is closed first. The parsed item carries the status code in its position
     * and the result text in its hint.
     */
    @Override
    public void onRequest(HttpMessage httpMessage) {
        DialogUtils.dismissProgressDialog();
        ChangePassApi api = new ChangePassApi();
        ListItem resultItem = api.parseResponse(httpMessage, activity);

        if (resultItem.getPosition() != 200) {
            DialogUtils.showErrorByCode(resultItem.getPosition(), "", activity);
        } else {
            // Only the exact hint "OK" counts as success. Any other hint with status 200 shows the
            // not-successful alert and leaves the dialog open.
            if (resultItem.getHint().equals("OK")) {
                DialogHelper.showAlertWithListener(activity, activity.getResources().getString(R.string.setting_changepass_alertsucess), activity.getResources().getString(R.string.btn_close),this);
                GlobalInfo.domainName = newPassword;
                passwordChanged = true;
                // dismiss triggers onDismiss, which passes the now-true passwordChanged to the
                // callback.
                dismiss();
            } else {
                DialogHelper.showAlertWithAction(activity, activity.getResources().getString(R.string.setting_changepass_alertnotsucess), activity.getResources().getString(R.string.btn_close));
            }
        }
        // Cleared on both the success and failure paths so the user can submit again.
        submitting = false;
    }

    /**
     * Any status other than -1 or 500 is reported as 404. For example, a 403 response shows the
     * 404 error.
     */
    @Override
    public void onResponse(HttpResponse httpResponse) {
        DialogUtils.dismissProgressDialog();
        int e = httpResponse.getStatusCode();
        if (e == -1)
            e = -1;
        else if (httpResponse.getStatusCode() == 500)
            e = 500;
        else
            e = 404;
        DialogUtils.showErrorByCode(e, "", activity);
        submitting = false;
    }

    /**
     * Because onCreate calls setCancelable(false), the base handler does not close the dialog on
     * back.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {

    }

    @Override
    public void onClick(View view) {
        // This dialog is also passed as the listener for the DialogHelper alerts it shows, which
        // is why tv_OK, which initViews does not wire, closes the current alert here.
        switch (view.getId()) {
            case R.id.task_btn_write:
                submit();
                break;
            case R.id.tv_OK:
                DialogHelper.dismissCurrent();
                break;
            // Each day row checks its radio image, saves a reminder that many days ahead, and then
            // closes the dialog. onDismiss therefore reports passwordChanged as false.
            case R.id.ln1Day:
                oneDayImage.setImageResource(R.drawable.ic_radio_check);
                saveAlertTime(1);
                dismiss();
                break;
            case R.id.ln3Day:
                threeDayImage.setImageResource(R.drawable.ic_radio_check);
                saveAlertTime(3);
                dismiss();
                break;
            case R.id.ln5Day:
                fiveDayImage.setImageResource(R.drawable.ic_radio_check);
                saveAlertTime(5);
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView, or Android rejects it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Called before the layout is inflated, so the inflation happens after it.
        AppUtils2.applyLocale(activity);
        setContentView(R.layout.popup_change_passsword_layout);
        // With this setting, neither the back key nor an outside touch closes the dialog. It
        // closes only after success or after a day row is chosen.
        setCancelable(false);
        setOnDismissListener(this);
        DisplayMetrics dis = activity.getResources().getDisplayMetrics();
        // Portrait screens use 98% of the width and others 50%. For example, 1080x1920 gives
        // 98*1080/100 = 1058 px, and 1920x1080 gives 960 px.
        int width = dis.widthPixels < dis.heightPixels ? 98 * dis.widthPixels / 100 : 50 * dis.widthPixels /100;
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        initViews();
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        callback.onStateChanged(passwordChanged);
    }

}
