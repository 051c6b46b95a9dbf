/*
 * Names the remote actions and the request and reply keys of the region tree, indicator, chart and
 * report image screens. The lower-camel String fields are plain keys and action names; the
 * upper-case blocks name the same kind of keys a second time for the model classes named in their
 * headings. Many upper-case constants hold exactly the text of a lower-camel field, so a request
 * built with one name and read with the other still meets. Action names come in lower-prefix
 * (slkd., sltc.) and upper-prefix (SLKD., SLTC.) pairs, and the screen URL constants take the
 * upper-prefix ones.
 */
package com.jalrolix.constants;

public class RegionReportConstants {
    /**
     * isLeafKey ("isLeaf") and isleafKey ("isleaf") differ only in case, so they name two
     * different entries; pick the one whose spelling matches the reply being read.
     */
    public static String departmentCodeKey = "departmentCode";
    public static String regionTreeFnKey = "regionTreeFn";
    public static String regionTreeKey = "regionTree";
    public static String listDepartFolowFuncKey = "listDepartFolowFunc";
    public static String isDefaultKey = "isDefault";
    public static String isLeafKey = "isLeaf";
    public static String isleafKey = "isleaf";
    public static String regionIdKey = "regionId";
    public static String chartDefaultKey = "chartDefault";
    public static String nameKey = "name";
    public static String viewChartKey = "viewChart";
    public static String codeKey = "code";
    public static String parentRegionIdKey = "parentRegionId";
    public static String levelKey = "level";
    public static String parentIdKey = "parentId";
    public static String intIdKey = "intId";
    public static String reportTypeKey = "reportType";
    public static String departCodeKey = "departCode";
    public static String strDateKey = "strDate";
    public static String strUrlImgKey = "strUrlImg";
    public static String realPathKey = "realPath";
    public static String imgCodeKey = "imgCode";
    public static String imgNameKey = "imgName";
    public static String nameChartKey = "nameChart";
    public static String listImgReportKey = "listImgReport";
    public static String hasChildKey = "hasChild";


    /**
     * Each lower-prefix action here has an upper-prefix twin below with the same method name but
     * different case, so the two strings are not equal and reach whichever action the server
     * matches for that exact text.
     */
    public static String getListDepartFromMapFnApi = "slkd.getListDepartFromMapFN";
    public static String strIdKey = "strId";
    public static String strParentIdKey = "strParentId";
    public static String strNameKey = "strName";
    public static String descriptionKey = "description";
    public static String yearKey = "year";
    public static String kpiTypeIdKey = "kpiTypeId";
    public static String categoryTimeKey = "categoryTime";
    public static String isChartColumnKey = "isChartColumn";
    /**
     * "status_Chart", "kpi_Id", "region_Id" and "time_Chart" mix underscores into camel case and
     * are matched exactly as written.
     */
    public static String statusChartKey = "status_Chart";
    public static String strListIndicatorKey = "strListIndicator";
    public static String strCodeKey = "strCode";
    public static String typeActionEventKey = "typeActionEvent";
    public static String listTreeIndicatorKey = "listTreeIndicator";
    public static String listIndicatorKey = "listIndicator";
    public static String kpiIdKey = "kpi_Id";
    /**
     * "region_Id" is a different key from regionIdKey's "regionId"; the two are not
     * interchangeable.
     */
    public static String regionIdUnderscoreKey = "region_Id";
    public static String idIndicatorKey = "idIndicator";
    public static String beforYearKey = "beforYear";
    public static String timeChartKey = "time_Chart";
    public static String codeTieuChiKey = "codeTieuChi";
    public static String valueKey = "value";
    public static String titleTimeKey = "titleTime";
    public static String nameTieuChiKey = "nameTieuChi";
    public static String codeTimeKey = "codeTime";
    public static String strUnitKey = "strUnit";
    public static String partFileKey = "partFile";
    public static String indicatorByAdorgKey = "indicatorByAdorg";
    public static String isBetaKey = "isBeta";
    public static String typeOtherKey = "typeOther";
    public static String typeDefaultKey = "typeDefault";
    /**
     * haveChildKey ("haveChild") and hasChildKey ("hasChild") are different keys; HAVE_CHILD below
     * holds "haveChild".
     */
    public static String haveChildKey = "haveChild";

    public static String getListDepartFolowFuncApi = "slkd.getListDepartFolowFunc";
    public static String getListIndicatorFolowDepartFuncApi = "slkd.getListIndicatorFolowDepartFunc";
    public static String getListImgPathApi = "slkd.getListImgPath";
    public static String getRegionTreeByRoleSmartApi = "sltc.getRegionTreeByRoleSmart";
    public static String getTreeListIndicatorApi = "sltc.getTreeListIndicator";
    public static String getListIndicatorBaseApi = "sltc.getListIndicatorBase";
    public static String getReportIndicatorDataApi = "sltc.getReportIndicatorData";
    public static String getReportStatisticsApi = "sltc.getReportStatistics";
    public static String getReportIndicatorChildDataApi = "sltc.getReportIndicatorChildData";

    /**
     * ORG_LIST_URL through PARAM_DATA_URL copy their text from these fields when the class is
     * initialised, so reassigning one of these fields later leaves the URL constant with the old
     * text.
     */
    public static String getRegionTreeByRoleSmartUpperApi = "SLTC.getRegionTreeByRoleSmart";
    public static String getTreeListIndicatorUpperApi = "SLTC.getTreeListIndicator";
    public static String getListIndicatorBaseUpperApi = "SLTC.getListIndicatorBase";
    public static String getReportStatisticsUpperApi = "SLTC.getReportStatistics";
    public static String getReportIndicatorDataUpperApi = "SLTC.getReportIndicatorData";
    public static String getReportIndicatorChildDataUpperApi = "SLTC.getReportIndicatorChildData";

