/*
 * Collects the remote action names and the request and reply keys of the staff and unit screens:
 * group trees, staff lists and searches, leader lookups and the tbl_Contact table. Lower-camel
 * fields are plain keys; the upper-case constants give a second set of names, several of which
 * alias each other, so a screen reading ITEM_LIST and one reading KEY_STAFF_TREE look up the same
 * reply entry.
 */
package com.jalrolix.constants;

public class StaffConstants {

    /**
     * Non-final keys are read at use time and may be reassigned, unlike the final constants, whose
     * text is copied into each caller when it is compiled.
     */
    public static String isAgentKey = "isAgent";
    public static String groupLevelKey = "groupLevel";
    public static String groupCodeKey = "groupCode";
    public static String nameKey = "name";
    public static String listTreeGroupKey = "listTreeGroup";
    public static String listStaffGroupKey = "listStaffGroup";
    public static String listStaffKey = "listStaff";
    public static String staffidKey = "staffid";
    public static String loginnameKey = "loginname";
    public static String groupNameKey = "groupName";
    public static String groupidKey = "groupid";
    public static String searchOrKey = "searchOr";
    public static String groupTypeKey = "groupType";
    public static String descriptionKey = "description";
    public static String levelKey = "level";

    public static final String createGroupAndPersonalTaskApi = "task.createGroupAndPersonalTask";
    public static final String getTreeGroupApi = "staffGroup.getTreeGroup";
    public static final String getListUserSignApi = "DocumentService.getListUserSign";
    public static final String getOrgInfoByIdApi = "staffAction.getOrgInfoById";
    public static final String getEmployeeListApi = "solrSearch.getEmployeeList";
    public static final String getListUserMutiGroupApi = "staffAction.getListUserMutiGroup";
    public static final String getListUserApi = "staffAction.getListUser";
    /**
     * Holds the same action string as getListUserMutiGroupApi, so both names reach one action.
     */
    public static final String getListUserMutiGroupAltApi = "staffAction.getListUserMutiGroup";
    public static final String searchStaffMgroupApi = "staff.searchStaffMgroup";
    public static final String countStaffMgroupApi = "staff.countStaffMgroup";
    public static final String getListStaffGroupByPathApi = "staffGroup.getListStaffGroupByPath";
    public static final String getListLeaderFromAssistantApi = "staff.getListLeaderFromAssistant";
    /**
     * The prefix here is staff while the next constant uses staffGroup with the same method name,
     * so the two reach different actions.
     */
    public static final String getListStaffGroupByParentIdCheckLeafApi = "staff.getListStaffGroupByParentIdCheckLeaf";

    public static final String getStaffGroupByParentIdCheckLeafApi = "staffGroup.getListStaffGroupByParentIdCheckLeaf";


    public static String tableContactName = "tbl_Contact";
    /**
     * The key starts with a capital letter, so "Id" does not equal the KEY_ID reply key "id".
     */
    public static String idKey = "Id";
    public static String userIdKey = "userId";
    public static String parentIdKey = "parentId";
    public static String groupNameAltKey = "groupName";
    public static String loginNameKey = "loginName";
    /**
     * fullNameKey and fullnameKey differ only in case and are distinct strings.
     */
    public static String fullNameKey = "fullName";
    public static String fullnameKey = "fullname";
    public static String positionKey = "position";
    public static String birthDayKey = "birthDay";
    public static String emailKey = "email";
    public static String mobileKey = "mobile";
    public static String pathKey = "path";
    public static String pageSizeKey = "pageSize";
    public static String startRecordKey = "startRecord";
    public static String staffIdKey = "staffId";
    public static String groupIDKey = "groupID";
    public static String parentIDKey = "parentID";
    public static String isChoiceKey = "isChoice";
    public static String isEnableKey = "isEnable";

    /**
     * Reply keys of the staff and unit trees: the staff group tree (also read as ITEM_LIST, with
     * GROUP_ID, PARENT_ID and NAME) and the related units, whose ids may end in "_OUN" (also read as
     * DETAIL_LIST, with TYPE standing where KEY_LEVEL does; level "0" is a unit without children).
     */
    public static final String KEY_STAFF_TREE = "listStaffGroup";
    public static final String KEY_RELATED_DEPARTS = "relatedDeparts";
    public static final String KEY_ID = "id";
    public static final String KEY_PARENT_ID = "parentId";
    public static final String KEY_NAME = "name";
    public static final String KEY_LEVEL = "level";
    /**
     * ITEM_LIST and KEY_STAFF_TREE resolve to "listStaffGroup", and GROUP_ID to "id" rather than
     * to groupIDKey's "groupID".
     */
    public static final String ITEM_LIST = KEY_STAFF_TREE;
    public static final String DETAIL_LIST = KEY_RELATED_DEPARTS;
    public static final String GROUP_ID = KEY_ID;
    public static final String PARENT_ID = KEY_PARENT_ID;
    public static final String NAME = KEY_NAME;

    /**
     * Request keys of the staff searches: the unit searched in, the search text (QUERY is sent in
     * quotes), paging and the kind of search.
     */
    public static final String ID = "groupId";
    public static final String KEYWORD = "keyword";
    public static final String QUERY = "query";
    public static final String START_RECORD = "startRecord";
    public static final String PAGE_SIZE = "pageSize";
    public static final String TYPE = "type";
}
