/*
 * Collects app and device values into static fields and formats one of them per call as a
 * "key=value`" fragment. init stores the Context and reads the target SDK version; the setters
 * store host-supplied identifiers; buildParam reads both, plus DeviceInfo lookups that it caches
 * lazily. reset clears the cached AP and APN values and DeviceInfo's cache so the next buildParam
 * fetches them again. Call init before any key that needs the Context, such as imei, android_id,
 * apn, ap, prd_pkg or prd_ver.
 */
package com.elsavia.tagent;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

/**
 * @description SDK公共参数管理
 */
public final class PublicParams {
    
    /**
     * Set only by init; stays null until then, so Context-based keys fail if init was not called.
     */
    private static Context context;
    
    private static String appId;
    private static String appName;
    private static String appChannel;
    private static String userId;
    private static String sdkVersion;
    /**
     * Lazy caches filled on first use; an empty value counts as "not fetched" and is queried
     * again.
     */
    private static String cpuInfo, apInfo, apnInfo, ipUaInfo;
    /**
     * -2 means not yet queried; any other value returned by DeviceInfo.getTotalMemory is kept for
     * the process lifetime.
     */
    private static long totalMemory = -2;
    /**
     * Stays -1 when init was not called or reading ApplicationInfo threw, so "tsdk" then yields
     * "tsdk=-1`".
     */
    private static int targetSdkVersion = -1;
    /**
     * Cached by getVersionName after the first successful lookup.
     */
    private static PackageInfo packageInfo;
    
    public static void init(Context context) {
        PublicParams.context = context;
        // 应用程序信息初始化
        try {
            ApplicationInfo appInfo = context.getApplicationInfo();
            targetSdkVersion = appInfo.targetSdkVersion;
        } catch (Exception ex) {
        }
        // Fills the IP+UA cache early so the first "ip_ua" request does not pay for the lookup.
        getIpUa();
    }
    
    /**
     * Unknown keys match no branch and yield "key=`"; for example, buildParam("fr") returns
     * "fr=android`" and a null appId gives "app_id=`".
     */
    public static String buildParam(String key) {
        StringBuilder sb = new StringBuilder();
        String val = null;
        sb.append(key).append("=");
        if (key.equals("app_id")) {
            val = appId;
        } else if (key.equals("app_name")) {
            val = appName;
        } else if (key.equals("app_ch")) {
            val = appChannel;
        } else if (key.equals("imei")) {
            val = DeviceInfo.getImei(context);
        } else if (key.equals("android_id")) {
            val = DeviceInfo.getAndroidId(context);
        } else if (key.equals("ip_ua")) {
            val = getIpUa();
        } else if (key.equals("mac")) {
            val = DeviceInfo.getMacAddress();
        } else if (key.equals("user_id")) {
            val = userId;
        } else if (key.equals("prd_pkg")) {
            val = context.getPackageName();
        } else if (key.equals("prd_ver")) {
            val = getVersionName();
        } else if (key.equals("sdk_ver")) {
            val = sdkVersion;
        } else if (key.equals("rom")) {
            val = Build.VERSION.RELEASE != null ? Build.VERSION.RELEASE : "";
        } else if (key.equals("asdk")) {
            val = String.valueOf(Build.VERSION.SDK_INT);
        } else if (key.equals("ml")) {
            val = Build.MODEL;
        } else if (key.equals("bd")) {
            val = Build.BRAND;
        } else if (key.equals("fr")) {
            val = "android";
        } else if (key.equals("tsdk")) {
            val = String.valueOf(targetSdkVersion);
        } else if (key.equals("cpu")) {
            // The CPU value is cached only when non-empty, so an empty result is queried again on
            // the next call.
            if (!TextUtils.isEmpty(cpuInfo)) {
                val = cpuInfo;
            } else {
                val = DeviceInfo.getCpuInfo();
                cpuInfo = val;
            }
        } else if (key.equals("apn")) {
            if (TextUtils.isEmpty(apnInfo)) {
                apnInfo = DeviceInfo.getApnInfo(context);
            }
            val = apnInfo;
        } else if (key.equals("ap")) {
            if (TextUtils.isEmpty(apInfo)) {
                apInfo = DeviceInfo.getApInfo(context);
            }
            val = apInfo;
        } else if (key.equals("tmem")) {
            // The cached result is reused unless DeviceInfo.getTotalMemory itself returns -2.
            if (totalMemory == -2) {
                totalMemory = DeviceInfo.getTotalMemory();
            }
            val = String.valueOf(totalMemory);
        }
        // A null or empty value becomes an empty string, and the backtick always closes the
        // fragment, so fragments can be concatenated.
        sb.append(TextUtils.isEmpty(val) ? "" : val);
        sb.append("`");
        return sb.toString();
    }
    
    /**
     * ipUaInfo, cpuInfo and totalMemory are not cleared here and keep their cached values.
     */
    public static void reset() {
        apInfo = "";//AP信息
        apnInfo = "";   //APN信息
        DeviceInfo.clearCache();
    }
    
    /**
     * 获取应用版本名，失败时返回空串
     */
    private static String getVersionName() {
        // packageInfo.versionName may be null; buildParam then emits an empty value.
        if (packageInfo != null) {
            return packageInfo.versionName;
        }
        PackageManager pm = context.getPackageManager();
        String name = context.getPackageName();
        try {
            packageInfo = pm.getPackageInfo(name, 0);
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            if (DebugConfig.debug) {
                Log.e("TagentPublicParamManage", "", e);
            }
            return "";
        }
    }
    
    /**
     * @Description 获取ip+“+”+ua
     */
    private static String getIpUa() {
        // The joined string always contains "+", even when both parts are null ("null+null"), so
        // after the first call it is never empty and is never refreshed; reset does not clear it.
        if (TextUtils.isEmpty(ipUaInfo)) {
            ipUaInfo = DeviceInfo.getIp(context) + "+" + DeviceInfo.getUserAgent(context);
        }
        return ipUaInfo;
    }
    
    public static void setAppId(String appId) {
        PublicParams.appId = appId;
    }
    
    public static void setAppName(String appName) {
        PublicParams.appName = appName;
    }
    
    public static void setAppChannel(String appChannel) {
        PublicParams.appChannel = appChannel;
    }
    
    public static void setUserId(String userId) {
        PublicParams.userId = userId;
    }
    
    public static void setSdkVersion(String sdkVersion) {
        PublicParams.sdkVersion = sdkVersion;
    }
}
