/*
 * Holds the service endpoints as static strings built from baseHost when the class loads. It also
 * switches activeServiceUrl between the normal and VIP service roots for the current user. Because
 * the strings are concatenated once, later changes to baseHost do not reach them.
 */
package com.jalrolix.voffice.utils;

import android.app.Activity;
import android.content.Context;

import com.jalrolix.voffice.mb.R;

public class ServerUrls {
    public static int envType = 1;
    public static boolean isEnabled = true;

    /**
     * The system property voffice.server, when set, replaces the default host (tests point it at
     * the local stand-in server).
     */
    public static String baseHost = System.getProperty("voffice.server", "https://gateway.example:8443");

    public static String activeServiceUrl = baseHost + "/ServiceMobile_V02/resources/";

    public static String serviceUrl = baseHost + "/ServiceMobile_V02/resources/";

    public static String vipServiceUrl = baseHost + "/ServiceMobile_V02/resources/";

    public static String changePasswordUrl = baseHost + "/passportv3/changePassword";

    public static String newVersionInfoUrl = baseHost + "/vtstore/GetNewVersonInfoSrvl?currentDevice=android&versionType=FULL";

    public static String reportServiceUrl = baseHost + "/ServiceMobile_V02/resources/";

    public static String documentServiceUrl = baseHost + "/ServiceMobile_V02/resources/";
    public static String noteServiceUrl = baseHost + "/ServiceMobile_V02/resources/";

    public static String vofficeUrl = baseHost + "/voffice/";

    /** Service root the report and chart images are fetched under ("SLKD/...", "SLTC/..."). */
    public static String SERVER_URL = baseHost + "/ServiceMobile_V02/resources/";

    /**
     * This must stay below vofficeUrl: static fields initialize in declaration order, and a
     * forward reference here would not compile.
     */
    public static String rpcUrl = vofficeUrl + "rpc";

    public static void selectServiceUrl(String id, Context mContext){
        // A non-empty saved "VOffice_User_Vip" string is searched for GlobalInfo.userId with a
        // plain contains. Otherwise the resource list must hold the id between commas; for
        // example, ",12,34," matches 34 but not 3. The context must be an Activity for the cast to
        // succeed.
        if((AppUtils.loadString((Activity) mContext, "VOffice_User_Vip", "").length() > 0) ? AppUtils.loadString((Activity) mContext, "VOffice_User_Vip", "").contains(GlobalInfo.userId) : mContext.getResources().getString(R.string.user_vip).contains(","+GlobalInfo.userId+",")){
            activeServiceUrl = vipServiceUrl;
        } else {
            activeServiceUrl = serviceUrl;
        }
    }
}
