/*
 * Builds tracking payloads for live-room events and sends them through the tracking utilities from
 * one shared instance. Every payload first passes through addCommonParams, which writes the
 * current time and the user id into the caller's map, or into a new map when none is given.
 * Preload and tap events are uploaded as Android tracks under fixed scene labels, and load
 * durations go through the business tracker. Exceptions are sent either to the warning channel or
 * as crash-style tracks, chosen by a warnSwitch flag in the caller's params.
 */
package com.torbenia.wwdz.ui.live.monitor;

import com.torbenia.tracker.TrackApi;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.util.WwdzDateUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 埋点上报
 */
public class TrackReporter {
    /**
     * Public, so instances can also be built apart from the shared one that getInstance returns.
     */
    public TrackReporter() {
    }

    /**
     * Returns the holder's instance, which is created on the first call. Class initialisation
     * guarantees that creation happens only once, even across threads.
     */
    public static TrackReporter getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Writes trackTime and userId into the caller's own map, not a copy, and overwrites those keys
     * if they are present. A null argument yields a new HashMap. An unmodifiable map would throw
     * here; each try-wrapped caller catches the exception and prints it.
     */
    private Map<String, Object> addCommonParams(Map<String, Object> params) {
        Map<String, Object> commonParams = params;
        if (commonParams == null) {
            commonParams = new HashMap<>();
        }
        commonParams.put("trackTime", WwdzDateUtils.getCurrentDateTime());
        commonParams.put("userId", AccountUtil.getInstance().getUserId2());
        return commonParams;
    }

    public void reportPreload(Map<String, Object> params) {
        try {
            Map<String, Object> commonParams = addCommonParams(params);
            TrackUtil.get().report().uploadAndroidTrack("预加载流请求", commonParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only reportLoadDuration calls this, and it passes true for businessUseNewReport.
     */
    private void reportBusiness(Map<String, Object> params, boolean businessUseNewReport) {
        try {
            Map<String, Object> commonParams = addCommonParams(params);
            TrackApi.get().doReport().addAppBusinessTracker(null, commonParams, businessUseNewReport);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void reportLoadDuration(String roomId, String stepCode, String duration) {
        try {
            Map<String, Object> params = new HashMap<>();
            params.put("trackScene", "直播加载时长");
            params.put("duration", duration);
            params.put("stepCode", stepCode);
            params.put("roomId", roomId);
            reportBusiness(params,true);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    public void reportException(String trackScene, Throwable throwable, Map<String, Object> params ) {
        try {
            Map<String, Object> commonParams = addCommonParams(params);
            // These two keys overwrite any values the caller set under the same names.
            commonParams.put("exceptionType", "已捕获异常");
            commonParams.put("trackScene", trackScene);
            // Only a Boolean true under warnSwitch selects the warning channel. A missing key,
            // false, or another type such as the string "true" takes the crash-style track path
            // instead. The flag itself stays in the uploaded map.
            Object warnSwitch = commonParams.get("warnSwitch");
            boolean canWarn = false;
            if (warnSwitch instanceof Boolean){
                canWarn = (boolean) warnSwitch;
            }
            if (canWarn) {
                if (throwable != null) {
                    commonParams.put("errorStack", TrackUtil.get().getThrowableInfo(throwable));
                }
                TrackUtil.get().report().uploadAndroidWarn(trackScene, commonParams);
            } else {
                // Crash-style payloads add the exception's class name, message and stack. With a
                // null throwable, only the type and scene labels are added.
                commonParams.put("type", "JAVA_CRASH");
                if (throwable != null) {
                    commonParams.put("errorType", throwable.getClass().getName());
                    commonParams.put("errorMessage", throwable.getMessage());
                    commonParams.put("errorStack", TrackUtil.get().getThrowableInfo(throwable));
                }
                TrackUtil.get().report().uploadAndroidTrack(trackScene, commonParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void reportTapBroadcaster(String roomId, String message) {
        try {
            // The message is logged before anything that can fail. The two tap reports differ only
            // in their scene label.
            LogConfig.logWarn(message);
            Map<String, Object> commonParams = addCommonParams(null);
            commonParams.put("roomId", roomId);
            commonParams.put("message", message);
            TrackUtil.get().report().uploadAndroidTrack("拍一拍主播端", commonParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void reportTapViewer(String roomId, String message) {
        try {
            LogConfig.logWarn(message);
            Map<String, Object> commonParams = addCommonParams(null);
            commonParams.put("roomId", roomId);
            commonParams.put("message", message);
            TrackUtil.get().report().uploadAndroidTrack("拍一拍看播端", commonParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //报警 未捕获异常
    public void reportUncaughtException(String trackScene, Throwable throwable, Map<String, Object> params) {
        // Unlike the other reporters, this method has no try/catch, so a failure while building or
        // uploading the payload reaches the caller. The stack goes under trackStack, not
        // errorStack as in reportException.
        Map<String, Object> commonParams = addCommonParams(params);
        commonParams.put("exceptionType", "未捕获异常");
        commonParams.put("trackScene", trackScene);
        commonParams.put("trackStack", TrackUtil.get().getThrowableInfo(throwable));
        TrackUtil.get().report().uploadAndroidWarn(trackScene, commonParams);
    }

    /**
     * Holder idiom: INSTANCE is built when this class first loads, which happens on the first
     * getInstance call.
     */
    private static final class InstanceHolder {
        private static final TrackReporter INSTANCE = new TrackReporter();
    }
}
