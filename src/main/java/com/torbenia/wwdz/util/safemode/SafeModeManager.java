/*
 * Counts crashes and abnormal exits in preferences and decides when safe mode or an update notice
 * applies. checkSafeMode runs only in the main process. It raises abnormalExitFlag when a counter
 * reaches 4, increments the exit counter, then reads remote config to set showTips. The exit
 * counter and flag are cleared 10 seconds after that check or when SafeModeActivity enters the
 * app, so only starts that die within that window add up. Other code reads the results through
 * isAbnormalExit and isShowTips.
 */
package com.torbenia.wwdz.util.safemode;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ProcessUtils;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.WwdzConfigHelper;
import com.torbenia.wwdz.util.WwdzDateUtils;

import java.util.HashMap;
import java.util.Map;

public final class SafeModeManager {
    /**
     * Main-looper handler used only for the delayed counter reset.
     */
    private final static Handler handler = new Handler(Looper.getMainLooper());
    /**
     * volatile so a write from one thread is seen by readers on another.
     */
    private static volatile boolean abnormalExitFlag = false;
    private static volatile boolean showTips = false;

    public static void checkSafeMode() {
        if (!ProcessUtils.isMainProcess()) return;

        //检测 异常退出
        checkAbnormalExit();

        //检测 新版更新文案托底弹窗
        checkUpdateTips();
    }

    public static void recordSdkCrash() {
        // Crashes within 5 seconds of the last passed check are not counted, e.g. two crashes 2 s
        // apart add one. The timestamp key is shared with every other caller of shouldSkipCheck.
        if (shouldSkipCheck(5000L)) return;

        Integer count = PreferenceUtil.getInstance().getIntOrDefault("key_sdk_crash", 0);
        PreferenceUtil.getInstance().putInt("key_sdk_crash", count + 1);
        Log.e("WwdzSafeMode", "sdk crash++: " + (count + 1));
    }

    public static void recordAbnormalCrash() {
        // Unlike recordSdkCrash this is not rate limited; every call adds one.
        Integer count = PreferenceUtil.getInstance().getIntOrDefault("key_abnormal_crash", 0);
        PreferenceUtil.getInstance().putInt("key_abnormal_crash", count + 1);
    }


    /**
     * 判断是否sdkcrash超标
     */
    public static boolean checkSdkCrash() {
        Integer sdkCrash = PreferenceUtil.getInstance().getIntOrDefault("key_sdk_crash", 0);
        Log.e("WwdzSafeMode", "sdk crash: " + sdkCrash);
        // Counts 0 to 3 pass; 4 or more reports an event and returns true.
        boolean res = sdkCrash >= 4;
        if (res) {
            reportSafeModeEvent("sdkCrash检查超标: sdkCrash = " + sdkCrash);
        }
        return res;
    }

    /**
     * synchronized so two simultaneous callers cannot both pass. The stored time moves only when a
     * call passes, so the window runs from the last allowed call. With no stored time (0) the
     * first call always passes.
     */
    public static synchronized boolean shouldSkipCheck(long durationMillis) {
        Long lastCheckTime = PreferenceUtil.getInstance().getLongOrDefault("key_last_check_time", 0L);
        long now = System.currentTimeMillis();
        if (now - lastCheckTime < durationMillis) {
            // 距上次检查不足 durationMillis，跳过本次
            return true;
        } else {
            PreferenceUtil.getInstance().putLong("key_last_check_time", now);
            return false;
        }
    }

    public static void clearTips() {
        showTips = false;
    }

    public static void resetAbnormalCrash() {
        PreferenceUtil.getInstance().putInt("key_abnormal_crash", 0);
    }

    public static void resetSdkCrash() {
        PreferenceUtil.getInstance().putInt("key_sdk_crash", 0);
    }

    /**
     * Clears the exit and SDK crash counts and the flag, but not key_abnormal_crash, which has its
     * own reset.
     */
    public static void resetCrashCounters() {
        abnormalExitFlag = false;
        PreferenceUtil.getInstance().putInt("key_sdk_crash", 0);
        PreferenceUtil.getInstance().putInt("key_abnormal_exit", 0);
    }

    public static boolean isShowTips() {
        return showTips;
    }

    public static boolean isAbnormalExit() {
        return abnormalExitFlag;
    }

