/*
 * Turns app events such as ads, page, element, dialog and list exposure and clicks, crashes,
 * network errors, video windows and warnings into calls on the ReportData that TrackApi returns.
 * Map-based events pass through three private helpers: business tracks named by a BusinessType
 * event, extra-info tracks tagged with their TrackType under TRACK_TYPE, and plain app trackers.
 * View, dialog, list and page events first fill in element names, object keys, text content and
 * RTP info, then call their own ReportData methods. The only mutable field, videoTime, is shared
 * between the play and close calls of uploadVideoWindow. Many methods catch exceptions and print
 * them, so a failing event is dropped without reaching the caller.
 */
package com.torbenia.wwdz.tracker;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.torbenia.tracker.TrackApi;
import com.torbenia.tracker.interfaces.ReportData;
import com.torbenia.tracker.model.EventType;
import com.torbenia.tracker.model.TrackDialogData;
import com.torbenia.tracker.model.TrackListExtData;
import com.torbenia.tracker.model.TrackPageData;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.tracker.utils.ObjectUtil;
import com.torbenia.wwdz.config.ConfigUtil2;
import com.torbenia.wwdz.tracker.model.CrashModel;
import com.torbenia.wwdz.tracker.model.NetErrModel;
import com.torbenia.wwdz.tracker.type.BusinessType;
import com.torbenia.wwdz.tracker.type.TrackType;
import com.torbenia.wwdz.util.ValueUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TrackReportImpl implements TrackReport {
    /**
     * Map key under which uploadExtraInfoTracker stores the TrackType in every extra-info event it
     * sends.
     */
    private static final String TRACK_TYPE = "key";
    /**
     * Start time in milliseconds of the current video-window play, set by action 1 and cleared to
     * -1 by action 0. A value of -1 means no play is being timed.
     */
    private long videoTime = -1;

    /**
     * A null businessType sends nothing, and uploadVideoWindow relies on this for unknown action
     * codes. extMap is copied into a fresh map, so a null extMap becomes an empty one and the
     * caller's map is never handed on.
     */
    private void uploadBusinessTrack(BusinessType businessType, Object object, Map<String, Object> extMap, boolean immediately) {
        if (businessType == null) {
            return;
        }
        Map<String, Object> map = new HashMap();
        if (extMap != null) {
            map.putAll(extMap);
        }
        doReport().addBusinessTrackInfo(businessType.getEvent(), object, map, immediately);
    }

    /**
     * A null or empty map sends nothing, so for example uploadHotFix(null) is a no-op. The
     * TrackType is added to a copy, which leaves the caller's map unchanged.
     */
    private void uploadExtraInfoTracker(TrackType trackType, Object object, Map<String, Object> map, boolean immediately) {
        if (map != null && map.size() != 0) {
            Map copy = new HashMap(map);
            copy.put(TRACK_TYPE, trackType);
            doReport().addAppExtraInfoTracker(object, copy, immediately);
        }
    }

    /**
     * Same empty-map rule as uploadExtraInfoTracker, but no type tag is added. The map is still
     * copied before it is handed on.
     */
    private void uploadTrack(Object object, Map<String, Object> map, boolean immediately) {
        if (map != null && map.size() != 0) {
            doReport().addAppBusinessTracker(object, new HashMap(map), immediately);
        }
    }

    @Override
    public ReportData doReport() {
        // The ReportData is looked up from the TrackApi singleton on every call, not cached here.
        return TrackApi.get().doReport();
    }

    @Override
    public void upLoadFirstH5OpenTrack(Map<String, Object> map) {
        Map properties;
        // A null map becomes an empty map, but uploadExtraInfoTracker drops empty maps, so null or
        // empty input sends nothing.
        if (map == null) {
            properties = new HashMap();
        } else {
            properties = map;
        }
        uploadExtraInfoTracker(TrackType.firstH5Open_track, null, properties, true);
    }

    @Override
    public void uploadADClick(Activity activity, Map<String, Object> map) {
        // Ad clicks are passed with immediately false, while uploadADShow below passes true.
        uploadBusinessTrack(BusinessType.ADClick, activity, map, false);
    }

    @Override
    public void uploadADShow(Activity activity, Map<String, Object> map) {
        uploadBusinessTrack(BusinessType.ADShow, activity, map, true);
    }

    @Override
    public void uploadActivityLaunched(Activity activity, long duration) {
        // activity must be non-null because its class name is read. The long duration is cast to
        // int for getExtMap, so values above Integer.MAX_VALUE wrap around.
        Map extMap = new HashMap();
        extMap.put("activity", activity.getClass().getSimpleName());
        uploadTrack(activity, TrackerExtBuilder.getExtMap(extMap, TrackType.activity_launched.name(), (int) duration, "Activity启动时长"), false);
    }

    @Override
    public void uploadAndroidTrack(String trackScene, Map<String, Object> map) {
        try {
            // When the caller supplies a map, trackScene is written into that same map. The map is
            // therefore never empty and always reaches uploadExtraInfoTracker. A map that rejects
            // put throws, and the exception is only printed.
            Map<String, Object> params = map == null ? new HashMap() : map;
            params.put("trackScene", trackScene);
            uploadExtraInfoTracker(TrackType.android_track, null, params, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void uploadAndroidWarn(String trackScene, Map<String, Object> map) {
        // Uses level "1" by default.
        uploadAndroidWarn(trackScene, "1", map);
    }

    @Override
    public void uploadCommonLiveCheck(String trackScene, Map<String, Object> map) {
        // As in uploadAndroidTrack, a caller's map is changed in place by the trackScene entry.
        // Here it is sent as live_check and not immediately.
        if (map == null) {
            map = new HashMap();
        }
        map.put("trackScene", trackScene);
        uploadExtraInfoTracker(TrackType.live_check, null, map, false);
    }

    @Override
    public void uploadCrashWarn(CrashModel crashModel) {
        if (crashModel != null) {
            try {
                Map toMap = crashModel.toMap();
                // The "tagArrayEnable" config flag defaults to true. When it is on, the type,
                // pageTrack and stackTrack tags are set. When it is off, any tagArray from toMap
                // is removed so none is sent.
                if (ConfigUtil2.getBoolean(Utils.getApp(), "tagArrayEnable", true)) {
                    TrackerExtBuilder.setTagArray(toMap, "type", "pageTrack", "stackTrack");
                } else {
                    toMap.remove("tagArray");
                }
                // The count passed to getExtMap is always 1, and crashes are sent immediately,
                // unlike network errors.
                uploadTrack(null, TrackerExtBuilder.getExtMap(toMap, TrackType.crash.name(), 1, "Crash崩溃统计"), true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void uploadCustomizeTimeConsumeLaunched(long timeConsume) {
        Map extMap = new HashMap();
        // The value is stored under the enum's own name, so the key and the TrackType tag carry
        // the same text.
        extMap.put(TrackType.customize_time_consume.name(), Long.valueOf(timeConsume));
        uploadExtraInfoTracker(TrackType.customize_time_consume, null, extMap, false);
    }

    @Override
    public void uploadDialogClick(View view, TrackDialogData trackDialogData) {
        // view must be non-null whenever the element or object key is missing. The element is then
        // built from the view's canonical class name, an underscore and ObjectUtil's view name.
        // Values the caller already set are kept.
        if (trackDialogData == null) {
            trackDialogData = new TrackDialogData();
        }
        if (TextUtils.isEmpty(trackDialogData.getElement())) {
            trackDialogData.setElement(view.getClass().getCanonicalName() + "_" + ObjectUtil.getViewName(view));
        }
        if (TextUtils.isEmpty(trackDialogData.getObjectKey())) {
            trackDialogData.setObjectKey(ObjectUtil.getKeyAuto(view));
        }
        TrackApi.get().getRtpInfoManager().setRtpClassList(trackDialogData, view);
        doReport().addDialogClickEvent(trackDialogData, false);
    }

    @Override
    public void uploadDialogShow(Object target, TrackDialogData trackDialogData) {
        if (trackDialogData == null) {
            trackDialogData = new TrackDialogData();
        }
        if (TextUtils.isEmpty(trackDialogData.getElement())) {
            trackDialogData.setElement(target.getClass().getCanonicalName());
        }
        // Unlike uploadDialogClick, this always replaces the object key, even one the caller set.
        // The element fallback above needs target to be non-null.
        trackDialogData.setObjectKey(ObjectUtil.getKeyAuto(target));
        // RTP classes are resolved without a view here, unlike in the click path.
        TrackApi.get().getRtpInfoManager().setRtpClassList(trackDialogData, null);
        doReport().addDialogExposeEvent(trackDialogData, false);
    }

    @Override
    public void uploadElement(View view, String buttonName, boolean onClick) {
        // A fresh TrackViewData with no object key makes the click and show paths derive the key
        // from the view.
        TrackViewData trackViewData = new TrackViewData();
        trackViewData.setButtonName(buttonName);
        if (onClick) {
            uploadElementClick(view, trackViewData);
        } else {
            uploadElementShow(view, trackViewData);
        }
    }

    @Override
    public void uploadElementClick(View view, TrackViewData trackViewData) {
        // A null view skips the element, click flag and object key. The element is always
        // overwritten from a non-null view, even when the caller set one. Content comes from the
        // TextView text only when the caller left it empty.
        if (trackViewData == null) {
            trackViewData = new TrackViewData();
        }
        if (view != null) {
            trackViewData.setElement(ObjectUtil.getViewName(view));
            ObjectUtil.bindViewClickFlag(view);
            if (TextUtils.isEmpty(trackViewData.getObjectKey())) {
                trackViewData.setObjectKey(ObjectUtil.makeObjectKey(view));
            }
        }
        if (TextUtils.isEmpty(trackViewData.getContent()) && (view instanceof TextView)) {
            trackViewData.setContent(((TextView) view).getText().toString());
        }
        // RTP classes are attached before the event is added, so the reported data already carries
        // them.
        TrackApi.get().getRtpInfoManager().setRtpClassList(trackViewData, view);
        doReport().addViewClickEvent(trackViewData);
        TrackUtil.get().showTrackUI(view, trackViewData.getButtonName());
    }

    @Override
    public void uploadElementShow(View view, TrackViewData trackViewData) {
        if (trackViewData == null) {
            trackViewData = new TrackViewData();
        }
        if (view != null) {
            trackViewData.setElement(ObjectUtil.getViewName(view));
            if (TextUtils.isEmpty(trackViewData.getObjectKey())) {
                trackViewData.setObjectKey(ObjectUtil.makeObjectKey(view));
            }
        }
        if (TextUtils.isEmpty(trackViewData.getContent()) && (view instanceof TextView)) {
            trackViewData.setContent(((TextView) view).getText().toString());
        }
        TrackApi.get().getRtpInfoManager().setRtpClassList(trackViewData, view);
        doReport().addViewExposeEvent(trackViewData);
        TrackUtil.get().showTrackUI(view, trackViewData.getButtonName());
    }

    @Override
    public void uploadElementStayTime(View view, long duration, Map<String, Object> map) {
        Map extMap = new HashMap();
        // duration is put first, so a "duration" entry in the caller's map replaces the parameter
        // value.
        extMap.put("duration", Long.valueOf(duration));
        if (map != null) {
            extMap.putAll(map);
        }
        uploadBusinessTrack(BusinessType.elementStayTime, view, extMap, false);
    }

    @Override
    public void uploadHotFix(Map<String, Object> map) {
        uploadExtraInfoTracker(TrackType.hot_fix, null, map, false);
    }

    @Override
    public void uploadListClick(View view, TrackListExtData trackListExtData) {
        // trackListExtData must be non-null, and its object key is always replaced with the one
        // derived from the view.
        trackListExtData.setObjectKey(ObjectUtil.makeObjectKey(view));
        TrackApi.get().getRtpInfoManager().setRtpClassList(trackListExtData, view);
        doReport().addListClickEvent(trackListExtData);
    }

    @Override
    public void uploadListShow(Object target, List<TrackListExtData> list) {
        // Only the first item gets the object key and RTP classes, but the whole list is reported.
        // A View target also gets showTrackUI with the first item's agentTraceInfo_. Any other
        // target gets its key from getKeyAuto.
        if (list != null && list.size() != 0) {
            if (target instanceof View) {
                list.get(0).setObjectKey(ObjectUtil.makeObjectKey((View) target));
                TrackUtil.get().showTrackUI((View) target, list.get(0).getAgentTraceInfo_());
            } else {
                list.get(0).setObjectKey(ObjectUtil.getKeyAuto(target));
            }
            TrackApi.get().getRtpInfoManager().setRtpClassList(list.get(0), null);
            doReport().addListExposeEvent(list);
        }
    }

    @Override
    public void uploadLiveCheckInfo(Map<String, Object> map) {
        uploadExtraInfoTracker(TrackType.live_check, null, map, false);
    }

    @Override
    public void uploadNetErrWarn(NetErrModel netErrModel) {
        if (netErrModel != null) {
            try {
                Map toMap = netErrModel.toMap();
                // Same flag handling as uploadCrashWarn but with the pageTrack and pathTrack tags.
                // Network errors are not sent immediately.
                if (ConfigUtil2.getBoolean(Utils.getApp(), "tagArrayEnable", true)) {
                    TrackerExtBuilder.setTagArray(toMap, "pageTrack", "pathTrack");
                } else {
                    toMap.remove("tagArray");
                }
                uploadTrack(null, TrackerExtBuilder.getExtMap(toMap, TrackType.net_err.name(), 1, "网络异常统计"), false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void uploadPage(Object page, Bundle bundle) {
        // Nothing is sent unless the page manager already holds data under this page's key. The
        // bundle's parameters replace the page's ext params, and refer becomes the URL of whatever
        // getLastPage returns.
        TrackPageData pageData = TrackApi.get().getPageManager().getPageData(ObjectUtil.getKeyAuto(page));
        if (pageData != null) {
            pageData.setExtParamsMap(TrackUtil.get().getParamInBundle(bundle));
            TrackPageData lastPage = TrackApi.get().getPageManager().getLastPage();
            if (lastPage != null) {
                pageData.setRefer(lastPage.getUrl());
            }
            TrackApi.get().getRtpInfoManager().bindRtpInfo(EventType.PAGE_EXPOSE.getEvent(), pageData, null);
            TrackApi.get().doReport().addPageExposeEvent(pageData);
        }
    }

    @Override
    public void uploadShareInfo(Activity activity, String shareTitle, String shareUrl) {
        Map extMap = new HashMap();
        extMap.put("shareTitle", shareTitle);
        extMap.put("shareUrl", shareUrl);
        uploadBusinessTrack(BusinessType.share, activity, extMap, false);
    }

    @Override
    public void uploadSplashShow() {
        // Sent with no object, an empty ext map and immediately true. The enum name is used as it
        // stands.
        uploadBusinessTrack(BusinessType.plashShow, null, null, true);
    }

    @Override
    public void uploadThrowable(Throwable throwable, String className) {
        if (throwable == null) {
            return;
        }
        try {
            // Nothing is sent for a null throwable or for a className that canThrowableInfoUpload
            // rejects.
            if (!TrackUtil.get().canThrowableInfoUpload(className)) {
                return;
            }
            Map extMap = new HashMap();
            extMap.put("className", className);
            extMap.put("throwable", TrackUtil.get().getThrowableInfo(throwable));
            uploadTrack(null, TrackerExtBuilder.getExtMap(extMap, TrackType.throwable.name(), 1, "预埋错误统计"), true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void uploadTryCatch(String className, Throwable throwable) {
        try {
            // Sends when either value is present, so getThrowableInfo can receive null. Anything
            // it throws is caught below. The event goes through uploadAndroidTrack under the scene
            // "try-catch".
            if (!TextUtils.isEmpty(className) || throwable != null) {
                Map params = new HashMap();
                params.put("className", className);
                params.put("throwable", TrackUtil.get().getThrowableInfo(throwable));
                uploadAndroidTrack("try-catch", params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void uploadUpdateAppCheckInfo(Map<String, Object> map) {
        uploadExtraInfoTracker(TrackType.update_check, null, map, false);
    }

    @Override
    public void uploadVideoSwitch(Activity activity, String agentTraceInfo, String agentDirection) {
        if (!TextUtils.isEmpty(agentTraceInfo)) {
            // A failure to bind RTP info is ignored so the switch event is still sent. An empty
            // agentTraceInfo sends nothing.
            try {
                TrackPageData lastPage = TrackApi.get().getPageManager().getLastPage(ObjectUtil.getKeyAuto(activity));
                TrackApi.get().getRtpInfoManager().bindRtpInfo(BusinessType.videoSwitch.getEvent(), lastPage, null);
            } catch (Exception e) {
            }
            Map extMap = new HashMap();
            extMap.put("agentTraceInfo_", agentTraceInfo);
            extMap.put("agentDirection", agentDirection);
            uploadBusinessTrack(BusinessType.videoSwitch, activity, extMap, true);
        }
    }

    @Override
    public void uploadVideoWindow(String type, String id, int action, boolean local, boolean closeClicked) {
        Map extMap = new HashMap();
        extMap.put("type", type);
        extMap.put("id", id);
        if (local) {
            extMap.put("categorized", "local");
        }
        if (closeClicked) {
            extMap.put("buttonName", "关闭");
        }
        // 1 = play (starts timing), 0 = close (reports duration), 2 = open
        BusinessType businessType = null;
        if (action == 1) {
            this.videoTime = System.currentTimeMillis();
            businessType = BusinessType.videoWindowPlay;
        } else if (action == 0) {
            if (this.videoTime > 0) {
                extMap.put("duration", Long.valueOf(System.currentTimeMillis() - this.videoTime));
            }
            this.videoTime = -1;
            businessType = BusinessType.videoWindowClose;
        } else if (action == 2) {
            businessType = BusinessType.videoWindowOpen;
        }
        // An action outside 0, 1 and 2 leaves businessType null, so nothing is sent.
        uploadBusinessTrack(businessType, null, extMap, false);
    }

    @Override
    public void uploadViewSwitch(Activity activity, String element, String agentTraceInfo, boolean open) {
        Map extMap = new HashMap();
        extMap.put("element", element);
        extMap.put("agentTraceInfo_", agentTraceInfo);
        extMap.put("open", Boolean.valueOf(open));
        // open is stored as a Boolean, and element and agentTraceInfo_ go in as given, null
        // included.
        uploadBusinessTrack(BusinessType.viewSwitch, activity, extMap, false);
    }

    @Override
    public void uploadWeexCheckInfo(Activity activity, Map<String, Object> map) {
        // The activity goes in as the report object. A null or empty map sends nothing.
        uploadExtraInfoTracker(TrackType.weex_check, activity, map, false);
    }

    @Override
    public void uploadAndroidWarn(String trackScene, String level, Map<String, Object> map) {
        try {
            if (map == null) {
                map = new HashMap();
            }
            map.put("trackScene", trackScene);
            // The trackScene tag is set whatever the "tagArrayEnable" config says, unlike the
            // crash and network-error paths.
            TrackerExtBuilder.setTagArray(map, "trackScene");
            // level goes through parseIntSafe. The trackScene entry is also written into the
            // caller's map when one is given.
            uploadTrack(null, TrackerExtBuilder.getExtMap(map, TrackType.android_warn.name(), ValueUtils.parseIntSafe(level), "Android通用预警"), true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void uploadCommonLiveCheck(String trackScene, List liveCheckList) {
        Map extMap = new HashMap();
        extMap.put("trackScene", trackScene);
        // liveCheckList must be non-null. It is copied so later changes by the caller do not reach the
        // report.
        extMap.put("liveCheckList", new ArrayList(liveCheckList));
        uploadExtraInfoTracker(TrackType.live_check, null, extMap, false);
    }

    @Override
    public void uploadElement(View view, String buttonName, boolean onClick, Object keyObject) {
        TrackViewData trackViewData = new TrackViewData();
        trackViewData.setButtonName(buttonName);
        // Presetting the key from keyObject makes the click and show paths keep it instead of
        // deriving one from the view.
        trackViewData.setObjectKey(ObjectUtil.getKeyAuto(keyObject));
        if (onClick) {
            uploadElementClick(view, trackViewData);
        } else {
            uploadElementShow(view, trackViewData);
        }
    }

    @Override
    public void uploadElementShow(View view, String buttonName, String agentTraceInfo) {
        TrackViewData trackViewData = new TrackViewData();
        trackViewData.setButtonName(buttonName);
        // Only the button name and trace info are preset. Element, key and content are filled in
        // by uploadElementShow.
        trackViewData.setAgentTraceInfo_(agentTraceInfo);
        uploadElementShow(view, trackViewData);
    }

    @Override
    public void uploadElementClick(View view, String buttonName, String agentTraceInfo) {
        TrackViewData trackViewData = new TrackViewData();
        trackViewData.setButtonName(buttonName);
        // Same as the three-argument show variant, but routed through the click path, which also
        // flags the view.
        trackViewData.setAgentTraceInfo_(agentTraceInfo);
        uploadElementClick(view, trackViewData);
    }
}
