/*
 * Holds app-wide settings as public static fields: server and service URLs, OTP timing and attempt
 * limits, API type names, and short codes for kinds of master data. None of the fields is final,
 * so any code in the process can reassign one, and every later reader sees the new value.
 */
package com.app.hphds.util;

public class AppConstant {

    public static String URL_DOMAIN_CITIZEN_DASH_WEL ="https://horti-portal.example/Department/DepartmentDashboardNew.aspx";
    public static String URL_DOMAIN_INDEX_PAGE ="https://horti-portal.example/Department/index.aspx";
    public static String URL_DOMAIN_CITIZEN_DASH ="https://horti-portal.example/Department/OfficerDashboard.aspx";
    public static String URL_DOMAIN_ERROR_PAGE ="https://horti-portal.example/Error.aspx?aspxerrorpath=/MobileResponce.aspx";
    /**
     * The value ends at "encRequest=", so a request value is appended to it by plain
     * concatenation.
     */
    public static String URL_REDIRECT = "https://horti-portal.example/MobileAppReq.html?encRequest=";
    public static String URL_DOMAIN = "https://horti-portal.example";
    public static String URL_API = "https://horti-portal.example/MobileAppServices/HPHDSRESTService.svc/";
    /**
     * Unlike the other addresses, these two hold a bare host name with no scheme or path, and the
     * two are identical.
     */
    public static String URL_DOMAIN_PG_1 = "himkosh.hp.nic.in";
    public static String URL_DOMAIN_PG_2 = "himkosh.hp.nic.in";
    /**
     * Both of these entries share the same address, port and query string.
     */
    public static String URL_DOMAIN_RTI = "https://203.0.113.10:2300/SWCCommonURL.aspx?isexternalproject=1";
    public static String URL_DOMAIN_GREV = "https://203.0.113.10:2300/SWCCommonURL.aspx?isexternalproject=1";
    /**
     * The trailing slash lets an image file name be appended directly to form its address.
     */
    public static String URL_IMG = "https://horti-portal.example/UploadedImages/Surimage/";
    public static String URL_UPLOAD_FILE_API = "https://horti-portal.example/Fileupload/api/Fileupload/Upload";
    // The GIS service, under the two hosts the code names (GetLatLong on the first, InsertLatlong on the second).
    public static String URL_GIS = "https://gis.example/WebGIS/GisWebservice.svc/";
    public static String URL_GIS_SERVICE = "https://gis-service.example/WebGIS/GisWebservice.svc/";

    /**
     * These are plain integers; nothing in this class attaches a unit to them.
     */
    public static int OTP_LOCK_TIME = 30;
    public static int OTP_RESEND_INTERVAL = 45;
    public static int OTP_MAX_ATTEMPT = 4;
    /**
     * This shared mutable flag starts false and, being static, keeps its value for the life of the
     * process rather than per screen.
     */
    public static boolean isActionTaken = false;

    public static String API_TYPE_PAY ="GetPaymentPage";
    public static String API_TYPE_SERVICE ="Service";
    public static String API_TYPE_VIEW_APP_DETAIL ="GetApplViewDetails";
    public static String API_TYPE_WORKFLOW ="GetApplWorkflow";
    public static String API_TYPE_SAMPLE_RECEIVE ="SampleReceive";
    public static String API_TYPE_SUBSIDY ="Subsidy";
    public static String API_TYPE_REPORT ="Report";
    public static String API_TYPE_PARTIAL_PAYMENT ="PartialPayment";

    /**
     * Each kind of master list has its own code string; for example, CROP and CROP_TYPE are
     * separate values.
     */
    public static String FLAG_MST_DISTRICT ="DIST";
    public static String FLAG_MST_BLOCK ="BLOCK";
    public static String FLAG_MST_TEHSIL ="TEHSIL";
    public static String FLAG_MST_PANCHAYAT ="PANCH";
    public static String FLAG_MST_VILLAGE ="VILLAGE";
    public static String FLAG_MST_CROP ="CROP";
    public static String FLAG_MST_CLUSTER ="CLUSTER";
    public static String FLAG_MST_GENDER ="GEND";
    public static String FLAG_MST_CATEGORY ="CATG";
    public static String FLAG_MST_TITLE ="TITL";
    public static String FLAG_MST_VARIETY ="VART";
    public static String FLAG_MST_CROP_TYPE ="CROP_TYPE";
    public static String FLAG_MST_LAND_OWNERSHIP ="LANDS";
}
