/*
 * Builds parameter maps for template actions, sends add and list requests through ServerRequest,
 * and reads the server's answers. A request's result arrives later at the given ItemChangeListener
 * together with the request code the caller chose. The caller then passes that ServiceResult to
 * handleSaveResponse or parseTemplateList. A request type of "sign" is sent as tempType "0", and
 * any other type is sent as "1".
 */
package com.jalrolix.templatecomment;

import android.app.Activity;
import android.widget.Toast;

import com.jalrolix.voffice.callback.ItemChangeListener;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.network.ServerRequest;
import com.jalrolix.voffice.network.ServiceResult;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.DialogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TemplateApi {
    /**
     * Action names sent to ServerRequest.executeRequest; in this class only getListAction and
     * addAction are sent.
     */
    public static String getListAction = "tempAction.getListTemplate";
    public static String addAction = "tempAction.addTemplate";
    public static String editAction = "tempAction.editTemplate";
    public static String deleteAction = "tempAction.deleteListTemplate";
    public static String updateIndexAction = "tempAction.updateIndexTemplate";

    /**
     * Callers in this class pass "0" for the sign type and "1" for any other type.
     */
    public Map buildTypeParams(String type) {
        Map params = new HashMap();
        params.put("tempType", type);
        return params;
    }


    public Map buildNameTypeParams(String name, String type) {
        Map params = new HashMap();
        params.put("tempName", name);
        params.put("tempType", type);
        return params;
    }

    /**
     * Both indexes are stored as boxed Integers under tempCurIndex and tempNewIndex.
     */
    public Map buildIndexParams(String type, String id, int currentIndex, int newIndex) {
        Map params = new HashMap();
        params.put("tempType", type);
        params.put("tempId", id);
        params.put("tempCurIndex", currentIndex);
        params.put("tempNewIndex", newIndex);
        return params;
    }

    public Map buildIdNameTypeParams(String id, String name, String type) {
        Map params = new HashMap();
        params.put("tempId", id);
        params.put("tempName", name);
        params.put("tempType", type);
        return params;
    }
    /**
     * Only selected items are added, each as {"tempId": id}, and the JSONArray object itself goes
     * under listTemplate. For three items with only the second selected, the array holds one
     * object; with none selected it is empty. requestType is stored unchanged.
     */
    public Map buildSyncParams(List<TemplateItem> items, String requestType) {
        Map params = new HashMap();
        JSONArray json = new JSONArray();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isSelected() == true) {
                JSONObject jsonParam = new JSONObject();
                try {
                    jsonParam.put("tempId", items.get(i).getId());
                    json.put(jsonParam);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        params.put("tempType", requestType);
        params.put("listTemplate", json);
        return params;
    }
    /**
     * The item's name is trimmed, so it must not be null. The server's answer reaches the listener
     * with requestCode and can be passed to handleSaveResponse.
     */
    public void requestSaveTemplate(TemplateItem templateItem, int requestCode, Activity activity, ItemChangeListener listener, String requestType) {
        ServerRequest request = new ServerRequest();
        request.setRequestCode(requestCode);
        Map params;
        if (AppUtils2.equalsIgnoreCaseText(requestType, "sign")) {
            params = new TemplateApi().buildNameTypeParams(templateItem.getName().trim(), "0");
        } else {
            params = new TemplateApi().buildNameTypeParams(templateItem.getName().trim(), "1");
        }
        request.executeRequest(activity, params, addAction, listener);
    }
    /**
     * The returned data is a JSON array that parseTemplateList turns into TemplateItem objects.
     */
    public void requestTemplateList(int requestCode, String requestType, Activity context, ItemChangeListener listener) {
        ServerRequest request = new ServerRequest();
        request.setRequestCode(requestCode);
        Map params;
        if (AppUtils2.equalsIgnoreCaseText(requestType, "sign")) {
            params = new TemplateApi().buildTypeParams("0");
        } else {
            params = new TemplateApi().buildTypeParams("1");
        }
        request.executeRequest(context, params, getListAction, listener);
    }
    /**
     * Every item is added whether or not it is selected. The array is stored as its JSON string,
     * and requestType is written as given.
     */
    public Map buildDeleteParams(List<TemplateItem> listTemplate, String requestType) {
        Map params = new HashMap();
        params.put("tempType", requestType);
        JSONArray jsonArr = new JSONArray();
        for (int i = 0; i < listTemplate.size(); i++) {

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("tempName ", listTemplate.get(i).getName());
                jsonArr.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        params.put("listTemplate", jsonArr.toString());
        return params;
    }
    /**
     * Returns true only when the code is 200 and the data parses to an id of zero or more; in that
     * case it shows the success toast. Every other outcome shows one failure toast and returns
     * false. For example, code 200 with data "-3" gives max_template, and code 700 gives
     * template_exist.
     */
    public boolean handleSaveResponse(ServiceResult result, Activity context) {
        int code = result.getCode();
        String message;
        switch (code) {
            case 200:
                String tempId = result.getData();
                // Stays -1 when the data is not a number, so such data falls through to the
                // generic failure message.
                int tempIdValue = -1;
                try {
                    tempIdValue = Integer.parseInt(tempId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (tempIdValue >= 0) {
                    Toast.makeText(context,
                            context.getResources().getString(R.string.save_to_template_success),
                            Toast.LENGTH_LONG).show();
                    return true;
                } else {
                    if (tempIdValue == -2) {
                        message = context.getResources().getString(
                                R.string.template_exist);
                    } else if (tempIdValue == -3) {
                        message = context.getResources().getString(
                                R.string.max_template);
                    } else {
                        message = context.getResources().getString(
                                R.string.save_to_template_unsuccess);
                    }
                }
                break;
            case 700:
                message = context.getResources().getString(
                        R.string.template_exist);
                break;
            case 701:
                message = context.getResources().getString(
                        R.string.max_template);
                break;
            default:
                message = context.getResources().getString(
                        R.string.save_to_template_unsuccess);
                break;
        }
        // Reached only on failure, because the success path has already returned.
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        return false;

    }

    /**
     * A non-200 code shows an error dialog and returns an empty list. Data that is not a JSON
     * array also gives an empty list. An element whose field has the wrong JSON type throws a
     * JSONException and is skipped, while a field that is absent keeps its default ("" or 0).
     */
    public  List parseTemplateList(ServiceResult result, Activity activity){
        ArrayList listTemplate = new ArrayList<>();
        if (result.getCode() == 200) {
            JSONArray data = null;
            try {
                data = new JSONArray(result.getData());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (data == null) {
                return listTemplate;
            }
            for (int i = 0; i < data.length(); i++) {
                JSONObject template = null;
                try {
                    template = (JSONObject) data.get(i);
                    String id = "";
                    String name = "";
                    int index = 0;
                    int createBy = 0;
                    if (template.has("tempId")) {
                        id = template.getString("tempId");
                    }
                    if (template.has("tempName")) {
                        name = template.getString("tempName");
                    }
                    if (template.has("tempIndex")) {
                        index = template.getInt("tempIndex");
                    }
                    if (template.has("createBy")) {
                        createBy = template.getInt("createBy");
                    }
                    // Parsed items always start unselected.
                    listTemplate.add(new TemplateItem(name, false, id,index,createBy));

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }else{
            // The dialog always receives 404, whatever code the server returned.
            DialogUtils.showErrorDialog(404,"",activity);
        }
        return listTemplate;
    }
}
