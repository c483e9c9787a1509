/*
 * Gathers device and app memory figures plus streaming statistics into one JSON object. That JSON
 * is serialised into the room's DoPushModel, and the model is bound to a HeartBeatManager so the
 * next heartbeat carries it. The three report methods follow the same path from different sources
 * (a Bundle, player statistics or pusher statistics). Each one fills the shared statsJson, calls
 * collectMemoryStats to add memory, version and CPU keys, then writes the JSON string, a timestamp
 * and one sample per metric into the model. Failures are logged and sent to TrackReporter along
 * with the room id.
 */
package com.torbenia.wwdz.ui.live.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.live2.V2TXLiveDef;
import com.torbenia.lib.router.Globals;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.ui.live.monitor.TrackReporter;
import com.torbenia.wwdz.ui.live.model.DoPushModel;
import com.torbenia.wwdz.ui.live.model.LiveHeatBeat;
import com.torbenia.wwdz.util.CpuUsageUtil;
import com.torbenia.wwdz.util.NetworkUtil;
import com.torbenia.wwdz.util.WwdzVersionUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LiveStatsCollector {

    private final Context context;
    private final ActivityManager activityManager;
    /**
     * Reused buffer that getMemoryInfo refills on each call.
     */
    private final ActivityManager.MemoryInfo memoryInfo;
    /**
     * One object shared by all calls: keys are overwritten one by one rather than rebuilt, so keys
     * from earlier calls stay until they are replaced.
     */
    private final JSONObject statsJson;
    private final String operator;

    private HeartBeatManager heartBeatManager;

    public LiveStatsCollector(Context context) {

        this.context = context;
        // Created eagerly here; getHeartBeatManager also recreates it if it is null.
        this.heartBeatManager = new HeartBeatManager(context);

        this.memoryInfo = new ActivityManager.MemoryInfo();
        // Looks up the system service through the application instance, not through the context
        // passed in.
        this.activityManager = getActivityManager(App.getInstance());

        this.statsJson = new JSONObject();
        this.operator = NetworkUtil.getOperatorName(App.getInstance());
    }

    /**
     * 辅助方法：向上取整
     */
    private int ceilDoubleToInt(double size) {
        return (int) Math.ceil(size);
    }

    private int ceilLongToInt(long itemSize) {
        // Math.ceil on a long that is already whole changes nothing, so this is a plain narrowing
        // cast; the rounding down happened earlier, in the integer division by 1048576.
        return (int) Math.ceil(itemSize);
    }

    public int getAvailMemMb() {
        if (activityManager != null) {
            activityManager.getMemoryInfo(memoryInfo);
            // Integer division by 1048576 truncates to whole MB; for example, 3,221,225,472 bytes
            // gives 3072. Returns -1 when the service lookup gave null.
            return ceilLongToInt(memoryInfo.availMem / 1048576L);
        }
        return -1;
    }

    public ActivityManager getActivityManager(Context context) {
        return (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    }

    public int getTotalMemMb() {
        if (activityManager != null) {
            activityManager.getMemoryInfo(memoryInfo);
            return ceilLongToInt(memoryInfo.totalMem / 1048576L);
        }
        return -1;
    }

    public JSONObject collectMemoryStats() {
        try {
            // 1. 手机系统整体状态
            activityManager.getMemoryInfo(memoryInfo);
            // All sizes below become whole MB through truncating division of the freshly refilled
            // memoryInfo.
            statsJson.put("totalMem", ceilLongToInt(memoryInfo.totalMem / 1048576L));
            statsJson.put("availMem", ceilLongToInt(memoryInfo.availMem / 1048576L));
            statsJson.put("lowMem", memoryInfo.lowMemory);
            statsJson.put("threshold", ceilLongToInt(memoryInfo.threshold / 1048576L));
            // Share of system memory still free, rounded up; for example, 3072 of 8192 MB free
            // gives 37.5, stored as 38.
            statsJson.put("memoryNum", ceilDoubleToInt((double) memoryInfo.availMem / memoryInfo.totalMem * 100.0d));

            // 2. App进程内存
            long maxMemory = Runtime.getRuntime().maxMemory();
            long totalMemory = Runtime.getRuntime().totalMemory();
            long freeMemory = Runtime.getRuntime().freeMemory();

            // The long division runs before widening to double, so ceil receives an MB count that
            // is already truncated.
            statsJson.put("appMaxMem", ceilDoubleToInt(maxMemory / 1048576L));
            statsJson.put("appTotalMem", ceilDoubleToInt(totalMemory / 1048576L));
            statsJson.put("appAvailMem", ceilLongToInt(freeMemory / 1048576L));
            // Free share of the heap limit, computed as maxMemory minus the used part (totalMemory
            // minus freeMemory), rounded up. For example, a 512 MB limit with 200 MB used gives
            // 60.94, stored as 61.
            statsJson.put("appMemoryNum", ceilDoubleToInt((double) (maxMemory - (totalMemory - freeMemory)) / Runtime.getRuntime().maxMemory() * 100.0d));

            // 3. 系统与版本
            String versionName = String.valueOf(WwdzVersionUtils.getInstance(Globals.getApplication()).getVersionName());
            String systemVersion = Build.VERSION.RELEASE;

            statsJson.put("appVersion",versionName);
            statsJson.put("systemVersion", systemVersion);

            // 4. CPU
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O) {
                // CPU usage is added only on API level 26 and below.
                statsJson.put("cpuUsage", CpuUsageUtil.getCpuUsage());
            }

        } catch (Exception e) {
            // Any failure is only logged, and the partly filled object is still returned.
            e.printStackTrace();
        }
        return statsJson;
    }

    public String toJsonString() {
        JSONObject json = collectMemoryStats();
        return json != null ? json.toString() : "";
    }

    public  HeartBeatManager getHeartBeatManager(){
        // Recreates the manager with the constructor's context if the field is null.
        if (heartBeatManager == null){
            heartBeatManager = new HeartBeatManager(context);
        }
        return heartBeatManager;
    }

    public void reportBundleStats(LiveHeatBeat liveHeatBeat, Bundle bundle, String tag) {
        try {
            // 1. 获取具体数值
            String cpuUsage = bundle.getString("CPU_USAGE");
            // Bundle.getInt returns 0 for a missing key, and getString above returns null when
            // CPU_USAGE is absent.
            int fps = bundle.getInt("VIDEO_FPS");
            int videoBitRate = bundle.getInt("VIDEO_BITRATE");
            int audioBitRate = bundle.getInt("AUDIO_BITRATE");
            int uploadSpeed = bundle.getInt("NET_SPEED");
            int audioCache = bundle.getInt("AUDIO_CACHE");
            int videoCache = bundle.getInt("VIDEO_CACHE");

            // 2. 填充/更新共有字段
            statsJson.put("fps", fps);
            statsJson.put("videoBitRate", videoBitRate);
            statsJson.put("audioBitRate", audioBitRate);
            statsJson.put("uploadSpeed", uploadSpeed);
            statsJson.put("operator", NetworkUtil.getOperatorName(App.getInstance()));
            // collectMemoryStats, called below, rewrites memoryNum with its own percentage,
            // replacing this value.
            statsJson.put("memoryNum", WwdzVersionUtils.getAvailMemory(App.getInstance()));
            statsJson.put("phoneIp", liveHeatBeat.getPhoneIp());
            statsJson.put("netWorkType", NetworkUtil.getNetworkTypeName(liveHeatBeat.getNetWorkType()));
            // The default clarity is stored as lud; any other clarity is copied unchanged.
            statsJson.put("clarity", "clariity_default".equals(liveHeatBeat.getClarityType()) ? "lud" : liveHeatBeat.getClarityType());
            // Replaces the operator just written above with the name cached at construction.
            statsJson.put("operator", operator);

            // 3. 获取内存数据
            activityManager.getMemoryInfo(memoryInfo);
            // Serialised after collectMemoryStats adds its keys, so the string carries both the
            // stream fields and the memory fields.
            String infoJson = collectMemoryStats().toString();

            if (liveHeatBeat.getResult() != null) {
                DoPushModel pushModel = liveHeatBeat.getResult();
                pushModel.setInfoData(TextUtils.isEmpty(infoJson) ? "" : infoJson);
                // Marks the data as not coming from the float window and stamps the current time.
                pushModel.setSuspendedWindowFlag(false);
                pushModel.setAgentTraceInfo_(liveHeatBeat.getAgentTraceInfo());
                pushModel.setFrontTime(System.currentTimeMillis());

                pushModel.getLiveNetStatus().addCpu(cpuUsage);
                pushModel.getLiveNetStatus().addFps(fps);
                pushModel.getLiveNetStatus().addSpeed(uploadSpeed);
                pushModel.getLiveNetStatus().addBitRate(videoBitRate);
                pushModel.getLiveNetStatus().addAdBitRate(audioBitRate);
                pushModel.getLiveNetStatus().addAudioCache(audioCache);
                pushModel.getLiveNetStatus().addVideoCache(videoCache);
                // Binding copies the manager's first-upload flag into this model, and the next
                // heartbeat sends the updated fields.
                getHeartBeatManager().bindPushModel(pushModel);
            }

        } catch (Exception e) {
            e.printStackTrace();
            Map<String,Object> hashMap = new HashMap<>();
            // The catch also covers a null bundle or liveHeatBeat; the room id and tags are added
            // only when a model exists.
            if (liveHeatBeat != null && liveHeatBeat.getResult() != null){
                hashMap.put("roomId",liveHeatBeat.getResult().getRoomId());
                hashMap.put("heatType","onNetStatus");
                hashMap.put("function_point","直播间心跳");
            }
            TrackReporter.getInstance().reportException("所有直播间",e,hashMap);
        }
    }

    public void reportPlayerStats(LiveHeatBeat liveHeatBeat, V2TXLiveDef.V2TXLivePlayerStatistics data, String tag) {
        try {
            // 1. 获取具体数值
            String cpuUsage = "appCpu:" + data.appCpu + "|"+"systemCpu:"+ data.systemCpu;
            int fps = data.fps;
            int videoBitRate = data.videoBitrate;
            int audioBitRate = data.audioBitrate;
            // These statistics supply no upload speed, so 0 is recorded.
            int uploadSpeed = 0;

            // 2. 填充/更新共有字段
            statsJson.put("fps", fps);
            statsJson.put("videoBitRate", videoBitRate);
            statsJson.put("audioBitRate", audioBitRate);
            statsJson.put("uploadSpeed", uploadSpeed);
            statsJson.put("operator", NetworkUtil.getOperatorName(App.getInstance()));
            statsJson.put("memoryNum", WwdzVersionUtils.getAvailMemory(App.getInstance()));
            statsJson.put("phoneIp", liveHeatBeat.getPhoneIp());
            statsJson.put("netWorkType", NetworkUtil.getNetworkTypeName(liveHeatBeat.getNetWorkType()));
            statsJson.put("clarity", "clariity_default".equals(liveHeatBeat.getClarityType()) ? "lud" : liveHeatBeat.getClarityType());
            statsJson.put("operator", operator);

            // 3. 获取内存数据
            activityManager.getMemoryInfo(memoryInfo);
            String infoJson = collectMemoryStats().toString();

            if (liveHeatBeat.getResult() != null) {
                DoPushModel pushModel = liveHeatBeat.getResult();
                pushModel.setInfoData(TextUtils.isEmpty(infoJson) ? "" : infoJson);
                pushModel.setSuspendedWindowFlag(false);
                pushModel.setAgentTraceInfo_(liveHeatBeat.getAgentTraceInfo());
                pushModel.setFrontTime(System.currentTimeMillis());

                pushModel.getLiveNetStatus().addCpu(cpuUsage);
                pushModel.getLiveNetStatus().addFps(fps);
                pushModel.getLiveNetStatus().addSpeed(uploadSpeed);
                pushModel.getLiveNetStatus().addBitRate(videoBitRate);
                pushModel.getLiveNetStatus().addAdBitRate(audioBitRate);
                // These statistics carry no cache sizes, so both caches are recorded as 0.
                pushModel.getLiveNetStatus().addAudioCache(0);
                pushModel.getLiveNetStatus().addVideoCache(0);
                getHeartBeatManager().bindPushModel(pushModel);
            }

        } catch (Exception e) {
            e.printStackTrace();
            Map<String,Object> hashMap = new HashMap<>();
            if (liveHeatBeat != null && liveHeatBeat.getResult() != null){
                hashMap.put("roomId",liveHeatBeat.getResult().getRoomId());
                hashMap.put("heatType","onNetStatus");
                hashMap.put("function_point","直播间心跳");
            }
            TrackReporter.getInstance().reportException("所有直播间",e,hashMap);
        }
    }

    /**
     * Same flow as reportPlayerStats, fed by pusher statistics, with upload speed and caches
     * recorded as 0.
     */
    public void reportPusherStats(LiveHeatBeat liveHeatBeat, V2TXLiveDef.V2TXLivePusherStatistics data, String tag) {
        try {
            // 1. 获取具体数值
            String cpuUsage = "appCpu:" + data.appCpu + "|"+"systemCpu:"+ data.systemCpu;
            int fps = data.fps;
            int videoBitRate = data.videoBitrate;
            int audioBitRate = data.audioBitrate;
            int uploadSpeed = 0;

            // 2. 填充/更新共有字段
            statsJson.put("fps", fps);
            statsJson.put("videoBitRate", videoBitRate);
            statsJson.put("audioBitRate", audioBitRate);
            statsJson.put("uploadSpeed", uploadSpeed);
            statsJson.put("operator", NetworkUtil.getOperatorName(App.getInstance()));
            statsJson.put("memoryNum", WwdzVersionUtils.getAvailMemory(App.getInstance()));
            statsJson.put("phoneIp", liveHeatBeat.getPhoneIp());
            statsJson.put("netWorkType", NetworkUtil.getNetworkTypeName(liveHeatBeat.getNetWorkType()));
            statsJson.put("clarity", "clariity_default".equals(liveHeatBeat.getClarityType()) ? "lud" : liveHeatBeat.getClarityType());
            statsJson.put("operator", operator);

            // 3. 获取内存数据
            activityManager.getMemoryInfo(memoryInfo);
            String infoJson = collectMemoryStats().toString();

            if (liveHeatBeat.getResult() != null) {
                DoPushModel pushModel = liveHeatBeat.getResult();
                pushModel.setInfoData(TextUtils.isEmpty(infoJson) ? "" : infoJson);
                pushModel.setSuspendedWindowFlag(false);
                pushModel.setAgentTraceInfo_(liveHeatBeat.getAgentTraceInfo());
                pushModel.setFrontTime(System.currentTimeMillis());

                pushModel.getLiveNetStatus().addCpu(cpuUsage);
                pushModel.getLiveNetStatus().addFps(fps);
                pushModel.getLiveNetStatus().addSpeed(uploadSpeed);
                pushModel.getLiveNetStatus().addBitRate(videoBitRate);
                pushModel.getLiveNetStatus().addAdBitRate(audioBitRate);
                pushModel.getLiveNetStatus().addAudioCache(0);
                pushModel.getLiveNetStatus().addVideoCache(0);
                getHeartBeatManager().bindPushModel(pushModel);
            }

        } catch (Exception e) {
            e.printStackTrace();
            Map<String,Object> hashMap = new HashMap<>();
            if (liveHeatBeat != null && liveHeatBeat.getResult() != null){
                hashMap.put("roomId",liveHeatBeat.getResult().getRoomId());
                hashMap.put("heatType","onNetStatus");
                hashMap.put("function_point","直播间心跳");
            }
            TrackReporter.getInstance().reportException("所有直播间",e,hashMap);
        }
    }
}
