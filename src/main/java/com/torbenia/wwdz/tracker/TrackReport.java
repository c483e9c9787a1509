package com.torbenia.wwdz.tracker;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.torbenia.tracker.interfaces.ReportData;
import com.torbenia.tracker.model.TrackDialogData;
import com.torbenia.tracker.model.TrackListExtData;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.tracker.model.CrashModel;
import com.torbenia.wwdz.tracker.model.NetErrModel;

import java.util.List;
import java.util.Map;

/**
 * Reporting contract for tracking events. Every method returns void except doReport, which returns
 * ReportData. uploadCommonLiveCheck is overloaded on List and Map, so a bare null second argument
 * does not compile without a cast. Dialog show, list show and page hooks accept any Object as
 * target, while click hooks and uploadElementStayTime require a View.
 */
public interface TrackReport {

    /**
     * 打开activity 会在activity onResume中回调
     *
     * @param activity    对应的activity
     * @param currentTime 时间
     */
    void uploadActivityLaunched(Activity activity, long currentTime);

    /**
     * 自定义打开时间，在application 中回调，时间从Applicaition onCreate到targetIntent onResume time
     *
     * @param currentTime 时间
     */
    void uploadCustomizeTimeConsumeLaunched(long currentTime);

    /**
     * view 展示,加入切换打点，自定义properties 类型，例如 view_show|view_click
     *
     * @param targetView view对象
     * @param type       目前只支持text 标识
     */
    void uploadElement(View targetView, String type, boolean isToast);

    /**
     * view 展示,加入切换打点，自定义properties 类型，例如 view_show|view_click
     *
     * @param targetView view对象
     * @param type       目前只支持text 标识
     */
    void uploadElement(View targetView, String type, boolean isToast, Object data);

    /**
     * view click 默认类型
     *
     * @param targetView view对象
     * @param reportData properties
     */
    void uploadElementClick(View targetView, TrackViewData reportData);

    /**
     * h5 页面点击，可以传url 等自定义properties ，H5手动打点
     *
     * @param targetView view 对象
     * @param titleName  展示的标题/描述
     * @param viewUrl    可以跳转的URL
     */
    void uploadElementClick(View targetView, String titleName, String viewUrl);

    /**
     * view show 默认类型
     *
     * @param targetView view对象
     * @param reportData properties
     */
    void uploadElementShow(View targetView, TrackViewData reportData);

    /**
     * h5 页面展示，可以传url 等自定义properties ，H5手动打点
     *
     * @param targetView view 对象
     * @param titleName  展示的标题/描述
     * @param viewUrl    可以跳转的URL
     */
    void uploadElementShow(View targetView, String titleName, String viewUrl);

    /**
     * 针对弹窗展示，也可以自定义打点，单独回调
     *
     * @param targetView view 对象
     * @param reportData properties
     */
    void uploadDialogShow(@NonNull Object targetView, TrackDialogData reportData);

    /**
     * 针对弹窗点击，也可以自定义打点，单独回调
     *
     * @param targetView view 对象
     * @param reportData properties
     */
    void uploadDialogClick(@NonNull View targetView, TrackDialogData reportData);


    /**
     * 上传页面打点，可以自定义properties
     *
     * @param targetActivity 跳转的页面
     * @param reportData     properties
     */
    void uploadPage(Object targetActivity, Bundle reportData);

    /**
     * 自动打点
     */
    void uploadAndroidTrack(String action, Map<String, Object> params);

    /**
     * 异常打点，归为先素
     */
    void uploadAndroidWarn(String type, Map<String, Object> params);

    /**
     * 异常打点，归为先素
     */
    void uploadAndroidWarn(String type, String code, Map<String, Object> params);

    /**
     * 测速续命
     */
    void uploadCommonLiveCheck(String type, List types);

    /**
     * 测速续命
     */
    void uploadCommonLiveCheck(String type, Map<String, Object> map);


    /**
     * 埋点测试
     */
    void uploadLiveCheckInfo(Map<String, Object> map);

    /**
     * 上传版本信息地址
     */
    void uploadUpdateAppCheckInfo(Map<String, Object> map);

    /**
     * 上传热修复版本信息
     */
    void uploadHotFix(Map<String, Object> map);

    /**
     * 上传crash异常
     */
    void uploadCrashWarn(CrashModel crashData);

    /**
     * 上传NetErr异常
     */
    void uploadNetErrWarn(NetErrModel netErrData);

    /**
     * 上传android异常
     */
    void uploadThrowable(Throwable throwable, String type);

    /**
     * 热启动打点数据暂未添加，通过其他地方触发回调，
     */
    ReportData doReport();

    /**
     * 分享信息统计
     */
    void uploadShareInfo(Activity currentActivity, String trackId, String shareChannel);

    /**
     * 一键测试埋点
     */
    void uploadWeexCheckInfo(Activity currentActivity, Map<String, Object> map);

    /**
     * try-catch 捕获的异常，未捕获，上传/logs/block
     */
    void uploadTryCatch(String e, Throwable throwable);

    /**
     * 视频播放
     */
    void uploadVideoWindow(String from, String playType, int nationType, boolean movieStart, boolean movieOpt);

    /**
     * 开屏打点
     */
    void uploadSplashShow();

    /**
     * 第一次H5 打开上报打点事件
     */
    void upLoadFirstH5OpenTrack(Map<String, Object> properties);

    /**
     * onResume 记录，传统的界面跳转，在onResume回调, H5页面也会统计,区分不同的
     */
    void uploadViewSwitch(Activity activity, String currentPath, String toPath, boolean isH5);

    /**
     * 视频页面切换，限制runtime 调用跳转的
     */
    void uploadVideoSwitch(Activity activity, String currentPath, String toPath);

    /**
     * 启动页广告展示打点
     */
    void uploadADShow(Activity activity, Map<String, Object> properties);

    /**
     * item点击打点
     * @param targetView view对象
     * @param reportData properties
     */
    void uploadListClick(View targetView, TrackListExtData reportData);


    /**
     * list 展示上报
     */
    void uploadListShow(Object targetView, List<TrackListExtData> reportData);

    /**
     * 启动页广告点击打点
     */
    void uploadADClick(Activity activity, Map<String, Object> properties);

    /**
     * 单独元素的停留时长
     */
    void uploadElementStayTime(View targetView,long startShowTime,Map<String, Object> properties);
}
