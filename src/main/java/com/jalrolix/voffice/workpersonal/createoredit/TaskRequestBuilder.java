/*
 * Builds parameter maps for task service requests: adding and updating a task, plus list queries
 * with paging, a keyword and optional parent units. Picked people become a JSONArray of
 * enforcement objects under listEnforcement, and organisation units become parent objects under
 * listParent. Each builder returns a new HashMap, with int arguments autoboxed; absent optional
 * values are either left out or stored as null, depending on the key.
 */
package com.jalrolix.voffice.workpersonal.createoredit;

import com.jalrolix.voffice.utils.BaseActionRequest;
import com.jalrolix.voffice.work.OrgUnit;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TaskRequestBuilder extends BaseActionRequest {

  /**
   * Action names for the service calls; the two tree-enforcement constants hold the same string.
   */
  public static final String ADD_TASK_ACTION = "TaskService.addTask";
  public static final String GET_COMMANDER_ACTION = "TaskService.getListCommander";
  public static final String GET_TREE_ENFORCEMENT_ACTION = "TaskService.getTreeEnforcement";
  public static final String GET_TREE_ENFORCEMENT_ACTION_2 = "TaskService.getTreeEnforcement";

  /**
   * Maps each SelectableItem to an object whose enforcementId comes from getName, isMajor from
   * getId and orgId from getTitle; null or empty input returns null rather than an empty array, so
   * listEnforcement is then stored as null.
   */
  private JSONArray toEnforcementArray(List enforcers) {
    if ((enforcers == null) || (enforcers.size() == 0)) {
      return null;
    }
    JSONArray array = new JSONArray();
    for (int i = 0; i < enforcers.size(); i++) {

      SelectableItem item = (SelectableItem) enforcers.get(i);
      JSONObject json = new JSONObject();
      try {
        json.put("enforcementId", item.getName());
        json.put("isMajor", item.getId());
        json.put("orgId", item.getTitle());
      } catch (JSONException e) {
        // A failing put is logged, and the partly filled object is still appended.
        e.printStackTrace();
      }
      array.put(json);
    }
    return array;
  }

  /**
   * Maps each OrgUnit to parentId, orgLead and isConfig; the list must not be null, and both
   * callers pass only non-empty lists.
   */
  private JSONArray toParentArray(List parents) {
    JSONArray array = new JSONArray();
    for (int i = 0; i < parents.size(); i++) {

      OrgUnit unit = (OrgUnit) parents.get(i);
      JSONObject json = new JSONObject();
      try {
        json.put("parentId", unit.getId());
        json.put("orgLead", unit.getOrgLead());
        json.put("isConfig", unit.getIsConfig());
      } catch (JSONException e) {
        e.printStackTrace();
      }
      array.put(json);
    }
    return array;
  }

  /**
   * Sends actionLog, processType, taskId and parentId as empty strings and adds the source and
   * objectType keys; any null argument is stored as a null value.
   */
  public Map buildAddTaskParams(String taskName, String content, String startTime, String endTime, String taskType, String commanderId, String updateFrequency, String fieldId,
          String commandType, String taskResult, String ratingPoint, String taskType2, String status, String sourceId, String sourceName, String sourceType, String objectType, List listEnforcement,
          String completedPercent) {
    Map params = new HashMap();
    params.put("taskName", taskName);
    params.put("startTime", startTime);
    params.put("content", content);
    params.put("endTime", endTime);
    params.put("taskType", taskType);
    params.put("commanderId", commanderId);
    params.put("updateFrequency", updateFrequency);
    params.put("fieldId", fieldId);
    params.put("commandType", commandType);
    params.put("taskResult", taskResult);
    params.put("ratingPoint", ratingPoint);
    params.put("taskType2", taskType2);
    params.put("status", status);
    params.put("actionLog", "");
    params.put("processType", "");
    params.put("sourceId", sourceId);
    params.put("sourceName", sourceName);
    params.put("sourceType", sourceType);
    params.put("objectType", objectType);
    params.put("taskId", "");
    params.put("parentId", "");
    params.put("completedPercent", completedPercent);
    params.put("listEnforcement", toEnforcementArray(listEnforcement));
    return params;
  }

  /**
   * Optional filters are added only when not null.
   */
  public Map buildCommanderParams(int type, String commanderSearch, String isConfig, String orgLead, int startRecord, int pageSize, String orgParentId, List listParents, String keyword) {
    Map params = new HashMap();
    // type, pageSize, startRecord and keyword are always put, keyword even when it is null.
    params.put("type", type);
    if (commanderSearch != null) {
      params.put("commanderId", commanderSearch);
    }
    if (isConfig != null) {
      params.put("isConfig", isConfig);
    }
    if (orgLead != null) {
      params.put("orgLead", orgLead);
    }
    params.put("pageSize", pageSize);
    params.put("startRecord", startRecord);
    params.put("keyword", keyword);
    if (orgParentId != null) {
      params.put("orgParentId", orgParentId);
    }
    // listParent is added only for a non-empty list, in the array form built by toParentArray.
    if ((listParents != null) && (listParents.size() > 0)) {
      params.put("listParent", toParentArray(listParents));
    }
    return params;
  }

  /**
   * page is stored under startRecord with no conversion, so page 2 sends startRecord 2; listParent
   * is added only for a non-empty list.
   */
  public Map buildListParams(int type, int page, int pageSize, List parents, String keyword) {
    Map params = new HashMap();
    params.put("type", type);
    params.put("pageSize", pageSize);
    params.put("startRecord", page);
    params.put("keyword", keyword);
    if ((parents != null) && (parents.size() > 0)) {
      params.put("listParent", toParentArray(parents));
    }
    return params;
  }

  /**
   * Builds listParent from each unit's id and roleId and leaves it out when no units are given; a
   * JSONException stops the loop and is logged, listParent is then left out, and type is still
   * added after the try.
   */
  public Map buildRoleParams(List units, int type) {
    Map params = new HashMap();
    JSONArray parentArray = new JSONArray();
    try {
      if ((units != null) && (units.size() > 0)) {
        for (int i = 0; i < units.size(); i++) {
          OrgUnit unit = (OrgUnit) units.get(i);
          JSONObject json = new JSONObject();
          json.put("parentId", unit.getId());
          json.put("roleId", unit.getRoleId());
          parentArray.put(json);
        }
      }
      if (parentArray.length() > 0) {
        params.put("listParent", parentArray);
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
    params.put("type", type);
    return params;
  }

  /**
   * Parameters for updating a task. The completedPercent key receives the completedPercent
   * argument.
   */
  public Map buildUpdateTaskParams(String taskName, String content, String startTime, String endTime, String taskType, String commanderId, String updateFrequency, String fieldId,
          String commandType, String taskResult, String ratingPoint, String taskType2, String status, String processType, List listEnforcement, String taskId, String completedPercent,
          String parentId) {
    // Unlike buildAddTaskParams, processType, taskId and parentId come from the arguments, and no
    // actionLog, source or objectType keys are sent.
    Map params = new HashMap();
    params.put("taskName", taskName);
    params.put("startTime", startTime);
    params.put("content", content);
    params.put("endTime", endTime);
    params.put("taskType", taskType);
    params.put("commanderId", commanderId);
    params.put("updateFrequency", updateFrequency);
    params.put("fieldId", fieldId);
    params.put("commandType", commandType);
    params.put("taskResult", taskResult);
    params.put("ratingPoint", ratingPoint);
    params.put("taskType2", taskType2);
    params.put("status", status);
    params.put("processType", processType);
    params.put("taskId", taskId);
    params.put("parentId", parentId);
    params.put("completedPercent", completedPercent);
    params.put("listEnforcement", toEnforcementArray(listEnforcement));
    return params;
  }
}