    private static void checkAbnormalExit() {
        Integer abnormalExit = PreferenceUtil.getInstance().getIntOrDefault("key_abnormal_exit", 0);
        Log.i("WwdzSafeMode", "abnormal exit: " + abnormalExit);
        Integer abnormalCrash= PreferenceUtil.getInstance().getIntOrDefault("key_abnormal_crash", 0);
        Log.i("WwdzSafeMode", "abnormal crash: " + abnormalCrash);
        boolean isLatestVersion = PreferenceUtil.getInstance().getBoolean("bkey_safe_mode_is_latest_version");
        Log.i("WwdzSafeMode", "abnormal isLatestVersion: " + isLatestVersion);

        // Triggers on 4 or more exits, or on 4 or more crashes when not marked as latest version,
        // e.g. exit 2, crash 5, not latest sets the flag; the report names only the exit count.
        if (abnormalExit >= 4 || (abnormalCrash >= 4 && !isLatestVersion)) {
            reportSafeModeEvent("abnormalExit检查超标: abnormalExit = " + abnormalExit);
            abnormalExitFlag = true;
        }

        // Incremented after the check, so four starts that each die within 10 seconds leave 4 and
        // the fifth start sets the flag.
        PreferenceUtil.getInstance().putInt("key_abnormal_exit", abnormalExit + 1);

        // 10秒后重置计数与标志位
        handler.postDelayed(() -> {
            resetCrashCounters();
        }, 10*1000L);
    }

    private static void checkUpdateTips() {
        String tipsVersionsStr = WwdzConfigHelper.getConfig("safe_mode_tips_update_versions", "");
        Log.i("WwdzSafeMode", "update tipsVersionsStr: " + tipsVersionsStr);
        // Config must be "min,max", e.g. "500,510"; any other number of parts leaves showTips
        // unchanged.
        if (!TextUtils.isEmpty(tipsVersionsStr) && tipsVersionsStr.split(",").length == 2){
            //分割两个版本号字符串
            String[] tipsVersionsArr= tipsVersionsStr.split(",");
            int minVersion = ValueUtils.parseIntSafe(tipsVersionsArr[0]);
            int maxVersion = ValueUtils.parseIntSafe(tipsVersionsArr[1]);
            int curVersion = AppUtils.getAppVersionCode();

            //当前版本验证，并获取好当前版本，弹窗提示的次数
            boolean verifyCurVersion = true;
            String dayTipsRecord = PreferenceUtil.getInstance().getString("skey_safe_mode_tips_update_record");
            Log.i("WwdzSafeMode", "update dayTipsRecord: " + dayTipsRecord);
            // The record is "date|count". On the same day tips stay allowed while count is below
            // 3; on another day it is rewritten to today with 0 and tips stay allowed.
            if (!TextUtils.isEmpty(dayTipsRecord) && dayTipsRecord.split("\\|").length == 2){
                String[] records = dayTipsRecord.split("\\|");
                String date = records[0];
                int todayTipsCount = ValueUtils.parseIntSafe(records[1]);
                if (WwdzDateUtils.getCurrentDate().equals(date)){
                    verifyCurVersion = todayTipsCount < 3;
                } else {
                    //重置日期和次数
                    PreferenceUtil.getInstance().putString("skey_safe_mode_tips_update_record",
                            WwdzDateUtils.getCurrentDate() +"|"+0);
                }
            }

            //uid验证
            String uidArrStr = WwdzConfigHelper.getConfig("safe_mode_tips_update_uids", "");
            Log.i("WwdzSafeMode", "update uidArrStr: " + uidArrStr);
            if (!TextUtils.isEmpty(uidArrStr) && uidArrStr.split(",").length > 0) {
                //遍历UID组装进行验证
                String[] uidArr = uidArrStr.split(",");
                for (String uid : uidArr) {
                    // Tips show only if the user id matches an entry, the version lies within min
                    // and max inclusive and the daily limit allows, e.g. with "500,510" version
                    // 510 qualifies and 511 does not.
                    if (TextUtils.equals(AccountUtil.getInstance().getUserId2(), uid)
                            && curVersion >= minVersion && curVersion <= maxVersion && verifyCurVersion) {
                        showTips = true;
                        break;
                    }
                }
            } else {
                //字符串为空，则表示不设置uid，直接验证
                if (curVersion >= minVersion && curVersion <= maxVersion && verifyCurVersion) {
                    showTips = true;
                }
            }

        }
    }

    public static void reportSafeModeEvent(String reason) {
        // Reporting failures are printed and dropped so checks never throw.
        try {
            Map<String, Object> warnMap = new HashMap<>();
            warnMap.put("message", reason);
            TrackUtil.get().report().uploadAndroidTrack("安全模式排查", warnMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
