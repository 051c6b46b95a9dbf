/*
 * Keeps at most one progress dialog and one alert in static fields, and closes the old one before
 * it shows a new one. Nearly every public method is a thin name over showError, showProgressDialog
 * or dismissProgressDialog, so all paths share the same checks for a null or finishing screen.
 * showError always closes the progress dialog first. A session-ended code sends the user to the
 * login screen only when OK is tapped.
 */
package com.jalrolix.voffice.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrolix.voffice.mb.R;

/**
 * Shared dialogs: the one progress dialog of the app and the error/message alert shown for a
 * result code. Codes: -1 no network, 500 server unreachable, 404 and others with no text a
 * general error, 801/802 session ended (back to the login screen), otherwise the server's text.
 */
public class DialogUtils {

    /**
     * Static, so every screen shares one progress dialog; showProgressDialog replaces it and
     * dismissProgressDialog sets it back to null.
     */
    static ProgressDialog progressDialog;
    /**
     * The alert last built by showError; a new alert first dismisses this one if it is still
     * showing.
     */
    static AlertDialog messageDialog;
    /**
     * The latest context passed to showError or showProgressDialog, which showGeneralError uses
     * when GlobalInfo.currentActivity is null. showError saves it even when that screen is
     * finishing.
     */
    static Context lastContext;

    // ------------------------------------------------------------------ result messages

    /** Text shown for a result code and the server's message. */
    public static String getMessageText(int code, String message, Context context) {
        // Code -1 wins over any server text, so a missing network always reads as no_internet.
        if (code == -1) {
            return context.getString(R.string.no_internet);
        }
        // A blank message or the literal text null counts as no text. Otherwise the server's words
        // win for every code but -1: code 500 with Timeout shows Timeout, while code 500 with null
        // falls through to alert_connect.
        if (message != null && message.trim().length() > 0 && !message.trim().equalsIgnoreCase("null")) {
            return message;
        }
        if (code == 500) {
            return context.getString(R.string.alert_connect);
        }
        // Every remaining code with no text ends here, 404 included; showGeneralError passes 404
        // with an empty string and gets this text.
        return context.getString(R.string.ERROR_COMMON);
    }

