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
}