    public static String getListIndicatorFolowDepartFuncUpperApi = "SLKD.getListIndicatorFolowDepartFunc";
    public static String getListDepartFolowFuncUpperApi = "SLKD.getListDepartFolowFunc";
    public static String getListDepartFromMapFnUpperApi = "SLKD.getListDepartFromMapFN";
    public static String getListImgPathUpperApi = "SLKD.getListImgPath";
    /**
     * groupIdVofficeKey and userIdVofficeKey are separate keys from groupIdKey ("groupId") and
     * usernameKey ("username").
     */
    public static String groupIdVofficeKey = "groupIdVoffice";
    public static String orgIdKey = "orgId";
    public static String groupIdKey = "groupId";
    public static String usernameKey = "username";
    public static String userIdVofficeKey = "userIdVoffice";
    public static String departmentFnCodeKey = "departmentFnCode";

    /**
     * Actions of the financial data (SLTC) screen.
     */
    public static String ORG_LIST_URL = getRegionTreeByRoleSmartUpperApi;
    public static String INDICATOR_LIST_URL = getTreeListIndicatorUpperApi;
    public static String INDICATOR_GROUP_URL = getListIndicatorBaseUpperApi;
    /**
     * CHART_DATA_URL is SLTC.getReportStatistics while CHART_ITEMS_URL is
     * SLTC.getReportIndicatorData; PARAM_DATA_URL is the child-data action of the same prefix.
     */
    public static String CHART_DATA_URL = getReportStatisticsUpperApi;
    public static String CHART_ITEMS_URL = getReportIndicatorDataUpperApi;
    public static String PARAM_DATA_URL = getReportIndicatorChildDataUpperApi;

    /**
     * Chart styles of the financial data screen: "typeOther" charts span several years and list
     * one table row per indicator; "typeDefault" charts list one expandable row per year.
     */
    public static final String TYPE_DEFAULT = "typeDefault";
    public static final String TYPE_OTHER = "typeOther";
    public static final String TYPE_REGION = TYPE_OTHER;
    public static final String DETAIL_CHART_STYLE = TYPE_OTHER;

    // Region tree (Region)
    public static final String REGION_CODE = "regionId";
    public static final String REGION_TYPE = "parentRegionId";
    public static final String REGION_NAME = "name";
    public static final String SHORT_NAME = "shortName";
    public static final String OWNER_ID = "ownerId";
    public static final String NOTE = "note";
    public static final String LEVEL = "level";

    // Org units and indicators (DocumentItem)
    public static final String ID = "id";
    public static final String CODE = "code";
    public static final String NAME = "name";
    public static final String DISPLAY_NAME = "displayName";
    /**
     * CONTENT holds "content", the same text as KEY_CONTENT below.
     */
    public static final String CREATED_DATE = "createdDate";
    public static final String CONTENT = "content";

    // Report rows (ReportIndicator)
    public static final String INDICATOR_CODE = "codeTieuChi";
    public static final String INDICATOR_NAME = "nameTieuChi";
    public static final String VALUE = "value";
    public static final String TIME_TITLE = "titleTime";
    public static final String TIME_CODE = "codeTime";
    public static final String YEAR = "year";
    public static final String UNIT = "strUnit";
    public static final String HAVE_CHILD = "haveChild";
    /**
     * FILE_PATH reads "filePath", while partFileKey holds "partFile"; they name different entries.
     */
    public static final String FILE_PATH = "filePath";

    // Chart departments (Task), reports (ReportItem) and report images (ReportImage)
    public static final String KEY_TITLE = "title";
    public static final String KEY_SUBJECT = "subject";
    public static final String KEY_CONTENT = "content";
    public static final String KEY_DATE = "date";
    public static final String KEY_STATUS = "status";
    public static final String KEY_PLACE = "place";
    public static final String KEY_SENDER = "sender";
    public static final String KEY_RECEIVER = "receiver";
    public static final String KEY_DEADLINE = "deadline";
    public static final String KEY_LEVEL = "level";
    public static final String KEY_NAME = "name";
    public static final String KEY_CODE = "code";
    /**
     * KEY_LEAF is "isLeaf", the text of isLeafKey and not of isleafKey; KEY_PATH and KEY_URL hold
     * the same text as realPathKey and strUrlImgKey.
     */
    public static final String KEY_LEAF = "isLeaf";
    public static final String KEY_PATH = "realPath";
    public static final String KEY_URL = "strUrlImg";
    public static final String KEY_IMAGE_NAME = "imgName";
    /**
     * KEY_DESCRIPTION holds "description", the same text as descriptionKey.
     */
    public static final String KEY_DESCRIPTION = "description";

    // Report requests and org unit lists of the legacy region report parser (MoreResponseParser)
    public static final String KEY_PARENT = "parentId";
    public static final String KEY_FROM_DATE = "fromDate";
    public static final String KEY_TO_DATE = "toDate";
    public static final String KEY_REPORT_ID = "reportId";
    public static final String KEY_REPORT_CODE = "reportCode";
    public static final String KEY_PRINT_TYPE = "printType";
    public static final String KEY_ORG_CODE = "orgCode";
    public static final String KEY_ORG_LEVEL = "orgLevel";
    public static final String KEY_LEVEL_ONE = "levelOne";
    public static final String KEY_LEVEL_TWO = "levelTwo";
    public static final String KEY_UNIT_CODE = "unitCode";
    public static final String KEY_SUB_UNIT_CODE = "subUnitCode";
    public static final String KEY_FIRST_LIST = "firstList";
    public static final String KEY_SECOND_LIST = "secondList";
}
