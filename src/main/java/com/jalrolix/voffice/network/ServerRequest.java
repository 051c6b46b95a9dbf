/*
 * Runs a request for a named action on a background AsyncTask that is given this instance, then
 * parses the response content passed to handleResponse. The JSON envelope supplies
 * result.mess.errorCode, result.mess.message and result.data, and the data is decrypted for most
 * actions. A session error redirects the user to login; otherwise a ServiceResult goes to the
 * listener under requestCode. Set the request code before executing, because the instance reads
 * action and activity from the most recent execute call when it parses.
 */
package com.jalrolix.voffice.network;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;

import com.jalrolix.activity.LoginActivity2;
import com.jalrolix.voffice.callback.ItemChangeListener;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.DialogUtils;
import com.jalrolix.voffice.utils.GlobalInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Map;

import org.json.JSONObject;

public class ServerRequest {

    /**
     * Once set, this stops delivery to the listener; the redirect to login can still happen.
     */
    private boolean cancelled = false;
    private int requestCode = -1;
    ItemChangeListener listener;
    Activity activity;
    /**
     * Thirty seconds by default; change it with setTimeoutMillis.
     */
    int timeoutMillis = 30000;
    public static final int SESSION_INVALID = 801;
    public static final int SESSION_EXPIRED = 802;
    public static String serverUrl;
    String action;

