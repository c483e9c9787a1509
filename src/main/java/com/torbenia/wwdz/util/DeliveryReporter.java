/*
 * Sends a one-time ad-delivery report of the first app open and gathers device attributes for it.
 * reportFirstOpen gates on a stored flag that defaults to true. reportDelivery builds the request,
 * adding encrypted identifiers, the app-market channel and a JSON dump of getDeviceInfo only when
 * the privacy flag is set and the caller is not "Login". The flag is cleared only from the success
 * callback. Device attributes live in one shared static map that fillDeviceInfo fills lazily, so
 * they are collected once per process and reused by every caller of getDeviceInfo.
 */
package com.torbenia.wwdz.util;

import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;

import com.google.gson.Gson;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.util.okhttp.OkHttpManager;
import com.torbenia.wwdz.util.okhttp.callback.JsonCallback2;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告投放
 */
public class DeliveryReporter {

    /**
     * Shared, process-wide cache of device attributes. getDeviceInfo returns this same instance
     * rather than a copy, so entries put here by any caller become part of every later report.
     */
    public static Map deviceInfoMap = new HashMap();

    /**
     * With the flag still at its default of true, every call sends a report. Once a report
     * succeeds the flag is false, so later calls only log. A failed report leaves the flag true,
     * so the next call tries again.
     */
    public static void reportFirstOpen(Context context, String from) {
        if (PreferenceUtil.getInstance().getBooleanOrDefault("sp_is_delivery_key", true)) {
            Log.e("tiaotiao", "第一次打开");
            reportDelivery(context, from);
        } else {
            Log.e("tiaotiao", "不是第一次打开");
        }
    }

    /**
     * Without privacy consent, the map is returned as it is, which is empty unless an earlier
     * consented call already filled it. With consent, missing keys are filled first.
     */
    public static Map getDeviceInfo() {
        if (PreferenceUtil.getInstance().getBooleanOrDefault("privacy_agree", false)) {
            fillDeviceInfo();
        }
        return deviceInfoMap;
    }

