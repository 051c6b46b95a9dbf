/*
 * Builds the JSON request bodies for the document screens and turns HTTP replies into ListItem
 * results. Each builder makes a fresh JSONObject, fills fixed keys from the arguments and returns
 * it. The parsers all read the same envelope: a top-level "result" object holding an integer
 * "errorCode" and a "response" object. The code goes into the item's position: 200 means success,
 * any other server value is passed through, and 201 means the reply could not be parsed. On
 * success the hint carries an "OK"/"NOTOK"-style verdict or raw JSON text, and the payload carries
 * a parsed model. No state is kept between calls.
 */
package com.jalrolix.voffice.document.detail;

import android.content.Context;

import com.jalrolix.constants.DocumentFields;
import com.jalrolix.constants.UserFields;
import com.jalrolix.model.DepartTree;
import com.jalrolix.model.StaffList;
import com.jalrolix.voffice.document.DocumentItem;
import com.jalrolix.voffice.document.DocumentItemList;
import com.jalrolix.voffice.document.DocumentParams;
import com.jalrolix.voffice.lib.api.HttpMessage;
import com.jalrolix.voffice.data.DisplayState;
import com.jalrolix.voffice.data.ListItem;
import com.jalrolix.voffice.utils.BaseActionRequest;
import com.jalrolix.voffice.utils.ResponseKeys;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DocumentApi extends BaseActionRequest {
    public DocumentApi() {
    }

    /**
     * Every builder follows this shape: puts inside a try, and a JSONException is printed and
     * swallowed, so the caller still gets whatever was put before the failure. With org.json,
     * putting a null String value removes the key instead of failing, so a null argument simply
     * leaves its field out.
     */
    public JSONObject buildIdTypeRequest(String documentId, String type) {
        JSONObject json = new JSONObject();

        try {
            json.put(DocumentParams.USER_ID, documentId);
            json.put(DocumentParams.TYPE, type);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;
    }

    /**
     * Keys come from DocumentFields rather than DocumentParams. Each argument lands under the key
     * on its own line whatever the parameter is called, so check the key, not the parameter name,
     * when matching a server field.
     */
    public JSONObject buildAssignRequest(String staffId, String syncDocumentId, String docCount, String markValue) {
        JSONObject json = new JSONObject();

        try {
            json.put(DocumentFields.STAFF_ID, staffId);
            json.put(DocumentFields.DOC_SYMBOL, syncDocumentId);
            json.put(DocumentFields.DATE_TO, docCount);
            json.put(DocumentFields.MARK_VALUE, markValue);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;
    }

    public JSONObject buildDocumentIdRequest(String docId) {
        JSONObject json = new JSONObject();

        try {
            json.put(DocumentParams.RECORD_ID, docId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;
    }

    public JSONObject buildUserRequest(String userId, String staffId) {
        JSONObject json = new JSONObject();

        try {
            json.put(DocumentParams.USER_ID, userId);
            json.put(DocumentParams.STAFF_ID, staffId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;
    }

    public JSONObject buildDocumentRequest(String documentId, String staffId, String handled) {
        JSONObject json = new JSONObject();

        try {
            json.put(DocumentParams.STAFF_ID, staffId);
            json.put(DocumentParams.DOCUMENT_ID, documentId);
            json.put(DocumentParams.HANDLED, handled);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;
    }

    /**
     * Produces exactly the same body as buildTypeRequest: the single argument under
     * DocumentParams.ITEM_ID.
     */
    public JSONObject buildSimpleRequest(String documentId) {
        JSONObject json = new JSONObject();

        try {
            json.put(DocumentParams.ITEM_ID, documentId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;
    }

    public JSONObject buildTypeRequest(String documentId) {
        JSONObject json = new JSONObject();

        try {
            json.put(DocumentParams.ITEM_ID, documentId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;
    }

    /**
     * Paging is sent as caller-supplied strings under START_INDEX and PAGE_LENGTH.
     * buildDepartmentRequest and buildPagedRequest use START_RECORD and PAGE_SIZE instead, so the
     * endpoints expect different paging keys. The user key comes from UserFields, not
     * DocumentParams.
     */
    public JSONObject buildApprovalRequest(String documentId, String userId, String startRecord, String pageSize) {
        JSONObject json = new JSONObject();

        try {
            json.put(DocumentParams.DOCUMENT_ID, documentId);
            json.put(UserFields.USER_ID, userId);
            json.put(DocumentParams.START_INDEX, startRecord);
            json.put(DocumentParams.PAGE_LENGTH, pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;
    }

    public JSONObject buildLookupRequest(String userId) {
        JSONObject json = new JSONObject();

        try {
            json.put(DocumentParams.STAFF_ID, userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;
    }

    public JSONObject buildCodeRequest(String code) {
        JSONObject json = new JSONObject();

        try {
            json.put(DocumentParams.DOCUMENT_ID, code);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;
    }

    public JSONObject buildLinkedRequest(String docId, String staffId, String startRecord, String pageSize) {
        JSONObject json = new JSONObject();

        try {
            json.put(DocumentParams.DOCUMENT_ID, docId);
            json.put(DocumentParams.STAFF_ID, staffId);
            json.put(DocumentParams.START_INDEX, startRecord);
            json.put(DocumentParams.PAGE_LENGTH, pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;
    }

    public JSONObject buildRecipientRequest(String docId, String staffId) {
        JSONObject json = new JSONObject();

        try {
            json.put(DocumentParams.DOCUMENT_ID, docId);
            json.put(DocumentParams.STAFF_ID, staffId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;
    }

    /**
     * The second argument is written under DOCUMENT_ID and the first under PARENT_ID.
     * buildTypeAndGroupRequest has the same layout but with ITEM_ID as the first key.
     */
    public JSONObject buildParentRequest(String docId, String docType) {
        JSONObject json = new JSONObject();

        try {
            json.put(DocumentParams.PARENT_ID, docId);
            json.put(DocumentParams.DOCUMENT_ID, docType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;
    }

    public JSONObject buildTypeAndGroupRequest(String docId, String docType) {
        JSONObject json = new JSONObject();

        try {
            json.put(DocumentParams.ITEM_ID, docId);
            json.put(DocumentParams.DOCUMENT_ID, docType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;
    }

    /**
     * Unlike the other builders, keys here are string literals. startRecord and pageSize go in as
     * JSON numbers (0, 100), not strings, while isLeader is the string "true". The request is
     * therefore always the first page of at most 100 entries.
     */
    public JSONObject buildGroupLeaderRequest(String docId) {
        JSONObject json = new JSONObject();

        try {
            json.put("groupId", docId);
            json.put("isLeader", "true");
            json.put("startRecord", 0);
            json.put("pageSize", 100);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;
    }

    /**
     * The userId argument is sent under UserFields.UNIT_ID, and paging uses START_RECORD/PAGE_SIZE
     * as caller-supplied strings.
     */
    public JSONObject buildDepartmentRequest(String docType, String userId, String startRecord, String pageSize) {
        JSONObject json = new JSONObject();

        try {
            json.put(DocumentParams.DOCUMENT_ID, docType);
            json.put(UserFields.UNIT_ID, userId);
            json.put(DocumentParams.START_RECORD, startRecord);
            json.put(DocumentParams.PAGE_SIZE, pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;
    }

    /**
     * Always asks for one fixed page. Start, size and mode are sent as the strings "0", "5000" and
     * "1", not as numbers, so an entry beyond the 5000th is never requested.
     */
    public JSONObject buildPagedRequest(String docId, String userId) {
        JSONObject json = new JSONObject();

        try {
            json.put(DocumentParams.DOCUMENT_ID, docId);
            json.put(DocumentParams.STAFF_ID, userId);
            json.put(DocumentParams.START_RECORD, String.valueOf(0));
            json.put(DocumentParams.PAGE_SIZE, String.valueOf(5000));
            json.put(DocumentParams.MODE, String.valueOf(1));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;
    }

    /**
     * Parses a reply whose response object is a tree for DepartTree. For example,
     * {"result":{"errorCode":200,"response":{...}}} gives position 200, a DepartTree payload, and
     * the response JSON text as the hint.
     */
    public ListItem parseDocumentObject(HttpMessage msg, Context ctx) {
        ListItem item = new ListItem();

        try {
            JSONObject jsonState = new JSONObject(msg.content());
            JSONObject jsonResponse = jsonState.getJSONObject("result");
            int state = jsonResponse.getInt("errorCode");
            // The response object is fetched before the status is checked. A non-200 reply that
            // has no "response" object therefore throws and ends up as 201 rather than the
            // server's code.
            JSONObject jsonItems = jsonResponse.getJSONObject("response");
            if (state == 200) {
                item.setPosition(state);
                DepartTree depart = new DepartTree();
                depart.parseTree(jsonItems);
                item.setPayload(depart);
                item.setHint(jsonItems.toString());
            } else {
                item.setPosition(state);
            }
        } catch (Exception e) {
            // Malformed JSON, a missing key, or an exception thrown inside parseTree all collapse
            // to 201 with no payload and no hint.
            item.setPosition(201);
        }

        return item;
    }

    /**
     * Reduces an action reply to a verdict. With errorCode 200, a response field "result" equal to
     * 1 gives the hint "OK" and any other value gives "NOTOK". For a non-200 code only the
     * position is set. A failure gives 201 with the exception message as the hint.
     */
    public ListItem parseActionResult(HttpMessage msg, Context ctx) {
        ListItem item = new ListItem();

        try {
            JSONObject jsonState = new JSONObject(msg.content());
            JSONObject jsonResponse = jsonState.getJSONObject("result");
            int state = jsonResponse.getInt("errorCode");
            JSONObject jsonItems = jsonResponse.getJSONObject("response");
            int resultCode = 0;

            // Inner guard: a missing or non-numeric "result" leaves resultCode at 0. The reply
            // then reads as "NOTOK" instead of a parse failure, so the server's 200 is still
            // reported.
            try {
                resultCode = jsonItems.getInt("result");
            } catch (Exception ignored) {
            }

            if (state == 200) {
                item.setPosition(state);
                item.setHint(resultCode == 1 ? "OK" : "NOTOK");
            } else {
                item.setPosition(state);
            }
        } catch (Exception e) {
            item.setPosition(201);
            item.setHint(e.getMessage());
        }

        return item;
    }

    /**
     * Same mapping as parseActionResult: 200 with result 1 gives "OK", 200 with anything else
     * gives "NOTOK", and a parse failure gives 201 plus the message.
     */
    public ListItem parseConfirmResult(HttpMessage msg, Context ctx) {
        ListItem item = new ListItem();

        try {
            JSONObject jsonState = new JSONObject(msg.content());
            JSONObject jsonResponse = jsonState.getJSONObject("result");
            int state = jsonResponse.getInt("errorCode");
            JSONObject jsonItems = jsonResponse.getJSONObject("response");
            int resultCode = 0;

            try {
                resultCode = jsonItems.getInt("result");
            } catch (Exception ignored) {
            }

            if (state == 200) {
                item.setPosition(state);
                item.setHint(resultCode == 1 ? "OK" : "NOTOK");
            } else {
                item.setPosition(state);
            }
        } catch (Exception e) {
            item.setPosition(201);
            item.setHint(e.getMessage());
        }

        return item;
    }

    /**
     * Same mapping as parseActionResult; kept as a separate entry point for approval replies.
     */
    public ListItem parseApprovalResult(HttpMessage msg, Context ctx) {
        ListItem item = new ListItem();

        try {
            JSONObject jsonState = new JSONObject(msg.content());
            JSONObject jsonResponse = jsonState.getJSONObject("result");
            int state = jsonResponse.getInt("errorCode");
            JSONObject jsonItems = jsonResponse.getJSONObject("response");
            int resultCode = 0;

            try {
                resultCode = jsonItems.getInt("result");
            } catch (Exception ignored) {
            }

            if (state == 200) {
                item.setPosition(state);
                item.setHint(resultCode == 1 ? "OK" : "NOTOK");
            } else {
                item.setPosition(state);
            }
        } catch (Exception e) {
            item.setPosition(201);
            item.setHint(e.getMessage());
        }

        return item;
    }

    /**
     * Reads the counter "resultUpdateDocProcessing" instead of "result", and any positive value
     * counts as success. For example, errorCode 200 with a counter of 3 gives "OK", and a counter
     * of 0 gives "NOTOK".
     */
    public ListItem parseUpdateResult(HttpMessage msg, Context ctx) {
        ListItem item = new ListItem();

        try {
            JSONObject jsonState = new JSONObject(msg.content());
            JSONObject jsonResponse = jsonState.getJSONObject("result");
            int state = 0;
            int resultCode = 0;

            if (jsonResponse != null) {
                JSONObject jsonItems = jsonResponse.getJSONObject("response");
                // If either errorCode or the counter is missing or non-numeric, state is forced to
                // 201. The outcome is then reported as a parse failure with no hint, not as
                // "NOTOK".
                try {
                    state = jsonResponse.getInt("errorCode");
                    resultCode = jsonItems.getInt("resultUpdateDocProcessing");
                } catch (Exception e) {
                    state = 201;
                }
            }

            if (state == 200) {
                item.setPosition(state);
                item.setHint(resultCode > 0 ? "OK" : "NOTOK");
            } else {
                item.setPosition(state);
            }
        } catch (Exception e) {
            item.setPosition(201);
            item.setHint(e.getMessage());
        }

        return item;
    }

    /**
     * Three-way verdict on the "result" field when errorCode is 200: 1 gives "OK", 2 gives
     * "NOCONFIG", and anything else (including a missing field, which reads as 0) gives "NOTOK".
     */
    public ListItem parseResultCode(HttpMessage msg, Context ctx) {
        ListItem item = new ListItem();

        try {
            JSONObject jsonState = new JSONObject(msg.content());
            JSONObject jsonResponse = jsonState.getJSONObject("result");
            int state = jsonResponse.getInt("errorCode");
            JSONObject jsonItems = jsonResponse.getJSONObject("response");
            int resultCode = 0;

            try {
                resultCode = jsonItems.getInt("result");
            } catch (Exception ignored) {
            }

            if (state == 200) {
                item.setPosition(state);
                item.setHint(resultCode == 1 ? "OK" : (resultCode == 2 ? "NOCONFIG" : "NOTOK"));
            } else {
                item.setPosition(state);
            }
        } catch (Exception e) {
            item.setPosition(201);
            item.setHint(e.getMessage());
        }

        return item;
    }

    /**
     * Same mapping as parseActionResult: 1 is "OK" and every other value is "NOTOK".
     */
    public ListItem parseOkOrNotOk(HttpMessage msg, Context ctx) {
        ListItem item = new ListItem();

        try {
            JSONObject jsonState = new JSONObject(msg.content());
            JSONObject jsonResponse = jsonState.getJSONObject("result");
            int state = jsonResponse.getInt("errorCode");
            JSONObject jsonItems = jsonResponse.getJSONObject("response");
            int resultCode = 0;

            try {
                resultCode = jsonItems.getInt("result");
            } catch (Exception ignored) {
            }

            if (state == 200) {
                item.setPosition(state);
                item.setHint(resultCode == 1 ? "OK" : "NOTOK");
            } else {
                item.setPosition(state);
            }
        } catch (Exception e) {
            item.setPosition(201);
            item.setHint(e.getMessage());
        }

        return item;
    }

    /**
     * Parses a staff/document listing into a StaffList payload. As in parseDocumentObject,
     * "response" is read before "errorCode", so a reply without it reports 201 whatever its code.
     */
    public ListItem parseDocumentGroup(HttpMessage msg, Context ctx) {
        ListItem item = new ListItem();

        try {
            JSONObject jsonState = new JSONObject(msg.content());
            JSONObject jsonResponse = jsonState.getJSONObject("result");
            JSONObject jsonItems = jsonResponse.getJSONObject("response");
            int state = jsonResponse.getInt("errorCode");
            if (state == 200) {
                item.setPosition(state);
                StaffList list = new StaffList();
                list.parseStaffDocs(jsonItems);
                item.setPayload(list);
            } else {
                item.setPosition(state);
            }
        } catch (Exception e) {
            item.setPosition(201);
        }

        return item;
    }

    /**
     * On 200, the response object is handed to DocumentItemList.parseItems and the filled list
     * becomes the payload. An exception from parseItems also yields 201.
     */
    public ListItem parseDocumentItem(HttpMessage msg, Context ctx) {
        ListItem item = new ListItem();

        try {
            JSONObject jsonState = new JSONObject(msg.content());
            JSONObject jsonResponse = jsonState.getJSONObject("result");
            int state = jsonResponse.getInt("errorCode");
            JSONObject jsonItems = jsonResponse.getJSONObject("response");
            if (state == 200) {
                item.setPosition(state);
                DocumentItemList list = new DocumentItemList();
                list.parseItems(jsonItems);
                item.setPayload(list);
            } else {
                item.setPosition(state);
            }
        } catch (Exception e) {
            item.setPosition(201);
        }

        return item;
    }

    /**
     * Envelope keys come from ResponseKeys instead of literals. The payload is whatever
     * DocumentItem.parseList returns for the response object, not the DocumentItem instance
     * itself.
     */
    public ListItem parseNestedObject(HttpMessage msg, Context ctx) {
        ListItem item = new ListItem();

        try {
            JSONObject jsonState = new JSONObject(msg.content());
            JSONObject jsonResponse = jsonState.getJSONObject(ResponseKeys.resultKey);
            int state = jsonResponse.getInt(ResponseKeys.errorCodeKey);
            JSONObject jsonItems = jsonResponse.getJSONObject(ResponseKeys.responseKey);
            if (state == 200) {
                item.setPosition(state);
                item.setPayload(new DocumentItem().parseList(jsonItems));
            } else {
                item.setPosition(state);
            }
        } catch (Exception e) {
            item.setPosition(201);
        }

        return item;
    }

    /**
     * Returns the raw response JSON text as the hint instead of parsing it into a model, and
     * carries the request's DisplayState through to the result.
     */
    public ListItem parseDetailResponse(HttpMessage msg, Context ctx) {
        ListItem item = new ListItem();
        // The tag cast sits outside the try. A tag of another type throws ClassCastException to
        // the caller instead of producing 201, while a null tag simply gives a null state.
        DisplayState state = (DisplayState) msg.getTag();
        item.setState(state);

        try {
            JSONObject jsonState = new JSONObject(msg.content());
            JSONObject jsonResponse = jsonState.getJSONObject("result");
            JSONObject jsonItems = jsonResponse.getJSONObject("response");
            int errorCode = jsonResponse.getInt("errorCode");
            // Position is set before the branch, so both paths already hold the server's code. The
            // else branch only sets the same value again.
            item.setPosition(errorCode);
            if (errorCode == 200) {
                item.setHint(jsonItems.toString());
            } else {
                item.setPosition(errorCode);
            }
        } catch (Exception e) {
            item.setPosition(201);
            item.setHint(e.getMessage());
        }

        return item;
    }

    /**
     * startRecord and listStatusAdd are sent only when non-empty, so an empty string omits the key
     * entirely. A null for either throws NullPointerException from length(), which the
     * JSONException catch does not cover. The other fields are always sent, and the value under
     * DOC_SYMBOL comes from signJS.
     */
    public JSONObject buildDocumentSearchRequest(String startRecord, String pageSize, String docInt, String msgId, String funUserSelected, String signJS, String listStatusRemove, String listStatusAdd) {
        JSONObject json = new JSONObject();

        try {
            if (startRecord.length() > 0) {
                json.put(DocumentFields.START_RECORD, startRecord);
            }

            json.put(DocumentFields.PAGE_SIZE, pageSize);
            json.put(DocumentFields.DOC_ID, docInt);
            json.put(DocumentFields.MSG_ID, msgId);
            json.put(DocumentFields.FUN_USER_SELECTED, funUserSelected);
            json.put(DocumentFields.DOC_SYMBOL, signJS);
            json.put(DocumentFields.LIST_STATUS_REMOVE, listStatusRemove);
            if (listStatusAdd.length() > 0) {
                json.put(DocumentFields.LIST_STATUS_ADD, listStatusAdd);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;
    }

    /**
     * Builds the same seven-key body as buildDocumentSendRequest. All values are passed through
     * unchanged, including empty strings.
     */
    public JSONObject buildDocumentUpdateRequest(String startRecord, String pageSize, String docId, String sh, String msgStatus, String dateFrom, String dateTo) {
        JSONObject json = new JSONObject();

        try {
            json.put(DocumentFields.START_RECORD, startRecord);
            json.put(DocumentFields.PAGE_SIZE, pageSize);
            json.put(DocumentFields.DOC_ID, docId);
            json.put(DocumentFields.DOC_SYMBOL, sh);
            json.put(DocumentFields.MSG_STATUS, msgStatus);
            json.put(DocumentFields.DATE_FROM, dateFrom);
            json.put(DocumentFields.DATE_TO, dateTo);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;
    }

    public JSONObject buildDocumentSendRequest(String startRecord, String pageSize, String docId, String sh, String msgStatus, String dateFrom, String dateTo) {
        JSONObject json = new JSONObject();

        try {
            json.put(DocumentFields.START_RECORD, startRecord);
            json.put(DocumentFields.PAGE_SIZE, pageSize);
            json.put(DocumentFields.DOC_ID, docId);
            json.put(DocumentFields.DOC_SYMBOL, sh);
            json.put(DocumentFields.MSG_STATUS, msgStatus);
            json.put(DocumentFields.DATE_FROM, dateFrom);
            json.put(DocumentFields.DATE_TO, dateTo);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;
    }

    /**
     * Maps twenty arguments one-to-one onto DocumentFields keys. Argument order must match the
     * parameter list exactly, since every value is a String and the compiler cannot catch a
     * swapped pair.
     */
    public JSONObject buildFullDocumentRequest(String code, String name, String number, String arrivalNumber, String syncLevel, String syncUrgency, String areaLevel, String semiDayTimeRead, String docKey, String status, String groupLevel, String departLevel, String distributionNumber, String fileSync, String docCountKey, String docDayTimeRead, String conclusionKey, String docNumberRead, String docNumberAllowRead, String errorCodeKey) {
        JSONObject json = new JSONObject();

        try {
            json.put(DocumentFields.CODE, code);
            json.put(DocumentFields.NAME, name);
            json.put(DocumentFields.NUMBER, number);
            json.put(DocumentFields.ARRIVAL_NUMBER, arrivalNumber);
            json.put(DocumentFields.SYNC_LEVEL, syncLevel);
            json.put(DocumentFields.SYNC_URGENCY, syncUrgency);
            json.put(DocumentFields.AREA_LEVEL, areaLevel);
            json.put(DocumentFields.SEMI_DAY_TIME_READ, semiDayTimeRead);
            json.put(DocumentFields.DOC_KEY, docKey);
            json.put(DocumentFields.STATUS, status);
            json.put(DocumentFields.GROUP_LEVEL, groupLevel);
            json.put(DocumentFields.DEPART_LEVEL, departLevel);
            json.put(DocumentFields.DISTRIBUTION_NUMBER, distributionNumber);
            json.put(DocumentFields.FILE_SYNC, fileSync);
            json.put(DocumentFields.DOC_COUNT, docCountKey);
            json.put(DocumentFields.DOC_DAY_TIME_READ, docDayTimeRead);
            json.put(DocumentFields.CONCLUSION, conclusionKey);
            json.put(DocumentFields.DOC_NUMBER_READ, docNumberRead);
            json.put(DocumentFields.DOC_NUMBER_ALLOW_READ, docNumberAllowRead);
            json.put(DocumentFields.ERROR_CODE, errorCodeKey);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;
    }

    /**
     * Returns a raw Map rather than JSON, with mixed value types: "type" and "strSearch" are
     * Strings, while startRecord 0 and pageSize 10000 are Integers. Any consumer must accept both
     * types. The search text is always empty, so only the source id narrows the result.
     */
    public Map buildSearchParams(String source) {
        Map params = new HashMap();
        params.put("sysOrgId", source);
        params.put("type", "2");
        params.put("startRecord", 0);
        params.put("pageSize", 10000);
        params.put("strSearch", "");
        return params;
    }
}