    /** Closes the progress dialog and shows the text for this result code in an alert. */
    public static void showError(int code, String message, Context context) {
        // Runs before the null check, so a failed request always clears the spinner even when no
        // alert can be shown.
        dismissProgressDialog();
        if (context == null) {
            return;
        }
        lastContext = context;
        // No alert is shown on a finishing activity; the progress dialog has already been closed.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        // Only these two codes make the alert non-cancelable, so the back key can't skip the
        // return to the login screen.
        final boolean sessionEnded = code == 801 || code == 802;
        // Kept in a final local because the click listener runs later and needs the screen that
        // showed the alert.
        final Context owner = context;
        if (messageDialog != null && messageDialog.isShowing()) {
            messageDialog.dismiss();
        }
        // Any exception while building or showing the alert is only logged, so callers never see
        // one from here.
        try {
            messageDialog = new AlertDialog.Builder(context)
                    .setMessage(getMessageText(code, message, context))
                    .setCancelable(!sessionEnded)
                    .setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            if (sessionEnded) {
                                openLogin(owner);
                            }
                        }
                    }).create();
            messageDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void openLogin(Context context) {
        // Saves a logged-out state before it starts the login screen, so the flag is already false
        // when that screen opens.
        AppUtils2.saveLoginState(context, false);
        Intent intent = new Intent();
        intent.setClassName(context, "com.jalrolix.activity.LoginActivity2");
        // NEW_TASK lets a context that is not an activity start the screen, and CLEAR_TASK removes
        // the existing screens so the back key can't return to them.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra(GlobalInfo.EXIT_TIMEOUT_ACTION_KEY, -1);
        context.startActivity(intent);
        // Only an activity context can be finished; any other context relies on CLEAR_TASK alone.
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    /**
     * This method and every three-argument int-code wrapper down to showProgress only forward to
     * showError. So showLoading or updateProgress called with a code still close the spinner and
     * show an alert.
     */
    public static void showErrorDialog(int code, String message, Context context) {
        showError(code, message, context);
    }

    public static void showMessage(int code, String message, Context context) {
        showError(code, message, context);
    }

    public static void showMessageDialog(int code, String message, Context context) {
        showError(code, message, context);
    }

    public static void showDialog(int code, String message, Context context) {
        showError(code, message, context);
    }

    public static void showErrorByCode(int code, String message, Context context) {
        showError(code, message, context);
    }

    public static void showErrorCode(int code, String message, Context context) {
        showError(code, message, context);
    }

    public static void showErrorMessage(int code, String message, Context context) {
        showError(code, message, context);
    }

    public static void showServerError(int code, String message, Context context) {
        showError(code, message, context);
    }

    public static void showRequestError(int code, String message, Context context) {
        showError(code, message, context);
    }

    public static void showStatusError(int code, String message, Context context) {
        showError(code, message, context);
    }

    public static void showStatusMessage(int code, String message, Context context) {
        showError(code, message, context);
    }

    public static void showResponseMessage(int code, String message, Context context) {
        showError(code, message, context);
    }

    public static void showResultMessage(int code, String message, Context context) {
        showError(code, message, context);
    }

    public static void showResult(int code, String message, Context context) {
        showError(code, message, context);
    }

    public static void handleResult(int code, String message, Context context) {
        showError(code, message, context);
    }

    public static void updateStatus(int code, String message, Context context) {
        showError(code, message, context);
    }

    public static void updateProgress(int code, String message, Context context) {
        showError(code, message, context);
    }

    public static void updateLoadingDialog(int code, String message, Context context) {
        showError(code, message, context);
    }

    public static void setStatus(int code, String message, Context context) {
        showError(code, message, context);
    }

    public static void init(int code, String message, Context context) {
        showError(code, message, context);
    }

    public static void prepare(int code, String message, Context context) {
        showError(code, message, context);
    }

    public static void prepareLoading(int code, String message, Context context) {
        showError(code, message, context);
    }

    public static void showLoading(int code, String message, Context context) {
        showError(code, message, context);
    }

    public static void showLoadingDialog(int code, String message, Context context) {
        showError(code, message, context);
    }

    public static void showProgress(int code, String message, Context context) {
        showError(code, message, context);
    }

    /** General error in the last screen that showed a dialog (no context at hand). */
    public static void showGeneralError() {
        // Prefers the current activity. If both values are null, showError only closes the
        // progress dialog.
        Context context = GlobalInfo.currentActivity != null ? GlobalInfo.currentActivity : lastContext;
        // 404 with an empty message resolves to ERROR_COMMON in getMessageText.
        showError(404, "", context);
    }

    public static void showErrorDialog() {
        showGeneralError();
    }

    public static void showUnknownError() {
        showGeneralError();
    }

    /**
     * Unlike showGeneralError, this only closes the progress dialog and shows no alert.
     */
    public static void handleResponseError() {
        dismissProgressDialog();
    }

    /** Logs the exception and shows the general error when there is a screen to show it in. */
    public static void handleException(Context context, Exception e) {
        if (e != null) {
            e.printStackTrace();
        }
        // With no context no alert is possible, so only the spinner is closed.
        if (context != null) {
            showError(404, "", context);
        } else {
            dismissProgressDialog();
        }
    }

    public static void showException(Context context, Exception e) {
        handleException(context, e);
    }

    // ------------------------------------------------------------------ progress

    /**
     * Shows the progress dialog with this text; the back key closes it, and listener, when it is
     * a DialogInterface.OnCancelListener, hears that.
     */
    public static ProgressDialog showProgressDialog(String message, Context context, Object listener) {
        // The previous dialog is closed first, so progressDialog always refers to the newest one.
        dismissProgressDialog();
        // Returns null in these cases, so callers must check the result before they use it.
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return null;
        }
        lastContext = context;
        try {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage(message);
            progressDialog.setIndeterminate(true);
            // A touch outside never closes it; both branches below make it cancelable, so the back
            // key can.
            progressDialog.setCanceledOnTouchOutside(false);
            // A listener of any other type, or null, is ignored and an EmptyCancelListener is set
            // instead.
            if (listener instanceof DialogInterface.OnCancelListener) {
                progressDialog.setCancelable(true);
                progressDialog.setOnCancelListener((DialogInterface.OnCancelListener) listener);
            } else {
                progressDialog.setCancelable(true);
                progressDialog.setOnCancelListener(new EmptyCancelListener());
            }
            progressDialog.show();
        } catch (Exception e) {
            // If show fails, the error is logged and the dialog object is still kept in
            // progressDialog and returned.
            e.printStackTrace();
        }
        return progressDialog;
    }

    /**
     * Unlike the int-code overloads above, these String-message overloads really show a spinner.
     */
    public static ProgressDialog showProgress(String message, Context context, Object listener) {
        return showProgressDialog(message, context, listener);
    }

    public static ProgressDialog showLoading(String message, Context context, Object listener) {
        return showProgressDialog(message, context, listener);
    }

    public static ProgressDialog showLoadingDialog(String message, Context context, Object listener) {
        return showProgressDialog(message, context, listener);
    }

    /** Shows (true) or closes (false) the loading dialog with the standard text. */
    public static void showProgress(Context context, boolean visible) {
        if (visible) {
            // The context must not be null when visible is true, because getString is called
            // before showProgressDialog checks for null.
            showProgressDialog(context.getString(R.string.TEXT_LOADING), context, null);
        } else {
            dismissProgressDialog();
        }
    }

    public static void setLoadingVisible(Context context, boolean visible) {
        showProgress(context, visible);
    }

    public static void showEmptyState(Context context, boolean visible) {
        showProgress(context, visible);
    }

    public static void dismissProgressDialog() {
        // The try keeps an exception from dismiss from reaching the caller.
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Cleared even when dismiss threw, so the next call starts with no dialog.
        progressDialog = null;
    }

    /**
     * This method and every no-argument method below through finishErrorHandling, show and refresh
     * included, only close the progress dialog.
     */
    public static void dismissProgress() {
        dismissProgressDialog();
    }

    public static void hideProgress() {
        dismissProgressDialog();
    }

    public static void hideProgressDialog() {
        dismissProgressDialog();
    }

    public static void closeProgressDialog() {
        dismissProgressDialog();
    }

    public static void dismissLoading() {
        dismissProgressDialog();
    }

    public static void dismissLoadingDialog() {
        dismissProgressDialog();
    }

    public static void hideLoading() {
        dismissProgressDialog();
    }

    public static void dismissDialog() {
        dismissProgressDialog();
    }

    public static void hideMessage() {
        dismissProgressDialog();
    }

    public static void dismiss() {
        dismissProgressDialog();
    }

    public static void refresh() {
        dismissProgressDialog();
    }

    public static void show() {
        dismissProgressDialog();
    }

    public static void finishErrorHandling() {
        dismissProgressDialog();
    }

    // ------------------------------------------------------------------ keyboard and counters

    public static void hideKeyboard(Activity activity, boolean hide) {
        // Nothing happens when hide is false or when no view has focus, since the keyboard is
        // hidden through the focused view's window token.
        View view = activity.getCurrentFocus();
        if (hide && view != null) {
            hideKeyboard(view);
        }
    }

    public static void hideSoftKeyboard(Activity activity, boolean hide) {
        hideKeyboard(activity, hide);
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flag 0 puts no limit on the hide, so the keyboard closes even if it was opened on
            // purpose.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Keeps countView showing "length/max" of the text typed in input. */
    public static void setupCharCounter(final TextView countView, EditText input, final int max) {
        // Set once up front so a field that already holds text shows the right count: abc with max
        // 100 shows 3/100.
        countView.setText(input.getText().length() + "/" + max);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only shows the count and does not block input past max, so it can read 105/100.
                countView.setText(s.length() + "/" + max);
            }
        });
    }

    /**
     * Same as setupCharCounter; each call adds one more watcher to input.
     */
    public static void attachCounter(TextView countView, EditText input, int max) {
        setupCharCounter(countView, input, max);
    }

    public static void bindLengthCounter(TextView countView, EditText input, int max) {
        setupCharCounter(countView, input, max);
    }
}