    /**
     * 投放首次打开上报
     *
     * @param context
     * @param from
     */
    private static void reportDelivery(Context context, String from) {
        // Every device field is put into its own try, so one failing source turns only its own key
        // into "" and the request is still sent. Any other exception is logged and tracked, and
        // the flag stays untouched.
        Log.e("tiaotiao", "准备投放请求了");
        try {
            // Refreshes the tracker's data before the parameters are read, so the report is built
            // from current values.
            TrackUtil.get().refreshSpecData(context);
            Map params = new HashMap<>();
            params.put("from", from);
            params.put("encrypt", "1");
            //添加设备相关参数
            if (PreferenceUtil.getInstance().getBooleanOrDefault("privacy_agree", false) && !"Login".equals(from)) {
                // Sent only with privacy consent and when the call does not come from "Login".
                // Otherwise the else branch sends the same six keys as empty strings, so the
                // server always receives a fixed set of keys.
                try {
                    params.put("eii", WwdzDeviceUtils.getIMEI_AES(context));
                } catch (Exception e) {
                    params.put("eii", "");
                }
                try {
                    //添加mac的aes
                    params.put("emc", WwdzDeviceUtils.getMac_AES(context) + "");
                } catch (Exception e) {
                    params.put("emc", "");
                }
                try {
                    //oaid
                    params.put("oaid", WwdzDeviceUtils.getOAID(context.getApplicationContext()));
                } catch (Exception e) {
                    params.put("oaid", "");
                }
                try {
                    //华为渠道号
                    String huaweiChannel = getHuaweiChannel(context);
                    Log.e("tiaotiao", "huawei渠道号" + (TextUtils.isEmpty(huaweiChannel) ? "null" : huaweiChannel));
                    params.put("huaweiChannel", huaweiChannel);
                } catch (Exception e) {
                    params.put("huaweiChannel", "");
                }
                try {
                    String deviceAES = WwdzDeviceUtils.getDeviceId_AES(context);
                    params.put("ead", deviceAES);
                } catch (Exception e) {
                    params.put("ead", "");
                }
                //ua
                try {
                    // The whole cached device map is serialized to one JSON string under "ua".
                    // Because getDeviceInfo runs here, the first consented report also fills the
                    // cache.
                    String uaJson = new Gson().toJson(getDeviceInfo());
                    params.put("ua", uaJson);
                } catch (Exception e) {
                    params.put("ua", "");
                }
            } else {
                // The same keys as the consented branch, each left empty, so the request shape
                // does not depend on consent.
                params.put("eii", "");
                params.put("emc", "");
                params.put("oaid", "");
                params.put("huaweiChannel", "");
                params.put("ead", "");
                params.put("ua", "");
            }
            try {
                // Built outside the consent check, so the channel source is sent in both branches,
                // for example "Android-" followed by the channel name.
                params.put("source", "Android-" + CommonUtil.getChannel());
            } catch (Exception e) {
                params.put("source", "");
            }
            Log.e("tiaotiao", "开始投放请求");
            // The request runs asynchronously. reportDelivery returns before either callback
            // fires, so the flag is changed only later, in onSuccess.
            OkHttpManager.getInstance().post("/api/activity/delivery/click", params, new JsonCallback2<ResponseData<Boolean>>() {
                @Override
                public void onFailure(WwdzNetErrorType errorType, Throwable error) {
                    Log.e("tiaotiao", "上报失败 message: " + getErrorMessage(errorType, error));
                }

                @Override
                public void onSuccess(ResponseData<Boolean> responseData) {
                    //上报成功，将标志位置为false  不再上报
                    Log.e("tiaotiao", "上报成功");
                    // Cleared on any onSuccess callback without reading the Boolean in the
                    // response. This is what stops reportFirstOpen from sending again.
                    PreferenceUtil.getInstance().putBoolean("sp_is_delivery_key", Boolean.FALSE);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("tiaotiao", "上报出错 error: " + e.getMessage());
            //埋个点，进行追踪
            TrackUtil.get().report().uploadTryCatch("投放上报出错", e);
        }
    }

    /**
     * 获取运行内存状态
     * @param context
     * @return 总RAM、可以RAM
     */
    public static String getMemoryInfo(Context context) {
        // Reads a snapshot of system memory from ActivityManager. The values reflect the moment of
        // the call, but fillDeviceInfo caches the first result for the rest of the process.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);

        //将获取的内存大小规格化
        String totalRam = Formatter.formatFileSize(context, mi.totalMem);
        String availRam = Formatter.formatFileSize(context, mi.availMem);

        // Available memory comes first and total second, each formatted by
        // Formatter.formatFileSize into a readable size with units.
        return "可用/总共：" + availRam + "/" + totalRam;
    }

    /**
     * 获取华为渠道，华为的市场内部提供获取渠道号的接口，查询操作完后必须将内容提供者关闭。
     * @return String
     */
    private static String getHuaweiChannel(Context context){
        // Reads the first column of the first row from a fixed content URI, passing the package
        // name as the selection.
        Uri uri = Uri.parse("content://com.huawei.appmarket.commondata/item/3");
        ContentResolver resolver = context.getContentResolver();
        String channel = null;
        Cursor cursor = null;
        try {
            // Exceptions from the query are not caught here. They reach the caller's try, which
            // records the channel as "".
            cursor = resolver.query(uri, null, context.getPackageName(), null, null);
            if (cursor != null) {
                // When the provider is missing, query returns null and the method returns null.
                // reportDelivery then puts that null into the parameter map.
                cursor.moveToFirst();
                channel = cursor.getString(0);
            }
        } finally {
            // Closing in finally releases the cursor even when getString throws.
            if (cursor != null) {
                cursor.close();
            }
        }
        return channel;
    }


    /**
     * 填充设备信息
     */
    private static void fillDeviceInfo() {
        // One try covers every step, so an exception stops the remaining puts but keeps the keys
        // already stored. Because each put is guarded by containsKey, the next call retries only
        // the keys that are still missing.
        try {
            //版本
            if (!deviceInfoMap.containsKey("appVersion")) {
                // Each attribute goes through the application instance rather than a caller's
                // context, so this method needs no arguments.
                deviceInfoMap.put("appVersion", WwdzVersionUtils.getInstance(App.getInstance()).getVersionName());
            }
            //设备标识
            if (!deviceInfoMap.containsKey("imei")) {
                deviceInfoMap.put("imei", WwdzDeviceUtils.getIMEI(App.getInstance()));
            }
            //设备像素宽度
            if (!deviceInfoMap.containsKey("deviceWidth")) {
                deviceInfoMap.put("deviceWidth", WwdzDeviceUtils.getDeviceWidth(App.getInstance()));
            }
            //设备像素高度
            if (!deviceInfoMap.containsKey("deviceHeight")) {
                deviceInfoMap.put("deviceHeight", WwdzDeviceUtils.getDeviceHeight(App.getInstance()));
            }
            //SD卡状态
            if (!deviceInfoMap.containsKey("hasSDCard")) {
                deviceInfoMap.put("hasSDCard", hasSdCard());
            }
            //内存状态
            if (!deviceInfoMap.containsKey("RAMInfo")) {
                deviceInfoMap.put("RAMInfo", getMemoryInfo(App.getInstance()));
            }
            //网络连接状态
            if (!deviceInfoMap.containsKey("isNetworkConnect")) {
                deviceInfoMap.put("isNetworkConnect", NetworkUtil.isNetworkConnected(App.getInstance()));
            }
            //网络类型
            if (!deviceInfoMap.containsKey("networkType")) {
                deviceInfoMap.put("networkType", WwdzDeviceUtils.getNetworkType(App.getInstance()));
            }
            //网络运营商
            if (!deviceInfoMap.containsKey("networkProvider")) {
                deviceInfoMap.put("networkProvider", WwdzDeviceUtils.getProvider(App.getInstance()));
            }
            //设备默认语言
            if (!deviceInfoMap.containsKey("deviceDefaultLanguage")) {
                deviceInfoMap.put("deviceDefaultLanguage", WwdzDeviceUtils.getDeviceDefaultLanguage());
            }
            //硬件厂商给出的硬件序列号
            if (!deviceInfoMap.containsKey("hardwareSerialNumber")) {
                deviceInfoMap.put("hardwareSerialNumber", Build.SERIAL);
            }
            //设备型号
            if (!deviceInfoMap.containsKey("phoneModel")) {
                deviceInfoMap.put("phoneModel", Build.MODEL);
            }
            //手机制造商
            if (!deviceInfoMap.containsKey("phoneManufacturer")) {
                deviceInfoMap.put("phoneManufacturer", Build.MANUFACTURER);
            }
            //Android版本
            if (!deviceInfoMap.containsKey("androidVersion")) {
                deviceInfoMap.put("androidVersion", Build.VERSION.RELEASE);
            }
            //Android SDK版本
            if (!deviceInfoMap.containsKey("androidSDKVersion")) {
                deviceInfoMap.put("androidSDKVersion", Build.VERSION.SDK_INT);
            }
            //渠道名称
            if (!deviceInfoMap.containsKey("channelName")) {
                deviceInfoMap.put("channelName", CommonUtil.getChannel());
            }
        } catch (Exception e) {
            // Failures are only logged. getDeviceInfo still returns whatever part of the map was
            // filled.
            Log.e("HomeMarketUtil", String.valueOf(e.getLocalizedMessage()));
        }
    }

    /**
     * 判断SD卡是否可用
     * @return true : 可用<br>false : 不可用
     */
    public static boolean hasSdCard() {
        // True only for MEDIA_MOUNTED. A read-only mount or removed storage gives false.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }
}
