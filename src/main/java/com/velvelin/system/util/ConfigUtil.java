/*
 * Keeps login and profile settings, an area string and a search history in SharedPreferences, and
 * holds process-wide static values such as the device ID and server URLs. loadConfig and
 * saveConfig read and write the same keys in the "ConfigPerference" file, so a key added to one
 * must be added to the other. loadConfig also fills phoneIMEI when it finds it empty. Search
 * history is stored as one comma-joined string and rebuilt by splitting on commas.
 */
package com.velvelin.system.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;

import com.velvelin.system.entity.ConfigEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConfigUtil {
    /**
     * These are loadConfig's fallbacks when a key was never saved: a fresh install reads as first
     * run and logged out.
     */
    private static final boolean IS_FIRST = true;
    private static final boolean IS_LOGIN = false;

    public static final String SEARCH_HISTORY = "search_history";

    /**
     * Fallbacks passed to getString in loadConfig for keys that were never saved.
     */
    private static final String USERNO = "";//唯一标识符
    private static final String UKEY = "";
    private static final String PWKEY = "";
    private static final String USER_NAME = "";//用户名
    private static final String POINT = "";//积分总数
    private static final String ROLE = "";//角色权限
    private static final String LEVEL = "";//等级
    private static final String AGPRICE = "";//积分单价

    /**
     * Filled by getPhoneIMEI and kept for the process; loadConfig skips the lookup once it holds a
     * value.
     */
    public static String phoneIMEI = "";
    public static String deviceToken = "";
    public static String currentFirstClassId ;
    public static long registerTime = 0;//注册倒计时
    public static String registerPhone = "";//注册的手机号
    public static List<String> firstClassIdList;
    /**
     * This map starts empty, while firstClassIdList and currentFirstClassId stay null until
     * assigned.
     */
    public static Map<String, List<String>> thirdClassIdList = new HashMap<String, List<String>>();

    /**
     * Base address from which the page, image and payment notify URLs are built.
     */
    public static final String HTTP = "http://shop.example";
    public static final String HTTP_URL = HTTP+"/index.php";
    public static final String HTTP_ARTICLE_URL = HTTP + "/index.php?c=site&a=article_detail";//资讯url
    public static final String HTTP_VIDEO_URL = HTTP + "/index.php?c=site&a=sp_content&id=125";//http视频url
    public static final String HTTP_IMG_URL = HTTP + "/";//图片路径

    public static ConfigEntity loadConfig(Context cxt) {
        ConfigEntity config = new ConfigEntity();
        SharedPreferences share = cxt.getSharedPreferences("ConfigPerference",
                Context.MODE_PRIVATE);

        config.username = share.getString("userName", USER_NAME);
        config.ukey = share.getString("ukey", UKEY);
        config.pwkey = share.getString("pwkey", PWKEY);
        config.point = share.getString("point", POINT);
        config.role_rights = share.getString("role_rights", ROLE);
        config.level = share.getString("level", LEVEL);
        config.phone = share.getString("phone", "");
        config.code = share.getString("code", "");
        config.true_name = share.getString("true_name", "");
        config.isLogin = share.getBoolean("isLogin", IS_LOGIN);
        config.isFirst = share.getBoolean("isFirst", IS_FIRST);
        config.ag_price = share.getString("ag_price",AGPRICE);
        config.user_no = share.getString("user_no",USERNO);

        // On Android M and later the device ID is read only if READ_PHONE_STATE is already
        // granted; otherwise phoneIMEI stays as it was and the config is still returned.
        if (StringUtil.isEmpty(phoneIMEI)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (cxt.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    getPhoneIMEI(cxt);
                }
            } else {
                getPhoneIMEI(cxt);
            }
        }
        return config;
    }

    /**
     * Writes the result into the static phoneIMEI instead of returning it.
     */
    @SuppressLint("HardwareIds")
    private static void getPhoneIMEI(Context cxt) {
        TelephonyManager TelephonyMgr = (TelephonyManager) cxt
                .getSystemService(Context.TELEPHONY_SERVICE);
        phoneIMEI = TelephonyMgr.getDeviceId();
    }

    public static void saveConfig(Context cxt, ConfigEntity config) {
        SharedPreferences share = cxt.getSharedPreferences("ConfigPerference",
                Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = share.edit();
        editor.putString("userName", config.username);
        editor.putString("ukey", config.ukey);
        editor.putString("pwkey", config.pwkey);
        editor.putString("point", config.point);
        editor.putString("role_rights", config.role_rights);
        editor.putString("level", config.level);
        editor.putString("phone", config.phone);
        editor.putString("code", config.code);
        editor.putString("true_name", config.true_name);
        editor.putBoolean("isLogin", config.isLogin);
        editor.putBoolean("isFirst", config.isFirst);
        editor.putString("ag_price", config.ag_price);
        editor.putString("user_no", config.user_no);
        // commit writes synchronously, so a loadConfig right after sees the new values.
        editor.commit();
    }

    /**
     * Uses its own preferences file with a single key; loadArea returns an empty string until this
     * has run.
     */
    public static void saveArea(Context context, String result) {
        SharedPreferences share = context.getSharedPreferences("AllArea",
                Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = share.edit();
        editor.putString("area", result);
        editor.commit();
    }

    public static String loadArea(Context cxt) {
        SharedPreferences share = cxt.getSharedPreferences("AllArea",
                Context.MODE_PRIVATE);
        String result = share.getString("area", "");
        return result;
    }

    /**
     * This is the same mounted-storage check that CacheImgUtil uses to choose its cache directory.
     */
    public static boolean hasSdcard() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    public static void saveSearchHistory(Context context, String text) {
        // Empty text is ignored, so nothing is written.
        if (text.length() >= 1) {
            SharedPreferences sp = context.getSharedPreferences(SEARCH_HISTORY, Activity.MODE_PRIVATE);
            // Entries come back by splitting on commas, so a text that contains a comma is read
            // back as several entries.
            String[] tmpHistory = sp.getString(SEARCH_HISTORY, "").split(",");
            ArrayList<String> history = new ArrayList<String>(Arrays.asList(tmpHistory));
            // Example: stored "a,b," with text "b" splits to [a, b]. b is removed and put back at
            // index 0, so "b,a," is written.
            if (history.size() > 0) {
                for (int i = 0; i < history.size(); i++) {
                    if (text.equals(history.get(i))) {
                        // remove(Object) drops the first equal entry, which is the one just found.
                        history.remove(text);
                        break;
                    }
                }
                history.add(0, text);
            }
            if (history.size() > 0) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < history.size(); i++) {
                    sb.append(history.get(i) + ",");
                }
                sp.edit().putString(SEARCH_HISTORY, sb.toString()).commit();
            } else {
                sp.edit().putString(SEARCH_HISTORY, text + ",").commit();
            }
        }
    }

    public static void deletSearchHistory(Context context, String text) {
        SharedPreferences sp = context.getSharedPreferences(SEARCH_HISTORY, Activity.MODE_PRIVATE);
        String[] tmpHistory = sp.getString(SEARCH_HISTORY, "").split(",");
        ArrayList<String> history = new ArrayList<String>(Arrays.asList(tmpHistory));
        if (!ListUtils.isEmpty(history)) {
            // A null text clears the whole history: the list is replaced, remove(null) finds
            // nothing, and an empty string is stored.
            if (text == null) {
                history = new ArrayList<String>();
            }
            // Only the first matching entry is removed.
            history.remove(text);
            if (history.size() > 0) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < history.size(); i++) {
                    sb.append(history.get(i) + ",");
                }
                sp.edit().putString(SEARCH_HISTORY, sb.toString()).commit();
            } else {
                sp.edit().putString(SEARCH_HISTORY, "").commit();
            }
        }
    }

    /**
     * Splitting a missing or empty value yields one empty string rather than an empty array, so
     * callers get at least one element.
     */
    public static String[] initSearchHistory(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SEARCH_HISTORY, Activity.MODE_PRIVATE);
        String[] hisArrays = sp.getString(SEARCH_HISTORY, "").split(",");
        return hisArrays;
    }
}
