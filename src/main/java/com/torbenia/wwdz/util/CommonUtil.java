/*
 * Collects static helpers for live-streaming screens, most of which build a parameter map, send it
 * through a WwdzNet service and relay the reply to an optional RequestCallback. Others build
 * styled SpannableStringBuilder text, convert dp values and durations, and start image cropping.
 * Log upload chains several helpers: uploadLogFiles gathers recent files through
 * listRecentLogFiles, which cuts oversized files into the split folder that uploadLogFiles reads
 * next. Each file is then uploaded with OkHttpManager, and its URL is registered through
 * uploadLog, while the static mStopCount counter tracks progress. Every live-room opener funnels
 * into openLiveRoomFull, which asks the server for the room type before routing.
 */
package com.torbenia.wwdz.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SpanUtils;
import com.example.modelcommon.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.bugly.crashreport.CrashReport;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;
import com.torbenia.lib.router.Globals;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.callback.MessageCallback;
import com.torbenia.wwdz.config.ConfigCenter;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.callback2.RequestCallback;
import com.torbenia.wwdz.ui.live.identifylive.api.LiveAppraisalService;
import com.torbenia.wwdz.ui.live.identifylive.model.HeartBeatPropertyModel;
import com.torbenia.wwdz.ui.live.model.DoPushModel;
import com.torbenia.wwdz.ui.live.model.ImListenerModel;
import com.torbenia.wwdz.ui.live.model.LiveBlackShieldModel;
import com.torbenia.wwdz.ui.live.model.LiveHeartModel;
import com.torbenia.wwdz.ui.live.player.LivePlayHelper;
import com.torbenia.wwdz.ui.live.retrofit.LiveService;
import com.torbenia.wwdz.ui.live.view.LiveWelcomeView;
import com.torbenia.wwdz.ui.share.model.ShopGuideModel;
import com.torbenia.wwdz.util.okhttp.OkHttpManager;
import com.torbenia.wwdz.util.okhttp.callback.JsonCallback2;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;
import com.torbenia.wwdz.wwdzutils.CpuUtils;
import com.torbenia.wwdz.wwdzutils.FileSplitUtils;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 常用工具类
 */
@Deprecated
public class CommonUtil {
    /**
     * Each thread gets its own yyyy-MM-dd SimpleDateFormat, because a single SimpleDateFormat
     * instance must not be shared by threads that format or parse at the same time.
     */
    private static final ThreadLocal<SimpleDateFormat> df =
            new ThreadLocal<SimpleDateFormat>() {
                @Override
                protected SimpleDateFormat initialValue() {
                    return new SimpleDateFormat("yyyy-MM-dd");
                }
            };

    /**
     * H5 URL 构建（追加环境参数）
     * @param url H5链接
     * @return 拼接后的H5链接
     */
    public static String buildH5Url(String url) {
        // The URL is rewritten only when Builder.isDevBuild() is true. replaceUrlHost swaps the
        // scheme and host first, then the H5 environment parameter and the env parameter are
        // appended in that order. Otherwise the input, null included, is returned untouched.
        if (Builder.isDevBuild()) {
            return UrlUtils.appendParam(UrlUtils.appendParam(replaceUrlHost(url), Builder.getH5EnvironmentParam()), Builder.getEnvParam());
        } else {
            return url;
        }
    }

