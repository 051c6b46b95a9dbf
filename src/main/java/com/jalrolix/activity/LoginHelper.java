/*
 * Parses a login reply into a ListItem and builds the login request body. The parser reads
 * result.errorCode and result.response and copies many response fields into static GlobalInfo
 * fields and ApiSession.sessionId as side effects. It marks the item's position 200 with a
 * UserProfile payload on success, or 201 otherwise. When the reply carries passwordBlacklist, the
 * context is cast to Activity.
 */
package com.jalrolix.activity;

import android.app.Activity;
import android.content.Context;
import android.util.Base64;

import com.jalrolix.model.UserProfile;
import com.jalrolix.voffice.data.DisplayState;
import com.jalrolix.voffice.data.ListItem;
import com.jalrolix.voffice.lib.api.ApiSession;
import com.jalrolix.voffice.lib.api.HttpMessage;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.BaseActionRequest;
import com.jalrolix.voffice.utils.GlobalInfo;

import org.json.JSONObject;

public class LoginHelper extends BaseActionRequest {

    public ListItem parseLoginResponse(HttpMessage response, Context context) {
        ListItem item = new ListItem();
        // The tag is cast to DisplayState outside the try, so a tag of another type throws
        // ClassCastException to the caller.
        item.setState((DisplayState) response.getTag());

        try {
            JSONObject root = new JSONObject(response.getContent());
            JSONObject result = root.getJSONObject("result");
            int errorCode = result.getInt("errorCode");
            JSONObject data = result.getJSONObject("response");
            long userId;

            try {
                // A missing or non-numeric userId becomes 0, which later forces the 201 path
                // instead of ending the parse early.
                userId = Long.parseLong(data.getString("userId"));
            } catch (Exception e) {
                e.printStackTrace();
                userId = 0;
            }

            if (data.has("jobTitle")) GlobalInfo.sessionId = data.getString("jobTitle");

            // Reset before the loop so that group ids from an earlier login are never appended to.
            GlobalInfo.authToken = "";

            // Each lstGroupId entry is followed by a comma, e.g. ["5","9"] gives "5,9,". If
            // lstGroupId is absent, getJSONArray throws and the outer catch sets 201.
            if (data.getJSONArray("lstGroupId").length() > 0) {
                try {
                    for (int i = 0; i < data.getJSONArray("lstGroupId").length(); i++) {

                        GlobalInfo.authToken = GlobalInfo.authToken
                                + data.getJSONArray("lstGroupId").getString(i) + ",";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else GlobalInfo.authToken = "";

            // sortMode becomes -1 when isChangePass is absent.
            if (data.has("isChangePass")) GlobalInfo.sortMode = data.getInt("isChangePass");
            else GlobalInfo.sortMode = -1;

            // filterText falls back to the string "0" when identification is missing.
            GlobalInfo.filterText = data.has("identification") ? data.getString("identification") : "0";

            if (data.has("passwordBlacklist")) {
                String bList = data.getString("passwordBlacklist");
                AppUtils2.saveString((Activity) context, "BLACK_LIST", bList);
            }

            // sessionId is required: if it is absent, getString throws, the parse ends as 201 and
            // the optional fields below are left unchanged.
            String sessionId = data.getString("sessionId");

            // Success needs both errorCode 200 and a positive userId; e.g. code 200 with userId
            // "abc" (parsed to 0) still yields 201. UserProfile receives the whole result object,
            // not only the response object.
            if (errorCode == 200 && userId > 0) {
                ApiSession.sessionId = sessionId;
                item.setPosition(200);
                UserProfile user = new UserProfile();
                user.parseResponse(result);
                item.setPayload(user);
            } else {
                item.setPosition(201);
            }

            // These fields are copied whenever they are present, whether or not the login
            // succeeded.
            if (data.has("strPublicKeyRsa")) GlobalInfo.refreshToken = data.getString("strPublicKeyRsa");
            if (data.has("strKeyAes")) GlobalInfo.tenantId = data.getString("strKeyAes");
            if (data.has("sessionId20")) GlobalInfo.tenantName = data.getString("sessionId20");
            if (data.has("strKeyViAes")) GlobalInfo.tenantCode = data.getString("strKeyViAes");
            if (data.has("isLoginSSO")) GlobalInfo.listMode = data.getString("isLoginSSO");

        } catch (Exception e) {
            // Any JSON error, such as a missing result, errorCode or response, yields 201; static
            // fields set before the failure keep their new values.
            item.setPosition(201);
        }

        return item;
    }

    /**
     * The key is UTF-8 encoded and then Base64 encoded with DEFAULT flags, which add a trailing
     * newline, before it is sent as vof2key; token goes out under language.
     */
    public JSONObject buildLoginRequest(String username, String password, String token, String deviceToken, String key) {
        JSONObject root = new JSONObject();

        try {
            byte[] bytes = key.getBytes("UTF-8");
            String encodedKey = Base64.encodeToString(bytes, Base64.DEFAULT);

            root.put("loginName", username);
            root.put("password", password);
            root.put("language", token);
            root.put("isTask", 1);
            root.put("vof2key", encodedKey);
        } catch (Exception e) {
            // On failure the partly filled object is returned; e.g. a null key fails before any
            // field is put, giving an empty object.
            e.printStackTrace();
        }

        return root;
    }
}
