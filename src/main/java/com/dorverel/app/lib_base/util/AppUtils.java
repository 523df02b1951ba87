/*
 * Static helpers that read package metadata, device identifiers, foreground state, memory and the
 * clipboard, and keep a few results in shared static fields. getVersion fills appVersion and
 * getIMEI fills IMEI, and getUA reads both, so the user-agent string carries them only after those
 * calls have run. getOaid caches the identifier reported by the MdidSdkHelper listener in OAID.
 * getUniqueCode combines that cache, or the IMEI path, with a value persisted under "tempUUID".
 * getIMEI, getUA, getMobileModel and getSystemVersion first check the "APP_HAS_PERMISSION"
 * preference and return an empty or placeholder value when it is false.
 */
package com.dorverel.app.lib_base.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.RequiresApi;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.dorverel.app.BaseApplication;
import com.dorverel.app.lib_base.global.ApplicationGlobals;

import java.util.List;
import java.util.UUID;

/**
 * 工具类
 */
public class AppUtils {
    /**
     * Last value produced by getIMEI, and read by getUA; stays empty until getIMEI runs with the
     * permission flag set.
     */
    public static String IMEI = "";
    /**
     * Identifier cached from the MdidSdkHelper callback; a non-empty value makes getOaid answer at
     * once without starting the SDK again.
     */
    public static String OAID = "";
    /**
     * Set only by getVersion, so getUA reports an empty version until getVersion has run.
     */
    public static String appVersion = "";