    /**
     * Appends "\n" after every line, so the input "a\nb" returns "a\nb\n". After an IOException it
     * returns whatever was read so far. The stream is closed in every case.
     */
    public static String readStream(InputStream inputStreamP) {
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStreamP));
        StringBuilder sbTemp = new StringBuilder();

        String sLine;
        try {
            while ((sLine = reader.readLine()) != null) {
                sbTemp.append(sLine + "\n");
            }
        } catch (IOException e2) {
            e2.printStackTrace();
        } finally {
            try {
                inputStreamP.close();
            } catch (IOException e3) {
                e3.printStackTrace();
            }
        }

        return sbTemp.toString();
    }

    /**
     * statusCode is not used; only the content is parsed.
     */
    final void handleResponse(int statusCode, String content) {

        parseResponse(content);
    }

    /**
     * A missing result or mess object, or a failed decryption, is caught: the data becomes "" but
     * any error code already read is kept. So errorCode 200 followed by a failed decryption still
     * delivers code 200 with empty data.
     */
    private void parseResponse(String contentP) {
        int error = 0;
        String contentResult = "";
        String message = "";
        try {
            JSONObject jsonObject = new JSONObject(contentP);
            JSONObject jsonMess = jsonObject.getJSONObject("result").getJSONObject("mess");
            if (jsonMess.has("errorCode"))
                error = jsonObject.getJSONObject("result").getJSONObject("mess").getInt("errorCode");
            if (jsonMess.has("message"))
                message = jsonObject.getJSONObject("result").getJSONObject("mess").getString("message");
            if (jsonObject.getJSONObject("result").has("data")) {
                contentResult = jsonObject.getJSONObject("result").getString("data");
                // These actions return their data unencrypted
                boolean unencrypted = (action.equalsIgnoreCase("Authenticate.CheckServerStatus")
                        || action.equalsIgnoreCase("Authenticate.getRsaKeyPublic")
                        || action.equalsIgnoreCase("Authenticate.checkLockAccountSSO"));

                // Empty data skips decryption.
                if (!unencrypted && contentResult != null && contentResult.length() > 0) {
                    // A login response is decrypted only when errorCode is 200, using the two
                    // parts of GlobalInfo.taskTitle split by CryptoHelper.SEPARATOR; any other
                    // login response keeps its data as received.
                    if (action.equals("Authenticate.login")) {
                        if (error == 200) {
                            contentResult = new CryptoHelper().decrypt(contentResult,
                                    GlobalInfo.taskTitle.split(CryptoHelper.SEPARATOR)[0],
                                    GlobalInfo.taskTitle.split(CryptoHelper.SEPARATOR)[1]);
                        }
                    } else {
                        // All other actions are decrypted with the tenant id and tenant code from
                        // GlobalInfo.
                        contentResult = new CryptoHelper().decrypt(contentResult, GlobalInfo.tenantId, GlobalInfo.tenantCode);
                    }
                }
            }
        } catch (Exception e) {
            contentResult = "";
            e.printStackTrace();
            DialogUtils.handleResponseError();
        }
        // A session error sends the user back to the login screen, except for login-related actions
        if (!action.equals("P12CertAction.cancelRegCert") && !action.equals("Authenticate.checkLockAccountSSO")
                && !action.equals("Authenticate.login") && !action.equals("staffAction.getUserInfor")
                && (error == SESSION_EXPIRED || error == SESSION_INVALID)) {
            redirectToLogin();
            // On redirect the listener never receives a result for this request.
            return;
        }


        ServiceResult result = new ServiceResult(error, message, contentResult);

        if (!cancelled && listener != null) {
            listener.onItemChanged(requestCode, result);
        }

    }

    /**
     * The static loginScreenActive flag is set before the login screen starts, so a second session
     * failure does nothing while that screen is open. The stored login state is set to false
     * first.
     */
    private void redirectToLogin() {
        if (!LoginActivity2.loginScreenActive) {
            AppUtils2.saveLoginState(activity, false);
            LoginActivity2.loginScreenActive = true;
            Intent intent = new Intent(activity.getBaseContext(), LoginActivity2.class);
            // These flags clear the existing task so the login screen starts on its own, and then
            // the current activity is finished.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra(GlobalInfo.EXIT_TIMEOUT_ACTION_KEY, -1);
            if (activity != null) {
                activity.startActivity(intent);
                activity.finish();
            }
        }
    }

    /**
     * action and activity are stored before the task starts because parseResponse reads them. On
     * Honeycomb and later the task runs on the thread pool, so several requests can be in flight
     * at once.
     */
    public AsyncTask executeRequest(Activity activityP, Map params, String action, ItemChangeListener listenerParam) {
        this.action = action;
        this.activity = activityP;
        AuthenticatedRequestTask authenticatedRequestTask = new AuthenticatedRequestTask(this, listenerParam, params, action);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            authenticatedRequestTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        } else {
            authenticatedRequestTask.execute();
        }
        return authenticatedRequestTask;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public int getTimeoutMillis() {
        return timeoutMillis;
    }

    /**
     * execute() runs the task on AsyncTask's default executor, which is serial on Honeycomb and
     * later, so these requests run one after another.
     */
    public AsyncTask executeSerial(Activity activityP, Map params, String action, ItemChangeListener listenerParam) {
        this.action = action;
        this.activity = activityP;
        EncryptedRequestTask encryptedRequestTask = new EncryptedRequestTask(this, listenerParam, params, action);
        encryptedRequestTask.execute();
        return encryptedRequestTask;
    }

    public void setTimeoutMillis(int timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    // Other names callers use for the members above.

    public AsyncTask execute(Activity activityP, Map params, String action, ItemChangeListener listenerParam) {
        return executeRequest(activityP, params, action, listenerParam);
    }

    public AsyncTask excuteRequest(Activity activityP, Map params, String action, ItemChangeListener listenerParam) {
        return executeRequest(activityP, params, action, listenerParam);
    }

    public AsyncTask send(Activity activityP, Map params, String action, ItemChangeListener listenerParam) {
        return executeRequest(activityP, params, action, listenerParam);
    }

    public AsyncTask sendRequest(Activity activityP, Map params, String action, ItemChangeListener listenerParam) {
        return executeRequest(activityP, params, action, listenerParam);
    }

    public void cancel(boolean cancelled) {
        setCancelled(cancelled);
    }

    public void a(boolean cancelled) {
        setCancelled(cancelled);
    }

    public void setRequestId(int requestCode) {
        setRequestCode(requestCode);
    }

    public void setRequestType(int requestCode) {
        setRequestCode(requestCode);
    }

    public void setTransactionCode(int requestCode) {
        setRequestCode(requestCode);
    }

    public void setTask(int requestCode) {
        setRequestCode(requestCode);
    }
}
