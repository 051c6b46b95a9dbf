package com.jalrolix.constants;

/**
 * getTreeGroupApi and the "listTreeGroup"/"listStaffGroup" keys here hold the same strings as
 * their namesakes in StaffConstants. They are still separate fields.
 */
public class DepartmentConstants {
    public static final String getListTreeDepartApi = "staffGroup.getListTreeDepart";
    public static final String getListStaffGroupByParentIdCheckLeafApi = "staffGroup.getListStaffGroupByParentIdCheckLeaf";
    public static final String getTreeGroupApi = "staffGroup.getTreeGroup";
    /**
     * Holds the same string as getListStaffGroupByParentIdCheckLeafApi and as
     * StaffConstants.getStaffGroupByParentIdCheckLeafApi.
     */
    public static final String getListStaffGroupByParentIdCheckLeafAltApi = "staffGroup.getListStaffGroupByParentIdCheckLeaf";

    public static String groupIdKey = "groupId";
    public static String parentIdKey = "parentId";
    public static String tableDepartmentName = "tbl_Department";
    public static String parentIDKey = "parentID";
    public static String groupIDKey = "groupID";
    public static String nameKey = "name";
    public static String descriptionKey = "description";
    /**
     * "grouplevel" and "groupLevel" differ only in case and are separate keys.
     */
    public static String grouplevelKey = "grouplevel";
    public static String groupLevelKey = "groupLevel";
    public static String listTreeDepartKey = "listTreeDepart";
    public static String listTreeGroupKey = "listTreeGroup";
    public static String listStaffGroupKey = "listStaffGroup";

    public static final String getTreeDepartSignApi = "DocumentService.getTreeDepartSign";

    /**
     * Reply keys of the unit trees: the department tree (also read as SUMMARY_LIST) and the group
     * tree (also read as STATUS_LIST), whose entries carry the id, parent id, name, description and
     * isLeaf ("0" for a unit with children, also read as STATUS).
     */
    public static final String KEY_DEPART_TREE = "listTreeDepart";
    public static final String KEY_GROUP_TREE = "listTreeGroup";
    public static final String KEY_GROUP_ID = "groupID";
    public static final String KEY_PARENT_ID = "parentID";
    public static final String KEY_NAME = "name";
    public static final String KEY_DESCRIPTION = "description";
    public static final String KEY_IS_LEAF = "isLeaf";
    public static final String SUMMARY_LIST = KEY_DEPART_TREE;
    public static final String STATUS_LIST = KEY_GROUP_TREE;
    public static final String GROUP_ID = KEY_GROUP_ID;
    public static final String PARENT_ID = KEY_PARENT_ID;
    public static final String NAME = KEY_NAME;
    public static final String DESCRIPTION = KEY_DESCRIPTION;
    public static final String STATUS = KEY_IS_LEAF;

    /**
     * Request key naming the unit whose tree (detail) or group list is asked for.
     */
    public static final String DETAIL_KEY = "groupId";
    public static final String LIST_KEY = "groupId";
}