    /**
     * Fetches heart-beat settings. The callback gets the HeartBeatPropertyModel only when
     * isSuccess() holds and the data is non-null, so a successful reply with empty data triggers
     * neither onSuccess nor onError.
     */
    public static void requestHeartBeatProperty(Context context, final RequestCallback callback) {
        WwdzNet.getInstance().createService(LiveService.class).getHeartBeatProperty()
                .subscribe(new WwdzObserver<WwdzNetResponse<HeartBeatPropertyModel>>(context) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<HeartBeatPropertyModel> response) {
                        if (response.isSuccess() && response.getData() != null) {
                            if (callback != null) {
                                callback.onSuccess(response.getData());
                            }
                        }
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<HeartBeatPropertyModel> wwdzNetResponse) {
                        if (callback != null) {
                            // The failure text comes from ToastUtil.getErrorMessage, which
                            // receives both the error type and the response, which may be null.
                            callback.onError(ToastUtil.getErrorMessage(type, wwdzNetResponse));
                        }
                    }
                });
    }

    /**
     * 上报直播心跳.
     */
    public static void uploadLiveHeartMsg(Context context, DoPushModel doPushModel, boolean notice, final RequestCallback callback) {
        // A null model sends nothing and never calls the callback.
        if (doPushModel == null) {
            return;
        }
        try {
            // Any exception while building params or subscribing falls to the outer catch. There
            // it is printed and reported under "LiveHeartMsgError", and the callback is not told.
            Map<String, Object> params = new HashMap<>();
            params.put("userId", AccountUtil.getInstance().getUserId2());
            params.put("roomId", doPushModel.getRoomId());
            params.put("anchorUserId", doPushModel.getUserId());
            params.put("sType", "Android");
            params.put("pType", WwdzVersionUtils.getSystemModel());
            params.put("appV", WwdzVersionUtils.getInstance(App.getInstance()).getVersionName());
            params.put("phoneV", WwdzVersionUtils.getSystemVersion());
            params.put("eType", 1);
            // The timestamp is sent in whole seconds, not milliseconds: 12345678 ms becomes 12345.
            params.put("timestamp", System.currentTimeMillis() / 1000);
            params.put("roomType", doPushModel.getRoomType());
            // sourceType and agentTraceInfo_ are added only when non-empty, so the server sees the
            // key absent rather than empty.
            if (!TextUtils.isEmpty(doPushModel.getSourceType())) {
                params.put("sourceType", doPushModel.getSourceType());
            }
            params.put("heartScene", doPushModel.getHeartScene());
            params.put("suspendedWindowFlag", doPushModel.isSuspendedWindowFlag());
            params.put("frontTime", doPushModel.getFrontTime());
            if (!TextUtils.isEmpty(doPushModel.getAgentTraceInfo_())) {
                params.put("agentTraceInfo_", doPushModel.getAgentTraceInfo_());
            }
            // infoData is enriched inside its own try. If getInfoData() is not a JSON object, or
            // parsing or getLiveNetStatus() throws, the infoData key is left out of params, but
            // the heartbeat is still sent.
            try {
                JsonParser parser = new JsonParser();
                JsonElement element = parser.parse(doPushModel.getInfoData());
                if (element != null && element.isJsonObject()) {
                    JsonObject object = element.getAsJsonObject();
                    object.addProperty("averageVdBitRate", doPushModel.getLiveNetStatus().getAverageBitRate());
                    object.addProperty("averageAdBitRate", doPushModel.getLiveNetStatus().getAverageAdBitRate());
                    object.addProperty("averageSpeed", doPushModel.getLiveNetStatus().getAverageSpeed());
                    object.addProperty("averageFps", doPushModel.getLiveNetStatus().getAverageFps());
                    object.addProperty("averageAudioCache", doPushModel.getLiveNetStatus().getAverageAudioCache());
                    object.addProperty("averageVideoCache", doPushModel.getLiveNetStatus().getAverageVideoCache());
                    List<String> averageCpus = doPushModel.getLiveNetStatus().getAverageCpu();
                    // The CPU list must hold exactly two entries, with index 0 for the app and
                    // index 1 for the device. Any other size, or an empty or null list, sends -1
                    // for both.
                    if (ValueUtils.isCollectionNotEmpty(averageCpus) && averageCpus.size() == 2) {
                        object.addProperty("appAverageCpu", averageCpus.get(0));
                        object.addProperty("averageCpu", averageCpus.get(1));
                    } else {
                        object.addProperty("appAverageCpu", -1);
                        object.addProperty("averageCpu", -1);
                    }

                    params.put("infoData", object.toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // firstUpload is added after the infoData block, so it is present whatever happened to
            // infoData.
            params.put("firstUpload", doPushModel.isFirstUpload());
            WwdzNet.getInstance().createService(LiveService.class).heatMsg(params)
                    .subscribe(new WwdzObserver<WwdzNetResponse<LiveHeartModel>>(context) {
                        @Override
                        public void onSuccess(@NonNull WwdzNetResponse<LiveHeartModel> response) {
                            // The callback gets the LiveHeartModel only when isSuccess() holds and
                            // the data is non-null; other successful replies are ignored.
                            if (response.isSuccess() && response.getData() != null) {
                                if (callback != null) {
                                    callback.onSuccess(response.getData());
                                }
                            }
                        }

                        @Override
                        public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<LiveHeartModel> wwdzNetResponse) {
                            if (callback != null) {
                                callback.onError(ToastUtil.getErrorMessage(type, wwdzNetResponse));
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            TrackUtil.get().report().uploadTryCatch("LiveHeartMsgError", e);
        }
    }

    /**
     * Returns false for null or empty text and for the exact strings "0", "0%", "0.0%" and
     * "0.00%". Any other zero form, such as "0.000%" or "00%", counts as non-zero.
     */
    public static boolean isNonZeroPercent(String percent) {
        if (TextUtils.isEmpty(percent)) {
            return false;
        }

        if (percent.equals("0") || percent.equals("0%") || percent.equals("0.0%") || percent.equals("0.00%")) {
            return false;
        }
        return true;
    }

    public static boolean isWxAppInstalled() {
        // Returns false when App.getApi() is null, so callers need not check the API object
        // themselves.
        return App.getApi() != null && App.getApi().isWXAppInstalled();
    }

    public static boolean checkNetworkAvailable(Context context) {
        // The toast appears only on the unavailable path; the result is still returned either way.
        if (NetworkUtil.isNetworkAvailable(context)) {
            return true;
        } else {
            ToastUtil.showToastMessage("请检查网络是否连接");
            return false;
        }
    }

    public static void reportException(String msg) {
        // Wraps the text in a new Throwable so Bugly records it as a caught exception, with the
        // stack of the point where the Throwable is built.
        CrashReport.postCatchedException(new Throwable(msg));
    }

    public static void cleanCache() {
        // Only clears the version held by ConfigCenter; no files are deleted here.
        ConfigCenter.getInstance(App.getInstance()).clearVersion();
    }

    public static int dp2px(float dp) {
        // Multiplies by the density of the application resources and adds 0.5 before truncating,
        // which rounds positive values to the nearest pixel: 1.5 dp at density 3.0 gives 4.5 + 0.5
        // = 5 px.
        final float scale = App.getInstance().getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Uses the same rounding as dp2px but reads the density from the given context. If that read
     * throws, for example on a null context, it falls back to a fixed factor of 2.
     */
    public static int dipToPxSafe(Context context, float dpValue) {
        int resPx = 0;
        try {
            final float scale = context.getResources().getDisplayMetrics().density;
            resPx = (int) (dpValue * scale + 0.5f);
        } catch (Exception e) {
            // The cast binds to dpValue before the multiplication, so the fraction is dropped
            // first: 10.7 dp falls back to 10 * 2 = 20 px.
            resPx = (int) dpValue * 2;
        }
        return resPx;
    }

    public static void saveCurrentLiveTime() {
        // Stores the current wall-clock time in milliseconds through saveLiveUserTime.
        saveLiveUserTime(System.currentTimeMillis());
    }

    public static void saveLiveUserTime(long time) {
        // Persists the time under the preference key "live_user_time_sp", overwriting any earlier
        // value.
        PreferenceUtil.getInstance().putLong("live_user_time_sp", time);
    }

    /**
     * Sends an error report without waiting for it: errorMes is prefixed with the phone model and
     * OS version to form desc, and neither observer callback acts on the reply.
     */
    public static void reportLiveError(String anchorId, String errorCode, String errorMes, String roomId, String userId) {
        String errorDesc = "Android--->手机型号：" + WwdzVersionUtils.getSystemModel() + ";系统版本号：" + WwdzVersionUtils.getSystemVersion() + ";异常描述：" + errorMes;
        Map<String, Object> params = new HashMap<>();
        params.put("anchorUserId", anchorId);
        params.put("code", errorCode);
        params.put("desc", errorDesc);
        params.put("roomId", roomId);
        params.put("userId", userId);
        WwdzNet.getInstance().createService(LiveAppraisalService.class).reportInfo(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<Boolean>>(null) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<Boolean> wwdzNetResponse) {
                        if (wwdzNetResponse.getCode() == 1001 && wwdzNetResponse.getData()) {
                        }
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<Boolean> wwdzNetResponse) {
                    }
                });

    }

    /**
     * 发送直播通知.
     */
    public static void sendLiveNotice(Context context, String roomId, final RequestCallback callback) {
        // Requests a notice for roomId. On code 1001 with non-null data it toasts, then passes the
        // Integer data to the callback.
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        WwdzNet.getInstance().createService(LiveService.class).getLiveNotice(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<Integer>>(context) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<Integer> wwdzNetResponse) {
                        if (wwdzNetResponse.getCode() == 1001 && wwdzNetResponse.getData() != null) {
                            ToastUtil.showToastMessage("发送通知成功");
                            if (callback != null) {
                                callback.onSuccess(wwdzNetResponse.getData());
                            }
                        }
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<Integer> wwdzNetResponse) {
                        if (callback != null) {
                            // A failure with no response, or with an empty message, is swallowed,
                            // so the callback may get neither onSuccess nor onError.
                            if (wwdzNetResponse == null || !ValueUtils.isStringNotEmpty(wwdzNetResponse.getMessage())) {
                                return;
                            }
                            callback.onError(wwdzNetResponse.getMessage());
                        }
                    }
                });
    }

    /**
     * Sets the shared mStopCount counter. uploadLogFiles adds one per successful file and sets it
     * to 0 on any failed upload, but does not reset it when a new run starts, so a fresh count has
     * to be set here.
     */
    public static void setUploadCount(int uploadCount) {
        mStopCount = uploadCount;
    }

    // 已上传的日志文件数
    private static int mStopCount = 0;

    public static int getUploadCount() {
        return mStopCount;
    }

    /**
     * Plays live_welcome_in on welcomeView, makes it visible and, 2000 ms later, calls
     * callback.show() from welcomeView's message queue. view only supplies the context for loading
     * the animation. callback must not be null, because it is dereferenced inside the delayed
     * runnable.
     */
    public static void showWelcomeAnimation(View view, View welcomeView, final LiveWelcomeView.HideCallback callback) {
        welcomeView.startAnimation(AnimationUtils.loadAnimation(view.getContext(), R.anim.live_welcome_in));
        welcomeView.setVisibility(View.VISIBLE);
        welcomeView.postDelayed(new Runnable() {
            @Override
            public void run() {
                callback.show();
            }
        }, 2000);
    }

    /**
     * 替换URL的host的protocol和host.
     */
    private static String replaceUrlHost(String url) {
        // Null or empty input is returned as is, before any URL parsing.
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        try {
            URL urlTemp = new URL(url);
            String newUrl;
            String finalScheme = Builder.getH5Scheme();
            // The h5.shop.example check runs first, so a URL containing both markers takes the
            // host-replacing branch; all other URLs come back unchanged.
            if (url.contains("h5.shop.example")) {
                String finalHost = Builder.getH5Domain();
                newUrl = url.replace(urlTemp.getHost(), finalHost).replace(urlTemp.getProtocol(), finalScheme);
            } else if (url.contains("m.shop.example")) {
                newUrl = url.replace(urlTemp.getProtocol(), finalScheme);
            } else {
                newUrl = url;
            }
            return newUrl;
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return url;
        }
    }

    /**
     * Description: 裁剪
     * Param
     * maxWidth  最大的宽
     * maxHeight 最大的高
     * scaleWidth  宽缩放比例
     * scaleHeight 高缩放比例
     */
    public static void cropImage(Activity activity, String rawFilePath, float scaleWidth, float scaleHeight, int maxWidth, int maxHeight) {
        // A null or finishing activity, or a null path, skips cropping without any message.
        if (activity == null || activity.isFinishing() || rawFilePath == null) {
            return;
        }
        Uri rawUri = Uri.fromFile(new File(rawFilePath));
        // The output goes into the cache picture folder, named after the start time in
        // milliseconds with a .jpg suffix.
        String destinationFileName = System.currentTimeMillis() + ".jpg";
        UCrop uCrop = UCrop.of(rawUri, Uri.fromFile(new File(AppUtils.getCachePicturePath(), destinationFileName))).
                withAspectRatio(scaleWidth, scaleHeight).withMaxResultSize(maxWidth, maxHeight);
        UCrop.Options options = new UCrop.Options();
        // Passes the gesture modes for the three tabs of the uCrop screen.
        options.setAllowedGestures(
                UCropActivity.SCALE,
                UCropActivity.ROTATE,
                UCropActivity.ALL
        );
        /**
         * 设置工具条颜色
         */
        options.setToolbarColor(ContextCompat.getColor(activity, R.color.base_color));
        options.setStatusBarColor(ContextCompat.getColor(activity, R.color.base_color));

        options.setToolbarWidgetColor(ContextCompat.getColor(activity, R.color.white));

        uCrop.withOptions(options);
        // The cropped result comes back to this activity's onActivityResult with request code 69,
        // which the handler there must match.
        uCrop.start(activity, 69);
    }

    /**
     * 上传日志文件
     */
    public static void uploadLogFiles(final RequestCallback callback, boolean showToast) {
        // Any exception while listing or scheduling uploads is caught at the end. It shows a toast
        // only when showToast is set, and the callback is not told.
        try {
            // The main IM folder is listed first, because listing it also cuts its oversized files
            // into the split folder read next. If this listing returns null, the split and liteav
            // folders are skipped and nothing is uploaded.
            final List<String> files = listRecentLogFiles(AppUtils.getImPath());
            if (files != null) {
                List<String> splitFiles = listRecentLogFiles(AppUtils.getImSplitPath());
                if (splitFiles != null) {
                    files.addAll(splitFiles);
                }
                List<String> liteavFiles = listRecentLogFiles(AppUtils.getLiteavLogPath());
                if (liteavFiles != null) {
                    files.addAll(liteavFiles);
                }
            }
            // Each path starts its own asynchronous upload. Completions arrive in any order, so
            // the count sent to the callback reflects finished uploads, not positions in the list.
            if (files != null && files.size() > 0) {
                for (final String path : files) {
                    if (TextUtils.isEmpty(path)) {
                        continue;
                    }
                    OkHttpManager.getInstance().uploadLogFile("/media/image/putLog", new File(path), "-999", new JsonCallback2<ResponseData<String>>() {

                        @Override
                        public void onFailure(WwdzNetErrorType type, Throwable e) {
                            // A single failure resets the shared counter to 0, so later successes
                            // in the same run count again from 1.
                            mStopCount = 0;
                        }

                        @Override
                        public void onSuccess(ResponseData<String> responseData) {
                            // The name passed on is the file name without folder or extension:
                            // "/logs/im/core.log" gives "core".
                            String name = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));
                            //上传文件名称
                            LogConfig.logInfo("文件数量s" + name);
                            // Registers the uploaded URL through uploadLog. Its outcome is ignored
                            // here, and only its toasts depend on showToast.
                            uploadLog(responseData.getData(), name, new RequestCallback() {
                                @Override
                                public void onSuccess(Object... t) {

                                }

                                @Override
                                public void onError(String msg) {

                                }
                            }, showToast);
                            setUploadCount(getUploadCount() + 1);
                            // Progress reads like "3/7": finished uploads over the total number of
                            // files gathered.
                            String stopCount = getUploadCount() + "/" + files.size();
                            if (callback != null) {
                                callback.onSuccess(stopCount);
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
            if (showToast)
                ToastUtil.showToastMessage("上传异常");
        }
    }

    /**
     * Returns full paths of the regular files in the folder whose modification day is less than
     * two days before today, per WwdzDateUtils.daysBetween; subfolders are skipped. Returns an
     * empty list when nothing qualifies, and null when the folder cannot be listed or anything
     * throws.
     */
    public static List<String> listRecentLogFiles(String path) {
        try {
            List<String> fileNameList = new ArrayList<>();
            for (File file : new File(path).listFiles()) {
                if (!file.isDirectory()) {
                    String fileName = file.getName();
                    String filePath = file.getPath();
                    LogConfig.logInfo("文件名" + fileName);
                    LogConfig.logInfo("文件路径" + filePath);
                    LogConfig.logInfo("文件大小" + file.length());
                    LogConfig.logInfo("文件大小s" + file.length() / (1024 * 1024));
                    String startTime = WwdzDateUtils.formatMillis(file.lastModified(), "yyyy-MM-dd");
                    String endTime = WwdzDateUtils.formatMillis(System.currentTimeMillis(), "yyyy-MM-dd");
                    LogConfig.logInfo("当前时间" + startTime);
                    LogConfig.logInfo("结束时间" + endTime);
                    if (WwdzDateUtils.daysBetween(startTime, endTime) < 2) {
                        LogConfig.logInfo("文件数量" + WwdzDateUtils.daysBetween(startTime, endTime));
                        // Integer division floors the size to whole megabytes, so only files of at
                        // least 21 MB are split. Such a file is not returned itself; it is cut
                        // into pieces in the split folder instead.
                        if (file.length() / (1024 * 1024) > 20) {
                            //上传固定分割文件数量
                            int msgCount = Double.valueOf(file.length() / Double.valueOf(1024 * 1024)).intValue() / 5 + 1;
                            FileSplitUtils.splitFile(filePath, AppUtils.getImSplitPath(), msgCount);
                        } else {
                            fileNameList.add(filePath);
                        }
                    }
                }
            }
            return fileNameList;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Builds a JSON snapshot of app and OS version, device id, memory, battery, network type,
     * operator, IP, CPU usage, speed and player URL, then sends it as the "datas" string with type
     * 2. Every exception is swallowed, and a failed reply is ignored.
     */
    public static void uploadLiveDataInfo(Context context, int networkInfo, int battery, String roomId, String playerUrl, String netSpeed, String ip, boolean showToast) {
        try {
            String operator = NetworkUtil.getOperatorName(App.getInstance());
            String availMemory = WwdzVersionUtils.getAvailMemory(App.getInstance()); // 获取可用内存大小
            String totalMemory = WwdzVersionUtils.getTotalMemory(App.getInstance());// 获取总内存大小
            //Cpu信息
            String readCurrentFreq = CpuUtils.readCurrentFreq();
            String readMaxFreq = CpuUtils.readMaxFreq();
            String readMinFreq = CpuUtils.readMinFreq();
            String usage = CpuUtils.getCpuUsage() + "";
            LogConfig.logInfo("readUsage" + usage);
            LogConfig.logInfo("当前cpu" + readCurrentFreq + "；最大cpu" + readMaxFreq + "；最小cpu" + readMinFreq);
            String appVer = String.valueOf(WwdzVersionUtils.getInstance(Globals.getApplication()).getVersionName());
            String udid = String.valueOf(WwdzVersionUtils.getInstance(Globals.getApplication()).getUDID());
            String systemVersion = Build.VERSION.RELEASE;
            JSONObject data = new JSONObject();
            data.put("appversion", appVer);
            data.put("systemversion", systemVersion);
            data.put("deviceNum", udid);
            //内存信息
            data.put("MemoryNum", availMemory + "/" + totalMemory);
            data.put("Battery", battery);
            data.put("NetWorkType", NetworkUtil.getNetworkTypeName(networkInfo));
            // An empty or null operator name is reported as "无SIM卡".
            data.put("Operator", TextUtils.isEmpty(operator) ? "无SIM卡" : operator);
            data.put("PhoneIp", ip);
            data.put("PhoneCpu", usage);
            // netSpeed is sent as given with "kb/s" appended; no unit conversion happens here.
            data.put("NetWorkSpeed", netSpeed + "kb/s");
            data.put("PlayerUrl", playerUrl);
            Map<String, Object> params = new HashMap<>();
            //datas  --   json字符串
            params.put("datas", data.toString());
            params.put("roomId", roomId);
            params.put("type", 2);
            WwdzNet.getInstance().createService(LiveService.class).uploadLiveDateInfo(params)
                    .subscribe(new WwdzObserver<WwdzNetResponse<String>>(context) {
                        @Override
                        public void onSuccess(@NonNull WwdzNetResponse<String> stringWwdzNetResponse) {
                            if (showToast) {
                                ToastUtil.showToast("上报成功");
                            }
                        }

                        @Override
                        public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<String> stringWwdzNetResponse) {
                        }
                    });
        } catch (Exception e) {
        }
    }

    /**
     * The file name rides inside the single url parameter, as url + "-name=" + name: "U" and
     * "core" give "U-name=core". The callback is called only on success; a failure only toasts,
     * and only when showToast is set.
     */
    public static void uploadLog(String url, final String name, final RequestCallback callback, boolean showToast) {
        Map<String, Object> params = new HashMap<>();
        params.put("url", url + "-name=" + name);
        WwdzNet.getInstance().createService(LiveService.class).uploadLog(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<String>>(null) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<String> wwdzNetResponse) {
                        if (showToast) {
                            ToastUtil.showToastMessage(name + "日志上传成功");
                        }
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<String> wwdzNetResponse) {
                        if (showToast) {
                            ToastUtil.showToastMessage(name + "日志上传失败");
                        }
                    }
                });
    }

    /**
     * Reports each field name declared directly on the runtime class of o, private and static
     * fields included but inherited ones excluded. o must not be null. The order follows
     * getDeclaredFields, which the platform does not guarantee.
     */
    public static void forEachFieldName(Object o, MessageCallback callback) {
        Class temp = o.getClass();
        Field[] fields = temp.getDeclaredFields();
        for (int i = 0; i < fields.length; i++) {
            String name = fields[i].getName();
            if (callback != null) {
                callback.onMessage(name);
            }
        }
    }

    /**
     * Sends the caller's params unchanged. Code 1001 with non-null data passes the Boolean to
     * onSuccess; any other successful reply gives the fixed retry message; a failure goes through
     * getErrorMessage.
     */
    public static void requestBlackAddOrDelete(Context context, Map<String, Object> params, final RequestCallback callback) {
        WwdzNet.getInstance().createService(LiveService.class).getBlackAddOrDelete(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<Boolean>>(context) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<Boolean> response) {
                        if (callback != null) {
                            if (response.getCode() == 1001 && response.getData() != null) {
                                callback.onSuccess(response.getData());
                            } else {
                                callback.onError("网络开小差了，请稍后再试");
                            }
                        }
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<Boolean> response) {
                        if (callback != null) {
                            callback.onError(getErrorMessage(response));
                        }
                    }
                });
    }

    /**
     * Queries by userId and banType, with the same outcome rules as requestBlackAddOrDelete.
     */
    public static void requestBlackExist(Context context, String userId, int type, final RequestCallback listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("banType", type);
        WwdzNet.getInstance().createService(LiveService.class).getBlackExist(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<Boolean>>(context) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<Boolean> response) {
                        if (listener != null) {
                            if (response.getCode() == 1001 && response.getData() != null) {
                                listener.onSuccess(response.getData());
                            } else {
                                listener.onError("网络开小差了，请稍后再试");
                            }
                        }
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<Boolean> response) {
                        if (listener != null) {
                            listener.onError(getErrorMessage(response));
                        }
                    }
                });
    }

    /**
     * 通过反射调用属性的getter获取值，失败或为空时返回空字符串.
     */
    public static Object getPropertyValue(String prop, Object item) {
        Object result;
        try {
            // Builds the getter name by upper-casing the first character, so "price" looks up
            // getPrice(). Only public no-argument methods are found, so "is" getters or fields
            // without a getter yield "". An empty prop or a null item throws inside the try and
            // also yields "".
            Method method = item.getClass().getMethod("get" + prop.substring(0, 1).toUpperCase() + prop.substring(1));
            result = method.invoke(item);
        } catch (Exception e) {
            return "";
        }
        if (result == null) {
            return "";
        }
        return result;
    }

    public static SpannableStringBuilder buildPriceText(Context context, String bidPrice) {
        // Each SpanUtils set call styles the text appended just before it, giving three
        // independent segments. They are the 12 dp grey label, the 16 dp red currency symbol and
        // the 20 dp red price, and the last two use the Brown regular typeface.
        SpanUtils spanUtils = new SpanUtils();
        spanUtils.append("当前价 ");
        spanUtils.setFontSize(ViewUtil.dpToPx(12F));
        spanUtils.setForegroundColor(Color.parseColor("#373C43"));

        spanUtils.append(context.getString(R.string.rmb_symbol));
        spanUtils.setFontSize(ViewUtil.dpToPx(16F));
        spanUtils.setForegroundColor(Color.parseColor("#CF142B"));
        spanUtils.setTypeface(ViewUtil.getBrownRegularTypeface());

        spanUtils.append(bidPrice);
        spanUtils.setFontSize(ViewUtil.dpToPx(20F));
        spanUtils.setTypeface(ViewUtil.getBrownRegularTypeface());
        spanUtils.setForegroundColor(Color.parseColor("#CF142B"));
        return spanUtils.create();
    }

    /**
     * 设置竞标竞拍文案
     */
    public static SpannableStringBuilder buildBidText(final String bidPrice, int bidCount) {
        try {
            SpannableStringBuilder spannableString = new SpannableStringBuilder();
            // String.valueOf turns a null price into the text "null" instead of failing.
            spannableString.append(String.valueOf(bidPrice));
            int priceLength = spannableString.toString().length();
            spannableString.setSpan(new AbsoluteSizeSpan(dp2px(32f)), 0,
                    priceLength, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(ViewUtil.getColorById(2131099973)), 0,
                    priceLength, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            // The TypefaceSpan constructor that takes a Typeface exists only from API 28, so
            // earlier versions keep the default font for the price.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                spannableString.setSpan(new TypefaceSpan(ViewUtil.getBrownRegularTypeface()), 0, priceLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // The price spans are INCLUSIVE_INCLUSIVE, so they stretch over text appended after
            // the price. Each suffix therefore also carries the price spans, and its own 12 dp
            // size and, for bids, grey color come from the spans set after the append.
            if (bidCount == 0) {
                spannableString.append(" 起");
                int totalLength = spannableString.toString().length();
                spannableString.setSpan(new AbsoluteSizeSpan(dp2px(12f)), priceLength,
                        totalLength, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                // Price "100" with 3 bids gives "100 已出价3次 图片", 12 characters long. The final two
                // characters, 图片, are placeholders that the ImageSpan from totalLength - 2
                // replaces with the bid icon.
                spannableString.append(" 已出价" + bidCount + "次 图片");
                int totalLength = spannableString.toString().length();
                spannableString.setSpan(new ForegroundColorSpan(ViewUtil.getColorById(R.color.base_color_666666)), priceLength,
                        totalLength, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                spannableString.setSpan(new AbsoluteSizeSpan(dp2px(12f)), priceLength,
                        totalLength, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                // The icon is decoded from resources and scaled to 3 dp by 9 dp before it is
                // wrapped in the span.
                Bitmap bitmapA = (ImageUtils.scaleBitmap(BitmapFactory.decodeResource(
                        App.getInstance().getResources(), R.drawable.icon_bid_img), dp2px(3f), dp2px(9f)));
                ImageSpan imageSpan = new ImageSpan(App.getInstance(), bitmapA) {
                    /**
                     * 图片相对文字垂直居中绘制
                     */
                    @Override
                    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
                        try {
                            Drawable drawable = getDrawable();
                            //获得文字的的画笔
                            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
                            //画笔文字上下距离+底部+bottom值/2-（drawable底部+drawable顶部）/2
                            int transY = (fm.descent + y + y + fm.ascent) / 2 - (drawable.getBounds().bottom + drawable.getBounds().top) / 2 + CommonUtil.dp2px(1f);
                            canvas.save();
                            canvas.translate(x, transY);
                            drawable.draw(canvas);
                            canvas.restore();
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
                        // Passing null stops the base getSize from writing the drawable's height
                        // into the line metrics. The icon then keeps the line height set by the
                        // text, and only its width is returned.
                        fm = null;
                        return super.getSize(paint, text, start, end, fm);
                    }
                };
                spannableString.setSpan(imageSpan, totalLength - 2, spannableString.toString().length(), 0);
            }
            return spannableString;
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception gives null, so callers must handle a null result.
            return null;
        }
    }

    /**
     * Prefers the server message; a null response or an empty message gives the fixed fallback
     * text.
     */
    private static String getErrorMessage(WwdzNetResponse response) {
        String errorMessage;
        if (response != null && !TextUtils.isEmpty(response.getMessage())) {
            errorMessage = response.getMessage();
        } else {
            errorMessage = "网络开小差了，请稍后再试~";
        }
        return errorMessage;
    }

    /**
     * 获取通知提醒数
     */
    public static void requestLiveNotifyNum(Context context, final RequestCallback listener) {
        WwdzNet.getInstance().createService(LiveService.class).getLiveNotifyNum()
                .subscribe(new WwdzObserver<WwdzNetResponse<ImListenerModel>>(context) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<ImListenerModel> response) {
                        // A successful reply with a code other than 1001, or with null data, is
                        // ignored without a callback.
                        if (response.getCode() != 1001 || response.getData() == null) {
                            return;
                        }
                        if (listener != null) {
                            listener.onSuccess(response.getData());
                        }
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<ImListenerModel> response) {
                        // Failures reach the listener only when the response carries a non-empty
                        // message.
                        if (listener == null || response == null || !ValueUtils.isStringNotEmpty(response.getMessage())) {
                            return;
                        }
                        listener.onError(response.getMessage());
                    }
                });
    }

    //获取秒马上换算时分秒
    public static String formatDuration(long s) {
        // Splits the seconds into days, hours, minutes and seconds, moving to the next unit only
        // once the smaller one reaches its limit. From one day up, seconds are dropped: 90061
        // gives "1天1时1分". Below a day the result always has hours, minutes and seconds: 3725 gives
        // "1时2分5秒", 45 gives "0时0分45秒", and -5 gives "0时0分-5秒".
        try {
            long value1 = 0L;//时
            long value3 = 0L;//天
            long value2 = 0L;//分
            long value = s;//秒
            if (value >= 60) {
                value = value % 60;
                value2 = s / 60;
                if (value2 >= 60) {
                    value2 = s / 60 % 60;
                    value1 = s / 60 / 60;
                    if (value1 >= 24) {
                        value1 = s / 60 / 60 % 24;
                        value3 = s / 60 / 60 / 24;
                    }
                }
            }
            if (value3 > 0) {
                return value3 + "天" + value1 + "时" + value2 + "分";
            } else {
                return value1 + "时" + value2 + "分" + value + "秒";
            }
        } catch (Exception e) {
            return "";
        }
    }


    public static String ellipsize(String text) {
        // Null or empty text gives "". Text over 10 characters keeps the first 10 and gains "...",
        // so a 12-character input becomes 13 characters long.
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        if (text.length() > 10) {
            text = text.substring(0, 10) + "...";
        }
        return text;
    }

    public static SpannableStringBuilder buildStrikePriceSpan(Context context, String goodsPrice, String goodsTempPrice,
                                                              @ColorInt int leftColor, @ColorInt int rightColor) {
        // The currency symbol comes first at 24 dp in the default color, then the price in bold at
        // 32 dp in leftColor. The struck-through symbol and goodsTempPrice, at 16 dp in
        // rightColor, are added only when goodsTempPrice is non-empty.
        SpanUtils spanUtils = new SpanUtils();
        spanUtils.append(context.getString(R.string.rmb_symbol));
        spanUtils.setFontSize(ViewUtil.dpToPx(24f));

        spanUtils.append(goodsPrice);
        spanUtils.setForegroundColor(leftColor);
        spanUtils.setFontSize(ViewUtil.dpToPx(32f));
        spanUtils.setSpans(new StyleSpan(Typeface.BOLD));
        if (ValueUtils.isStringNotEmpty(goodsTempPrice)) {
            spanUtils.append(context.getString(R.string.rmb_symbol) + goodsTempPrice);
            spanUtils.setForegroundColor(rightColor);
            spanUtils.setFontSize(ViewUtil.dpToPx(16f));
            spanUtils.setSpans(new StrikethroughSpan());
        }
        return spanUtils.create();
    }

    /**
     * 打开直播间
     */
    public static void openLiveRoom(Context context, String roomId) {
        // Delegates with an empty source, which reaches openLiveRoomFull unchanged.
        openLiveRoomWithSource(context, roomId, "");
    }

    public static void openLiveRoomWithSource(Context context, String roomId, String source) {
        // Uses room type parameter 0 for callers that have no index.
        openLiveRoomWithIndex(context, roomId, source, 0);
    }

    /**
     * 打开直播间
     *
     * @param roomId  直播间ID
     * @param source  直播来源
     */
    public static void openLiveRoomWithIndex(Context context, String roomId, String source, int type) {
        // Fills every remaining routing field with an empty string and sets isDplPage to false.
        openLiveRoomFull(context, roomId, source, type, "", "", "", "", "", "", false);
    }

    public static void openLiveRoomFull(Context context, String roomId, String source, int type, String cateId, String secondCateId, String pageIndex, String position, String extra, String sensorSourceType, boolean isDplPage) {
        // Resets the shared player before the room-type request, so the reset happens even when
        // the request later fails.
        LivePlayHelper.resetPlayer();
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);

        WwdzNet.getInstance().createService(LiveAppraisalService.class).getRoomType(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<Integer>>(context) {
                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<Integer> response) {
                        // On failure, a logged-in user gets the current top activity's class
                        // restarted from context with FLAG_ACTIVITY_SINGLE_TOP. Without login, or
                        // with no current activity, nothing happens.
                        if (AccountUtil.checkLogin()) {
                            Activity activity = ActivityStack.getInstance().currentActivity();
                            if (activity != null) {
                                Intent intent = new Intent(context, activity.getClass());
                                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                context.startActivity(intent);
                            }
                        }
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<Integer> response) {
                        // A reply code other than 1001, or null data, opens nothing. Data 2 routes
                        // to the identify room together with type; any other value opens the
                        // normal live room.
                        if (response.getCode() == 1001 && response.getData() != null) {
                            if (response.getData() == 2) {//鉴定包厢
                                WWDZRouterJump.toIdentifyLiveRoom(context, roomId, type);
                            } else {
                                LogConfig.logInfo("当前直播信息--->cateId:" + cateId + " - secondCateId:" + secondCateId
                                        + " - pageIndex:" + pageIndex + " - position:" + position + " sourceType: " + sensorSourceType);
                                // source is forwarded, in the slot the other branch uses for
                                // secondCateId, only when cateId, extra and sensorSourceType are
                                // all empty. Once any of them is set, source is dropped and the
                                // category and position fields are sent instead.
                                if (TextUtils.isEmpty(cateId) && TextUtils.isEmpty(extra) && TextUtils.isEmpty(sensorSourceType)) {
                                    WWDZRouterJump.toLiveRoom(context, roomId, "", source, "", "", "", sensorSourceType, isDplPage);
                                } else {
                                    WWDZRouterJump.toLiveRoom(context, roomId, cateId, secondCateId, pageIndex, position, extra, sensorSourceType, isDplPage);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * abTestKey travels as extra, so a non-empty key sends the room down the branch that drops
     * source.
     */
    public static void openLiveRoomWithExtra(Context context, String roomId, String source, String abTestKey) {
        openLiveRoomFull(context, roomId, source, 0, "", "", "", "", abTestKey, "", false);
    }

    /**
     * Follows the same outcome rules as requestBlackExist but delivers a LiveBlackShieldModel.
     */
    public static void requestShieldingTimes(Context context, String userId, int type, final RequestCallback listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("banType", type);
        WwdzNet.getInstance().createService(LiveService.class).getShieldingTimes(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<LiveBlackShieldModel>>(context) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<LiveBlackShieldModel> response) {
                        if (listener != null) {
                            if (response.getCode() == 1001 && response.getData() != null) {
                                listener.onSuccess(response.getData());
                            } else {
                                listener.onError("网络开小差了，请稍后再试");
                            }
                        }
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<LiveBlackShieldModel> response) {
                        if (listener != null) {
                            listener.onError(getErrorMessage(response));
                        }
                    }
                });
    }

    /**
     * Searches only the first model's detail list and uses only the first detail whose type,
     * parsed with parseIntSafe, equals type. Types up to 5 return that detail's image URL, or ""
     * when it has no image. Larger types return its text as is, which may be null, and no match
     * gives "".
     */
    public static String getShopGuideText(List<ShopGuideModel> data, int type) {
        String detailText = "";
        if (data == null || data.size() == 0) {
            return detailText;
        }
        if (data.get(0).getDetail() == null || data.get(0).getDetail().size() == 0) {
            return detailText;
        }
        List<ShopGuideModel.DetailBean> details = data.get(0).getDetail();
        for (int i = 0; i < details.size(); i++) {
            if (details.get(i) == null) {
                continue;
            }
            if (type != ValueUtils.parseIntSafe(details.get(i).getType())) {
                continue;
            }
            ShopGuideModel.DetailBean detail = details.get(i);
            if (type <= 5) {//type<=5是图片，大于5是文字
                if (detail.getImg() != null) {
                    return detail.getImg().getUrl();
                }
                return detailText;
            } else {
                return detail.getText();
            }
        }
        return detailText;
    }


    public static SpannableStringBuilder buildColoredText(String name, String content, String tail, String nameColor, String contentColor) {
        // Empty colors fall back to the defaults. name and tail are painted with contentColor,
        // while content is painted with nameColor.
        if (TextUtils.isEmpty(nameColor)) {
            nameColor = "#FFEA3131";
        }
        if (TextUtils.isEmpty(contentColor)) {
            contentColor = "#ff1e1e1e";
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(name);
        // Each range starts at the length before its append, so name "A", content "bc" and tail
        // "d" get ranges 0-1, 1-3 and 3-4. Because the spans are INCLUSIVE_INCLUSIVE, earlier
        // spans also stretch over every later append.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor(contentColor)), 0,
                String.valueOf(name).length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        int length = spannableStringBuilder.toString().length();
        spannableStringBuilder.append(content);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor(nameColor)), length,
                length + String.valueOf(content).length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        length = spannableStringBuilder.toString().length();
        spannableStringBuilder.append(tail);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor(contentColor)), length,
                spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableStringBuilder;
    }


    public static String getChannel() {
        return App.getChannel();
    }

}