    /**
     * Reads versionCode of this app's own package; returns 1 if the package lookup throws
     * NameNotFoundException.
     */
    public static int getVersionCode(Context context) {//获取版本号
        int versionCode = 1;
        try {
            // 获取软件版本号，对应AndroidManifest.xml下android:versionCode
            versionCode = context.getPackageManager().
                    getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Plain static value with no synchronization; holds whatever setBizid last stored, 0 until
     * then.
     */
    private static int bizid;

    public static int getBizid() {
        LogUtils.e("apputil===getBizid");
        return bizid;
    }

    public static void setBizid(int bizid) {
        AppUtils.bizid = bizid;
    }

    /**
     * 广告id
     */
    public static String bxm_ad_id = "";

    public static void setBxm_ad_id(String bxm_ad_id) {
        AppUtils.bxm_ad_id = bxm_ad_id;
    }

    public static String getBxm_ad_id() {
        return bxm_ad_id;
    }

    /**
     * 获取版本名
     *
     * @param context
     * @return
     */
    public static String getVerName(Context context) {
        // Default returned when the package lookup throws.
        String verName = "1.0.0";
        try {
            // 获取软件版本名，对应AndroidManifest.xml下android:versionName
            verName = context.getPackageManager().
                    getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return verName;
    }

    /**
     * Resolves the application's label resource id and loads its string. Any exception, for
     * example from a labelRes of 0, leads to null rather than an empty string.
     */
    public static String getAppName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            LogUtils.e("apputil===getAppName===" + labelRes + "===" + context.getResources().getString(labelRes));
            return context.getResources().getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取IMSI
     *
     * @param context
     * @return
     */
    public static String getIMSI(Context context) {
        // A null subscriber id gives an empty string, as does any exception, including a
        // SecurityException when the phone-state permission is missing.
        try {
            TelephonyManager systemService = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String subscriberId = systemService.getSubscriberId();
            if (subscriberId == null) {
                return "";
            }
            return subscriberId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 判断当前的activity是不是 MainActivity
     */
    public static boolean isMainActivity(Activity activity) {
        // Compares the exact runtime class name, so a subclass of that activity does not match.
        if ("com.callario.lib_component.activity.index.MainActivity".equals(activity.getClass().getName())) {
            return true;
        }
        return false;
    }

    private static long lastClickTime;

    /**
     * Returns true when less than 1000 ms have passed since the last call that returned false. A
     * rejected call does not move lastClickTime, so calls at 1000, 1500 and 2000 ms return false,
     * true, false. synchronized keeps the check and the update together across threads.
     */
    public synchronized static boolean isFastClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 1000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * Answers from the OAID cache when it is non-empty. Otherwise it initialises the MdidSdkHelper
     * and relies on its listener to fill OAID and invoke the callback. The callback is not called
     * when the supplier is null, and the SDK's return code is only logged.
     */
    public static void getOaid(Context context, OaidCalback oaidCalback) {
        if (!TextUtil.isEmpty(OAID)) {
            oaidCalback.oaid(OAID);
            return;
        }
        int code = MdidSdkHelper.InitSdk(context, true, new IIdentifierListener() {
            @Override
            public void OnSupport(boolean isSupport, IdSupplier supplier) {
                // OAID is stored before the callback runs, so a callback that reads AppUtils.OAID
                // sees the new value.
                if (supplier != null) {
                    OAID = supplier.getOAID();
                    oaidCalback.oaid(OAID);
                    String oaid = supplier.getOAID();
                    String vaid = supplier.getVAID();
                    String aaid = supplier.getAAID();
                    // The remaining lines only build a log string from the support flag and the
                    // three identifiers.
                    String cuid = "support: " + (isSupport ? "true" : "false") + "\n";
                    cuid += "OAID: " + oaid + "\n";
                    cuid += "VAID: " + vaid + "\n";
                    cuid += "AAID: " + aaid + "\n";
                    LogUtils.e("apputil====OAID===========" + cuid);
                }
            }
        });
        LogUtils.e("apputil====OAID======" + "状态码" + "===========" + code);
    }

    @SuppressLint("MissingPermission")
    public static final String getIMEI(Context context) {
        // When the stored permission flag is false, nothing is read, an empty string is returned
        // and IMEI stays unchanged.
        boolean hasPermission = (Boolean) SharedPreferencesUtils.get(BaseApplication.context, "APP_HAS_PERMISSION", false);
        if (hasPermission) {
            try {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                String tmDevice = "";
                String androidId;
                try {
                    tmDevice = tm.getDeviceId();
                    // A null device id, or any exception from getDeviceId, falls back to
                    // Settings.Secure.ANDROID_ID; if that read also throws, the result is empty.
                    if (tmDevice == null) {
                        androidId = Settings.Secure.getString(context.getApplicationContext().getContentResolver(),
                                Settings.Secure.ANDROID_ID);
                        tmDevice = androidId;
                    }
                } catch (Exception e) {
                    try {
                        androidId = Settings.Secure.getString(context.getApplicationContext().getContentResolver(),
                                Settings.Secure.ANDROID_ID);
                        tmDevice = androidId;
                    } catch (Exception e1) {
                        tmDevice = "";
                    }
                }
                // Caches the result for getUA, even when it is empty or null.
                IMEI = tmDevice;
                LogUtils.e("apputil====getIMEI======" + "状态码" + "===========" + IMEI);
                return tmDevice;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * On Q and above this reads whatever OAID is cached when getOaid returns. If that is empty, a
     * random UUID is used. Whichever id is given first is stored under "tempUUID" and reused on later
     * calls, so the id stays the same across launches, even once the OAID arrives, unless the stored
     * value is cleared.
     */
    public static String getUniqueCode(Context context) {
        String imei = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            getOaid(context, new OaidCalback() {
                @Override
                public void oaid(String oaid) {
                }
            });
            imei = OAID;
        } else {
            imei = getIMEI(context);
        }
        // String.valueOf turns the stored preference into text. A stored id always wins over the
        // freshly read one, and the fresh one is saved only when nothing is stored yet.
        String stored = String.valueOf(SharedPreferencesUtils.get(context, "tempUUID", ""));
        if (!stored.isEmpty()) {
            imei = stored;
        } else if (imei != null && !imei.isEmpty()) {
            SharedPreferencesUtils.put(context, "tempUUID", imei);
        }
        // Reached only when nothing was stored and the fresh id is empty, so the re-read below
        // also finds nothing, and a new random UUID is saved and returned.
        if (imei == null || imei.isEmpty()) {
            imei = String.valueOf(SharedPreferencesUtils.get(context, "tempUUID", ""));
            LogUtils.d("getUniqueCode-1 : " + imei);
            if (imei == null || imei.isEmpty()) {
                String uuid = UUID.randomUUID().toString();
                SharedPreferencesUtils.put(context, "tempUUID", uuid);
                imei = uuid;
            }
        }
        LogUtils.d("getUniqueCode-0 : " + imei);
        return imei;
    }

    /**
     * Asks for at most one running task and returns the class name of its top activity; a null
     * list gives an empty string.
     */
    @SuppressLint("NewApi")
    public static String getTopActivity(Activity activity) {
        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTasks = am.getRunningTasks(1);
        if (runningTasks != null) {
            return runningTasks.get(0).topActivity.getClassName();
        }
        return "";
    }

    /**
     * Joins fields with the literal separator "{by}". With the permission flag set it yields
     * deviceType/<brand+model>{by}systemVersion/<release>{by}appPlatform/android{by}appVersion/<appVersion>{by}idfa/<IMEI>;
     * without it, just "first".
     */
    public static String getUA() {
        boolean hasPermission = (Boolean) SharedPreferencesUtils.get(BaseApplication.context, "APP_HAS_PERMISSION", false);
        StringBuilder s = new StringBuilder();
        if (hasPermission) {
            s.append("deviceType/" + AppUtils.getMobileModel() + "{by}");
            s.append("systemVersion/" + AppUtils.getSystemVersion() + "{by}");
            s.append("appPlatform/android{by}");
            s.append("appVersion/" + AppUtils.appVersion + "{by}");
            s.append("idfa/" + AppUtils.IMEI);
        } else {
            s.append("first");
        }
        return s.toString();
    }

    /**
     * 获取手机号码  （在插入sim卡的情况下有效,并需加入读取电话权限 <uses-permission android:name="android.permission.READ_PHONE_STATE" />）
     *
     * @param context
     * @return
     */
    @SuppressLint("MissingPermission")
    public static String getUserPhone(Context context) {
        // Any exception from getLine1Number leaves the number empty.
        TelephonyManager tManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String number = "";
        try {
            number = tManager.getLine1Number();
        } catch (Exception e) {

        }
        try {
            if (!TextUtils.isEmpty(number)) {
                // Longer numbers lose their first three characters, so a 14-character value keeps
                // its last 11.
                if (number.length() > 11) {
                    number = number.substring(3, number.length());
                }
            }
        } catch (Exception e) {
        }
        return number;
    }


    /**
     * Concatenates brand and model with no separator; empty when the permission flag is false.
     */
    public static String getMobileModel() {
        boolean hasPermission = (Boolean) SharedPreferencesUtils.get(BaseApplication.context, "APP_HAS_PERMISSION", false);
        if (hasPermission) {
            LogUtils.e("apputil====getMobileModel======" + "状态码" + "===========" + Build.BRAND + Build.MODEL);
            return Build.BRAND + Build.MODEL;
        } else {
            return "";
        }
    }

    public static String getDeviceBrand() {//获取手机品牌
        return Build.BRAND;
    }


    /**
     * Returns the release string only when the permission flag is set; otherwise empty.
     */
    public static String getSystemVersion() {
        boolean hasPermission = (Boolean) SharedPreferencesUtils.get(BaseApplication.context, "APP_HAS_PERMISSION", false);
        if (hasPermission) {
            LogUtils.e("apputil====getSystemVersion======" + "状态码" + "===========" + Build.VERSION.RELEASE);
            return Build.VERSION.RELEASE;
        } else {
            return "";
        }
    }

    /**
     * 应用不在前台时，将本应用的任务切换到前台
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    public static void setTopApp(Context context) {
        // 获取ActivityManager
        if (!isRunningForeground(context)) {
            // Runs only when isRunningForeground is false. It requests up to 100 running tasks and
            // moves the first one whose top activity belongs to this package to the front; if none
            // matches, nothing happens.
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // 获得当前运行的task(任务)
            List<ActivityManager.RunningTaskInfo> taskInfoList = activityManager.getRunningTasks(100);
            for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {//找到本应用的 task，并将它切换到前台
                if (taskInfo.topActivity.getPackageName().equals(context.getPackageName())) {
                    activityManager.moveTaskToFront(taskInfo.id, 0);
                    break;
                }
            }
        }
    }

    /**
     * True only when a process with foreground importance has the same process name as this
     * application's main process.
     */
    public static boolean isRunningForeground(Context context) {
        LogUtils.e("apputil====isRunningForeground======" + "状态码" + "===========");
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcessInfos = am.getRunningAppProcesses();
        // 枚举进程
        for (ActivityManager.RunningAppProcessInfo appProcessInfo : appProcessInfos) {
            if (appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                if (appProcessInfo.processName.equals(context.getApplicationInfo().processName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 获取可用内存大小（MB）
     *
     * @param context
     * @return
     */
    public static long getAvailMemory(Context context) {
        // 获取android当前可用内存大小
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // availMem is in bytes; dividing by 1024*1024 gives whole megabytes, truncated, so
        // 1610612736 bytes gives 1536.
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        // availMem 为当前系统的可用内存
        Log.i("AppUtils", "可用内存---->>>" + mi.availMem / (1024 * 1024));
        return mi.availMem / (1024 * 1024);
    }

    /**
     * 将text中的内容复制到剪切板中
     *
     * @param text       要复制的字符串
     * @param myActivity 活动
     */
    public static void copy(Context myActivity, String text) {
        //获取剪贴板管理器
        ClipboardManager cm = (ClipboardManager) myActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        // 创建普通字符型ClipData
        ClipData mClipData = ClipData.newPlainText("text", text);
        // 将ClipData内容放到系统剪贴板里。
        cm.setPrimaryClip(mClipData);
        // The confirmation toast uses the application object from ApplicationGlobals, not the
        // passed context.
        ToastUtils.showCenter(ApplicationGlobals.getApplication(), "复制成功");
    }


    public interface CheckIsUpdatedHtmlLister {
        void updated(boolean isUpdated);
    }

    /**
     * Makes the view focusable, focuses it, then sets its window's soft-input mode to always
     * visible. The view's context must be an Activity, or the cast throws ClassCastException.
     */
    public static void OpenKeyboard(View v) {
        v.setFocusable(true);
        v.setFocusableInTouchMode(true);
        v.requestFocus();
        ((Activity) v.getContext()).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * Like getVerName, but it defaults to an empty string and also stores the result in appVersion
     * for getUA.
     */
    public static String getVersion(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        String version = "";
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            version = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        appVersion = version;
        return version;
    }

    /**
     * Compares dot-separated numeric versions part by part and returns the first non-zero
     * difference; if there is none, it returns the difference in part counts. Empty parts count as
     * 0, and split with limit -1 keeps trailing empty parts, so "1.2." has three parts. Examples:
     * ("1.10", "1.9") gives 10 - 9 = 1, and ("1.2", "1.2.0") gives 2 - 3 = -1. Non-numeric parts
     * throw NumberFormatException.
     */
    public static int compareVersion(String a, String b) {
        String[] v1 = a.split("\\.", -1);
        String[] v2 = b.split("\\.", -1);

        int k = 0;
        int m = v1.length;
        int n = v2.length;

        int min = Math.min(m, n);
        for (int i = 0; i < min; ++i) {
            k = Integer.parseInt("".equals(v1[i]) ? "0" : v1[i]) - Integer.parseInt("".equals(v2[i]) ? "0" : v2[i]);
            if (k != 0) {
                return k;
            }
        }
        return m - n;
    }


    /**
     * Linear scan of getInstalledPackages(0) for an exact package-name match; a null list gives
     * false.
     */
    public static boolean isAppAvilible(Context context, String packageName) {
        LogUtils.e("apputil====isAppAvilible======" + "状态码" + "===========");
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Receives the OAID from getOaid, either at once from the cache or later from the SDK
     * listener.
     */
    public interface OaidCalback {
        void oaid(String oaid);
    }

}
