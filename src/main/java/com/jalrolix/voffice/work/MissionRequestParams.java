/*
 * Holds server action names for mission screens and builds the parameter maps sent with them. Each
 * builder creates a new HashMap on every call and stores the given strings under fixed keys.
 * Callers can therefore change a returned map without affecting any other call. Values go in
 * exactly as given, and HashMap also accepts null values.
 */
package com.jalrolix.voffice.work;

import java.util.HashMap;
import java.util.Map;

import com.jalrolix.voffice.utils.BaseActionRequest;

public class MissionRequestParams extends BaseActionRequest {
    /**
     * Action names handed to the server request next to a parameter map. Most are in the
     * missionAction namespace; GET_SOURCE_MAP_MISSION uses Meeting and GET_LIST_TASK_FROM_MISSION
     * uses taskAction.
     */
    public final static String GET_MISSION_DETAIL = "missionAction.getMissionDetail";

    public final static String GET_LIST_FILE_ATTACHMENT = "missionAction.getListFileAttachment";

    public final static String GET_MISSION_PROCESS_HISTORY = "missionAction.getMissionProcessHistory";

    public final static String GET_LIST_MISSION_LOG = "missionAction.getListMissionLog";

    public final static String GET_LAST_PROCESS_OF_SUB_MISSIONS = "missionAction.getLastMissionProcessOfSubMissions";

    public final static String GET_LIST_COMBINATION_ORG = "missionAction.getListCombinationOrg";

    public final static String GET_LIST_TRANSFERRED_MISSION = "missionAction.getListTransferredMission";

    public final static String UPDATE_PROCESS = "missionAction.updateProcess";

    public final static String GET_SOURCE_MAP_MISSION = "Meeting.getSourceMapMission";

    public static final String GET_LIST_TASK_FROM_MISSION = "taskAction.getListTaskFromMission";


    /**
     * Map with a single missionId entry.
     */
    public Map buildMissionIdParams(String missionId) {
        Map parameterMap = new HashMap();
        parameterMap.put("missionId", missionId);
        return parameterMap;
    }

    /**
     * Puts missionId and language; buildMissionLanguageMapParams builds an identical map.
     */
    public Map buildMissionLanguageParams(String missionId, String language) {
        Map parameterMap = new HashMap();
        parameterMap.put("missionId", missionId);
        parameterMap.put("language", language);
        return parameterMap;
    }

    /**
     * Key names must match the server's names exactly; sourceMapId, objectId and sourceType are
     * stored as given.
     */
    public Map buildSourceMapParams(String sourceMapId, String objectId, String sourceType) {
        Map parameterMap = new HashMap();
        parameterMap.put("sourceMapId", sourceMapId);
        parameterMap.put("objectId", objectId);
        parameterMap.put("sourceType", sourceType);
        return parameterMap;
    }

    /**
     * Paging values stay as strings, so for example startRecord "0" and pageSize "20" go in
     * unchanged alongside missionId and orgType.
     */
    public Map buildOrgListParams(String missionId, String orgType, String startRecord, String pageSize) {
        Map parameterMap = new HashMap();
        parameterMap.put("missionId", missionId);
        parameterMap.put("orgType", orgType);
        parameterMap.put("startRecord", startRecord);
        parameterMap.put("pageSize", pageSize);
        return parameterMap;
    }

    /**
     * Five entries for a process update, keyed missionId, status, action, difficult and propose,
     * each holding the argument of the same name.
     */
    public Map buildProcessUpdateParams(
            String missionId,
            String status,
            String action,
            String difficult,
            String propose
    ) {
        Map parameterMap = new HashMap();
        parameterMap.put("missionId", missionId);
        parameterMap.put("status", status);
        parameterMap.put("action", action);
        parameterMap.put("difficult", difficult);
        parameterMap.put("propose", propose);
        return parameterMap;
    }

    /**
     * Same two keys and values as buildMissionLanguageParams.
     */
    public Map buildMissionLanguageMapParams(String missionId, String language) {
        Map parameterMap = new HashMap();
        parameterMap.put("missionId", missionId);
        parameterMap.put("language", language);
        return parameterMap;
    }

    /**
     * Puts missionId, startRecord and pageSize. buildPagedLogParams and buildPagedHistoryParams
     * build identical maps, so the three can be used interchangeably.
     */
    public Map buildPagedParams(String missionId, String startRecord, String pageSize) {
        Map parameterMap = new HashMap();
        parameterMap.put("missionId", missionId);
        parameterMap.put("startRecord", startRecord);
        parameterMap.put("pageSize", pageSize);
        return parameterMap;
    }

    /**
     * Identical to buildPagedParams: missionId, startRecord and pageSize.
     */
    public Map buildPagedLogParams(String missionId, String startRecord, String pageSize) {
        Map parameterMap = new HashMap();
        parameterMap.put("missionId", missionId);
        parameterMap.put("startRecord", startRecord);
        parameterMap.put("pageSize", pageSize);
        return parameterMap;
    }

    /**
     * Identical to buildPagedParams: missionId, startRecord and pageSize.
     */
    public Map buildPagedHistoryParams(String missionId, String startRecord, String pageSize) {
        Map parameterMap = new HashMap();
        parameterMap.put("missionId", missionId);
        parameterMap.put("startRecord", startRecord);
        parameterMap.put("pageSize", pageSize);
        return parameterMap;
    }
}
