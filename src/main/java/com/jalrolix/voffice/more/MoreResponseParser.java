/*
 * Builds JSON request bodies for region and report calls and turns their HTTP replies into
 * ListItem results. Each parser reads the reply body as JSON and takes result.errorCode and
 * result.response. On code 200 it parses the response into a RegionList2, OrgUnitList or
 * ReportData and sets that as the item's payload. The item's position holds the status: the server
 * code as given, or 201 when anything in parsing throws. The item's state is copied from the
 * message tag, which must be a DisplayState.
 */
package com.jalrolix.voffice.more;

import android.content.Context;

import com.jalrolix.constants.RegionReportConstants;
import com.jalrolix.model.OrgUnitList;
import com.jalrolix.model.RegionList2;
import com.jalrolix.model.ReportData;
import com.jalrolix.voffice.data.DisplayState;
import com.jalrolix.voffice.data.ListItem;
import com.jalrolix.voffice.lib.api.HttpMessage;
import com.jalrolix.voffice.utils.BaseActionRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class MoreResponseParser extends BaseActionRequest {
    //region tree
    public ListItem parseAccountResponse(HttpMessage httpMessage, Context context){
        ListItem item = new ListItem();
        item.setState((DisplayState) httpMessage.getTag());
        try {
            JSONObject jsonData = new JSONObject(httpMessage.getContent());
            JSONObject result = jsonData.getJSONObject("result");
            int errorCode = result.getInt("errorCode");
            JSONObject resultData = result.getJSONObject("response");
            if (errorCode == 200) {
                // A position of 200 marks that the payload was set; every other outcome leaves the
                // payload unset.
                item.setPosition(errorCode);
                RegionList2 regionList2 = new RegionList2();
                regionList2.parseRegionTree(resultData);
                item.setPayload(regionList2);
            } else {
                item.setPosition(errorCode);
            }
        }catch (Exception e){
            // Malformed JSON, a missing result, errorCode or response, or an exception inside
            // parseRegionTree all end here as 201.
            item.setPosition(201);
        }
        return item;
    }

    /**
     * One-key body holding the parent id for the region tree request. As in every builder here, a
     * null argument leaves its key out, because JSONObject.put with a null value removes the
     * mapping.
     */
    public JSONObject buildParams(String parent) {
        JSONObject params = new JSONObject();
        try {
            params.put(RegionReportConstants.KEY_PARENT, parent);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return params;
    }

    /**
     * Two-key body; the wire names come from the RegionReportConstants keys, not from these
     * parameter names.
     */
    public JSONObject buildParams(String reportId, String fromDate) {
        JSONObject params = new JSONObject();
        try {
            params.put(RegionReportConstants.KEY_FROM_DATE, reportId);
            params.put(RegionReportConstants.KEY_DATE, fromDate);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return params;
    }

    /**
     * Four-key report body holding the to date, from date, report id and org code, each under its
     * RegionReportConstants key.
     */
    public JSONObject buildParams(String towDate, String fromDate, String reportId, String orgCode) {
        JSONObject params = new JSONObject();
        try {
            params.put(RegionReportConstants.KEY_TO_DATE, towDate);
            params.put(RegionReportConstants.KEY_FROM_DATE, fromDate);
            params.put(RegionReportConstants.KEY_REPORT_ID, reportId);
            params.put(RegionReportConstants.KEY_ORG_CODE, orgCode);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return params;
    }

    /**
     * Six-key variant of the four-key body that also carries the first-level value and the org
     * level.
     */
    public JSONObject buildParams(String towDate, String oneLevel, String fromDate
            , String reportId, String orgLevel, String orgCode) {
        JSONObject params = new JSONObject();
        try {
            params.put(RegionReportConstants.KEY_TO_DATE, towDate);
            params.put(RegionReportConstants.KEY_LEVEL_ONE, oneLevel);
            params.put(RegionReportConstants.KEY_FROM_DATE, fromDate);
            params.put(RegionReportConstants.KEY_REPORT_ID, reportId);
            params.put(RegionReportConstants.KEY_ORG_LEVEL, orgLevel);
            params.put(RegionReportConstants.KEY_ORG_CODE, orgCode);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return params;
    }

    /**
     * Seven-value request body for a print request. Arguments map to keys by position as written.
     */
    public JSONObject buildParams(String towDate, String reportId, String typePrint
            , String level2, String orgLevel, String unitCode, String subUnitCode) {
        JSONObject params = new JSONObject();
        try {
            params.put(RegionReportConstants.KEY_TO_DATE, towDate);
            // Here the report id goes under KEY_REPORT_CODE, not KEY_REPORT_ID as in the four- and
            // six-value forms.
            params.put(RegionReportConstants.KEY_REPORT_CODE, reportId);
            params.put(RegionReportConstants.KEY_PRINT_TYPE, typePrint);
            params.put(RegionReportConstants.KEY_LEVEL_TWO, level2);
            params.put(RegionReportConstants.KEY_ORG_LEVEL, orgLevel);
            params.put(RegionReportConstants.KEY_UNIT_CODE, unitCode);
            params.put(RegionReportConstants.KEY_SUB_UNIT_CODE, subUnitCode);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    //region list
    public ListItem parseFirstListResponse(HttpMessage httpMessage, Context context){
        ListItem item = new ListItem();
        item.setState((DisplayState) httpMessage.getTag());
        try {
            JSONObject jsonData = new JSONObject(httpMessage.getContent());
            JSONObject result = jsonData.getJSONObject("result");
            int errorCode = result.getInt("errorCode");
            JSONObject resultData = result.getJSONObject("response");
            if (errorCode == 200) {
                item.setPosition(errorCode);
                OrgUnitList orgUnitList = new OrgUnitList();
                // Reads the org units stored under KEY_FIRST_LIST in the response; status handling
                // matches parseAccountResponse.
                orgUnitList.parseOrgUnitsAt(resultData, RegionReportConstants.KEY_FIRST_LIST);
                item.setPayload(orgUnitList);
            } else {
                item.setPosition(errorCode);
            }
        }catch (Exception e){
            item.setPosition(201);
        }
        return item;
    }

/**
 * Same steps as parseFirstListResponse, except that the units are read from KEY_SECOND_LIST.
 */
public ListItem parseSecondListResponse(HttpMessage httpMessage, Context context){
    ListItem item = new ListItem();
    item.setState((DisplayState) httpMessage.getTag());
    try {
        JSONObject jsonData = new JSONObject(httpMessage.getContent());
        JSONObject result = jsonData.getJSONObject("result");
        int errorCode = result.getInt("errorCode");
        JSONObject resultData = result.getJSONObject("response");
        if (errorCode == 200) {
            item.setPosition(errorCode);
            OrgUnitList orgUnitList = new OrgUnitList();
            orgUnitList.parseOrgUnitsAt(resultData, RegionReportConstants.KEY_SECOND_LIST);
            item.setPayload(orgUnitList);
        } else {
            item.setPosition(errorCode);
        }
    }catch (Exception e){
        item.setPosition(201);
    }
    return item;
}

    //region items
    public ListItem parseItemResponse(HttpMessage httpMessage, Context context){
        ListItem listItem = new ListItem();
        listItem.setState((DisplayState) httpMessage.getTag());
        try {
            JSONObject jsonData = new JSONObject(httpMessage.getContent());
            JSONObject result = jsonData.getJSONObject("result");
            int errorCode = result.getInt("errorCode");
            JSONObject resultData = result.getJSONObject("response");
            if (errorCode == 200){
                listItem.setPosition(errorCode);
                ReportData reportData = new ReportData();
                // parseDetailResponse and parseSummaryResponse run the same steps, so all three
                // give a ReportData filled by parsePartFile.
                reportData.parsePartFile(resultData);
                listItem.setPayload(reportData);
            }else {
                listItem.setPosition(errorCode);
            }
        }catch (Exception e){
            listItem.setPosition(201);
        }
        return listItem;
    }

    /**
     * Same parse and status rules as parseItemResponse; a missing response object also yields 201
     * here.
     */
    public ListItem parseDetailResponse(HttpMessage httpMessage, Context context){
        ListItem listItem = new ListItem();
        listItem.setState((DisplayState) httpMessage.getTag());
        try {
            JSONObject jsonData = new JSONObject(httpMessage.getContent());
            JSONObject result = jsonData.getJSONObject("result");
            int errorCode = result.getInt("errorCode");
            JSONObject resultData = result.getJSONObject("response");
            if (errorCode == 200){
                listItem.setPosition(errorCode);
                ReportData reportData = new ReportData();
                reportData.parsePartFile(resultData);
                listItem.setPayload(reportData);
            }else {
                listItem.setPosition(errorCode);
            }
        }catch (Exception e){
            listItem.setPosition(201);
        }
        return listItem;
    }

    /**
     * Same parse and status rules as parseItemResponse, returning a ReportData payload on 200.
     */
    public ListItem parseSummaryResponse(HttpMessage httpMessage, Context context){
        ListItem listItem = new ListItem();
        listItem.setState((DisplayState) httpMessage.getTag());
        try {
            JSONObject jsonData = new JSONObject(httpMessage.getContent());
            JSONObject result = jsonData.getJSONObject("result");
            int errorCode = result.getInt("errorCode");
            JSONObject resultData = result.getJSONObject("response");
            if (errorCode == 200){
                listItem.setPosition(errorCode);
                ReportData reportData = new ReportData();
                reportData.parsePartFile(resultData);
                listItem.setPayload(reportData);
            }else {
                listItem.setPosition(errorCode);
            }
        }catch (Exception e){
            listItem.setPosition(201);
        }
        return listItem;
    }

}
