package com.jalrolix.constants;

/**
 * The method names appear in both lower-case ("slkd.", "sltc.") and upper-case ("SLKD.", "SLTC.")
 * prefixes. Because String equality is case-sensitive, each pair counts as two distinct names.
 */
public class RegionReportConstants {
    public static String departmentCodeKey = "departmentCode";
    public static String regionTreeFnKey = "regionTreeFn";
    public static String regionTreeKey = "regionTree";
    public static String listDepartFolowFuncKey = "listDepartFolowFunc";
    public static String isDefaultKey = "isDefault";
    /**
     * "isLeaf" and "isleaf" differ only in case and are separate keys.
     */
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
     * The value ends in upper-case "FN", while the field name uses "Fn".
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
     * Several keys below mix underscores with camel case ("status_Chart", "kpi_Id", "region_Id",
     * "time_Chart"). Their values differ from the field names.
     */
    public static String statusChartKey = "status_Chart";
    public static String strListIndicatorKey = "strListIndicator";
    public static String strCodeKey = "strCode";
    public static String typeActionEventKey = "typeActionEvent";
    public static String listTreeIndicatorKey = "listTreeIndicator";
    public static String listIndicatorKey = "listIndicator";
    public static String kpiIdKey = "kpi_Id";
    /**
     * This key is distinct from regionIdKey ("regionId") because of the underscore and the case of
     * the letters.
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
     * This field and those below differ from the lower-case prefixed fields above only by the case
     * of the prefix. Each can be changed without affecting its counterpart.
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
    public static String groupIdVofficeKey = "groupIdVoffice";
    public static String orgIdKey = "orgId";
    public static String groupIdKey = "groupId";
    public static String usernameKey = "username";
    public static String userIdVofficeKey = "userIdVoffice";
    public static String departmentFnCodeKey = "departmentFnCode";
}
