package com.app.hphds.web;

import android.content.Context;
import android.content.SharedPreferences;

import com.app.hphds.entity.LocationMISInfo;
import com.app.hphds.entity.SurveyMISInfos;
import com.app.hphds.entity.UserInfo;
import com.app.hphds.util.AppController;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * App settings and offline drafts kept in SharedPreferences through the application context.
 * JSON values are read with the same Gson date format the screens write them with.
 */
public class PrefManager {
    private static final String PREF_NAME = "hphds_pref";
    private static final String KEY_USER_INFO = "user_info";
    private static final String KEY_MENU_IDS = "menu_ids";
    private static final String KEY_OTP_ATTEMPT = "otp_attempt";
    private static final String KEY_OTP_LOCK_UNTIL = "otp_lock_until";
    private static final String KEY_PEST_SYNC_TIME = "pest_data_last_sync_time";
    private static final String KEY_LOC_MIS_INFO = "loc_mis_info";
    private static final String KEY_SURVEILLANCE_MIS_INFO = "surveillance_mis_info_";

    private static SharedPreferences getPref() {
        return AppController.getInstance().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    private static Gson getGson() {
        return new GsonBuilder().setDateFormat("M/d/yy hh:mm a").create();
    }

    /**
     * Keeps the login JSON (Details[0] with districts and blocks).
     * The user id and password are not stored apart: nothing reads them back, and the JSON holds the id.
     */
    public static void setUserInfo(String userId, String pass, String userJson) {
        getPref().edit().putString(KEY_USER_INFO, userJson).apply();
    }

    /**
     * The stored login JSON as a UserInfo, or null before anyone has signed in.
     */
    public static UserInfo getUserInfo() {
        String json = getPref().getString(KEY_USER_INFO, null);
        return json == null ? null : getGson().fromJson(json, UserInfo.class);
    }

    /**
     * The menu-rights JSON array of the signed-in user.
     */
    public static void setMenuIds(String menuJson) {
        getPref().edit().putString(KEY_MENU_IDS, menuJson).apply();
    }

    // "[]" until set
    public static String getMenuIds() {
        return getPref().getString(KEY_MENU_IDS, "[]");
    }

    public static void setOTPAttempt(int attempt) {
        getPref().edit().putInt(KEY_OTP_ATTEMPT, attempt).apply();
    }

    public static int getOTPAttempt() {
        return getPref().getInt(KEY_OTP_ATTEMPT, 0);
    }

    /**
     * Starts (or restarts) the OTP lock: it runs for the given minutes from now.
     */
    public static void setOTPLastAttemptTime(int lockMinutes) {
        getPref().edit().putLong(KEY_OTP_LOCK_UNTIL, System.currentTimeMillis() + lockMinutes * 60000L).apply();
    }

    /**
     * Minutes left in the OTP lock, rounded up (30 s left gives 1); 0 once it has run out.
     */
    public static int getOTPLastAttemptTimeInMinutes() {
        long left = getPref().getLong(KEY_OTP_LOCK_UNTIL, 0) - System.currentTimeMillis();
        return left <= 0 ? 0 : (int) ((left + 59999) / 60000);
    }

    public static void setPestDataLastSyncTime(long time) {
        getPref().edit().putLong(KEY_PEST_SYNC_TIME, time).apply();
    }

    // 0 until the first sync
    public static long getPestDataLastSyncTime() {
        return getPref().getLong(KEY_PEST_SYNC_TIME, 0);
    }

    /**
     * The captured survey locations, as a JSON array of LocationMISInfo.
     */
    public static void setLocMisInfo(String json) {
        getPref().edit().putString(KEY_LOC_MIS_INFO, json).apply();
    }

    // never null; empty until something is saved
    public static List<LocationMISInfo> getLocMisInfo() {
        String json = getPref().getString(KEY_LOC_MIS_INFO, null);
        List<LocationMISInfo> list = json == null ? null
                : getGson().<List<LocationMISInfo>>fromJson(json, new TypeToken<List<LocationMISInfo>>() {}.getType());
        return list == null ? new ArrayList<LocationMISInfo>() : list;
    }

    /**
     * The user's drafted surveillance records, as a JSON array of SurveyMISInfo, kept per user.
     */
    public static void setSurveillanceMisInfo(String json, String userId) {
        getPref().edit().putString(KEY_SURVEILLANCE_MIS_INFO + userId, json).apply();
    }

    // never null; empty when the user has no drafts
    public static SurveyMISInfos getSurveillanceMisInfo(String userId) {
        String json = getPref().getString(KEY_SURVEILLANCE_MIS_INFO + userId, null);
        SurveyMISInfos infos = json == null ? null : getGson().fromJson(json, SurveyMISInfos.class);
        return infos == null ? new SurveyMISInfos() : infos;
    }
}
