package com.jalrolix.voffice.workpersonal.createoredit;

import com.jalrolix.voffice.utils.BaseActionRequest;
import com.jalrolix.voffice.work.OrgUnit;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the parameter maps for task service calls. List values are packed as JSON arrays.
 */
public class TaskRequestBuilder extends BaseActionRequest {

  public static final String ADD_TASK_ACTION = "TaskService.addTask";
  public static final String GET_COMMANDER_ACTION = "TaskService.getListCommander";
  public static final String GET_TREE_ENFORCEMENT_ACTION = "TaskService.getTreeEnforcement";
  /**
   * This constant holds the same action string as GET_TREE_ENFORCEMENT_ACTION.
   */
  public static final String GET_TREE_ENFORCEMENT_ACTION_2 = "TaskService.getTreeEnforcement";

  /**
   * A null or empty list gives null rather than an empty array, so the listEnforcement key ends up
   * mapped to null.
   */
  private JSONArray toEnforcementArray(List paramList) {
    if ((paramList == null) || (paramList.size() == 0)) {
      return null;
    }
    JSONArray localJSONArray = new JSONArray();
    for (int i = 0; i < paramList.size(); i++) {

      SelectableItem item = (SelectableItem) paramList.get(i);
      JSONObject localJSONObject = new JSONObject();
      try {
        // Item fields are mapped by position: name becomes enforcementId, id becomes isMajor and
        // title becomes orgId.
        localJSONObject.put("enforcementId", item.getName());
        localJSONObject.put("isMajor", item.getId());
        localJSONObject.put("orgId", item.getTitle());
      } catch (JSONException localJSONException) {
        localJSONException.printStackTrace();
      }
      localJSONArray.put(localJSONObject);
    }
    return localJSONArray;
  }

  /**
   * The list must not be null; callers check this before calling.
   */
  private JSONArray toParentArray(List paramList) {
    JSONArray localJSONArray = new JSONArray();
    for (int i = 0; i < paramList.size(); i++) {

      OrgUnit localOrgUnit = (OrgUnit) paramList.get(i);
      JSONObject localJSONObject = new JSONObject();
      try {
        localJSONObject.put("parentId", localOrgUnit.getId());
        localJSONObject.put("orgLead", localOrgUnit.getOrgLead());
        localJSONObject.put("isConfig", localOrgUnit.getIsConfig());
      } catch (JSONException localJSONException) {
        localJSONException.printStackTrace();
      }
      localJSONArray.put(localJSONObject);
    }
    return localJSONArray;
  }

  /**
   * Parameters for creating a task. The actionLog, processType, taskId and parentId keys are
   * always sent as empty strings.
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
   * Optional filters are added only when not null. The keyword parameter is sent as orgParentId,
   * and str is sent as keyword.
   */
  public Map buildCommanderParams(int id, String commanderSearch, String isConfig, String orgLead, int startRecord, int pageSize, String keyword, List listParents, String str) {
    Map params = new HashMap();
    params.put("type", id);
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
    params.put("keyword", str);
    if (keyword != null) {
      params.put("orgParentId", keyword);
    }
    // The listParent key is left out entirely when the list is null or empty.
    if ((listParents != null) && (listParents.size() > 0)) {
      params.put("listParent", toParentArray(listParents));
    }
    return params;
  }

  /**
   * The page argument is sent as startRecord without any conversion.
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
   * Role lookup parameters. listParent is sent only if at least one parent was added, and type is
   * always set.
   */
  public Map buildRoleParams(List list, int id) {
    Map params = new HashMap();
    JSONArray parentArray = new JSONArray();
    try {
      if ((list != null) && (list.size() > 0)) {
        for (int i = 0; i < list.size(); i++) {
          OrgUnit localOrgUnit = (OrgUnit) list.get(i);
          JSONObject localJSONObject = new JSONObject();
          localJSONObject.put("parentId", localOrgUnit.getId());
          localJSONObject.put("roleId", localOrgUnit.getRoleId());
          parentArray.put(localJSONObject);
        }
      }
      if (parentArray.length() > 0) {
        params.put("listParent", parentArray);
      }
    } catch (JSONException localJSONException) {
      localJSONException.printStackTrace();
    }
    params.put("type", id);
    return params;
  }

  /**
   * Parameters for updating a task. The completedPercent key receives the completedPercent
   * argument.
   */
  public Map buildUpdateTaskParams(String taskName, String content, String startTime, String endTime, String taskType, String commanderId, String updateFrequency, String fieldId,
          String commandType, String taskResult, String ratingPoint, String taskType2, String status, String processType, List listEnforcement, String taskId, String completedPercent,
          String parentId) {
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
