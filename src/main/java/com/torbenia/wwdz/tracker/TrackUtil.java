/*
 * Wraps the TrackApi singleton for the app's analytics. init sets an environment label, a network
 * uploader, the server time and a set of basic key/value parameters before calling TrackApi init;
 * refreshSpecData adds device parameters only once the stored privacy_agree flag is true. The
 * single instance also keeps the current user id, which canThrowableInfoUpload compares against a
 * rule list read from config on first use and then cached. The other methods either forward to
 * TrackApi managers (pages, dialogs, trace links, recycler lists, layout hotspots) or build
 * strings and maps from throwables, bundles and view tags.
 */
package com.torbenia.wwdz.tracker;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.modelcommon.R;
import com.torbenia.tracker.TrackApi;
import com.torbenia.tracker.interfaces.IDialogDataTrack;
import com.torbenia.tracker.layoutBorder.ILayoutBorderCallback;
import com.torbenia.tracker.layoutBorder.LayoutBorderManager;
import com.torbenia.tracker.listener.IPageListener;
import com.torbenia.tracker.manager.IRecyclerViewManager;
import com.torbenia.tracker.utils.InfoUtil;
import com.torbenia.tracker.utils.ObjectUtil;
import com.torbenia.tracker.utils.TrackLog;
import com.torbenia.wwdz.config.ConfigUtil2;
import com.torbenia.wwdz.tracker.model.ThrowableConfig;
import com.torbenia.wwdz.util.Builder;
import com.torbenia.wwdz.util.DebugUtil;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.torbenia.wwdz.util.WwdzDeviceUtils;
import com.torbenia.wwdz.util.WwdzVersionUtils;
import com.torbenia.wwdz.wwdznet.util.TimeUtil;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TrackUtil {

    private final int minSycReportNum = 5;
    /**
     * Parsed from the throwableConfig setting on the first canThrowableInfoUpload call and then
     * kept, so later changes to that setting are not reread; an empty list makes every check
     * return false.
     */
    private List<ThrowableConfig> throwableConfigList = null;
    /**
     * Compared against each rule's user id; stays empty until configUserId is called.
     */
    private String userId = "";
    /**
     * Set only by init; canThrowableInfoUpload and refreshSpecData read it, so they expect init to
     * have run first.
     */
    private Application application;
    private String loadType = "";
    /**
     * Environment label chosen in init ("dev", "pre" or "production") and passed as the third
     * argument of configCommentMap in refreshSpecData.
     */
    private String env = "";
    private TrackReport trackReport;


    public void configBasicMap(String key, String value){
        TrackApi.get().configBasicData(key,value);
    }

    /**
     * Merges the two TrackApi parameter maps into a new map. Each putAll has its own guard, so a
     * failure reading one map still returns the other's entries, and on a key clash the second
     * map's value wins.
     */
    public Map getBasic(){
        Map result = new HashMap();
        try {
            //公共参数1
            result.putAll(TrackApi.get().getBasicMap());
        }catch (Exception e){
        }
        try {
            //公共参数2
            result.putAll(TrackApi.get().getCommentMap());
        }catch (Exception e){
        }
        return result;
    }

    /**
     * 配置页面加载类型及来源页
     */
    public void setLoadType(String loadType , String preUrl){
        // Stored locally and also pushed as basic parameters; init calls this with "100" and an
        // empty referrer.
        this.loadType = loadType;
        configBasicMap("loadType",loadType);
        configBasicMap("referURL",preUrl);

    }

    private TrackUtil(){

    }

    /**
     * Creates a TrackReportImpl on demand if init has not done so yet; init always replaces any
     * instance made here.
     */
    public TrackReport report(){
        if(trackReport == null)
            trackReport = new TrackReportImpl();
        return trackReport;
    }

    public static TrackUtil get() {
        return Helper.trackUtil;
    }

    /**
     * Holder class: Java class initialization builds the single instance once, when get first
     * touches Helper.
     */
    private static final class Helper {
        private static final TrackUtil trackUtil = new TrackUtil();
    }

    public void sendLogMsg(String tag,String data){
        TrackLog.get().sendMsg(tag,data);
    }

    public void showLog(TrackLog.OnCallback onCallback){
        // Log display follows the dev-build flag. The remote log service opens only after the
        // privacy flag is set, using an IP and port from preferences (empty and 0 when unset).
        TrackApi.get().showLog(Builder.isDevBuild());
        if(PreferenceUtil.getInstance().getBooleanOrDefault("privacy_agree",false)){
            String ip = PreferenceUtil.getInstance().getStringOrDefault("skey_log_service_ip", "");
            int port = PreferenceUtil.getInstance().getIntOrDefault("Ikey_log_service_port", 0);
            TrackApi.get().openLogService(ip,port,onCallback);
        }
    }
    /**
     * 注册
     */
    public void registerPageListener(String pageName , IPageListener iPageListener){
        TrackApi.get().registerPageListener(pageName,iPageListener);
    }

    /**
     * 取消注册
     */
    public void unRegisterPageListener(String pageName){
        TrackApi.get().unRegisterPageListener(pageName);
    }
    /**
     * 绑定一个定制的dialog
     */
    public void bindDialog(Object o,DialogInterface dialogInterface, View weakView,IDialogDataTrack iDialogDataTrack){
        // A null dialog is ignored. Otherwise the dialog is first bound to its owner object, then
        // marked shown with the view and the data callback.
        if(dialogInterface == null)
            return;
        TrackApi.get().getDialogManager()
                .onBind(o,dialogInterface)
                .onShow(weakView,iDialogDataTrack);
    }

    public void unBindDialog(DialogInterface dialogInterface){
        if(dialogInterface == null)
            return;
        TrackApi.get().getDialogManager().unBind(dialogInterface);
    }

    public void configUserId(String userId) {
        this.userId = userId;
        // Passes only the user id here; refreshSpecData passes the udid and env with a null user
        // id.
        TrackApi.get().configCommentMap(null,userId,null);

    }

    public void init(Application application){
        this.application = application;
        trackReport  = new TrackReportImpl();
        // The debuggable check comes first, so a build that is both debuggable and dev-flagged is
        // labeled "dev", not "pre".
        if (DebugUtil.isDebuggable()){
            //开发包
            env = "dev";
        }else if(Builder.isDevBuild()){
            //预发包
            env = "pre";
        }else {
            env = "production";
        }
        //网络
        TrackApi.get().configNetWork(new HttpUploadDataTrack(application),5);
        //服务端时间
        configServiceTime();
        //应用关联id
        configBasicMap("rtpApplication",InfoUtil.getRandomSign());
        setLoadType("100","");
        try {
            // Install and update times are sent as millisecond strings. A lookup failure is
            // printed and skips both these values and the dev-build hotspot tagging switch.
            PackageInfo packageInfo = application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
            if(packageInfo != null){
                configBasicMap("firstInstallTime",packageInfo.firstInstallTime+"");
                configBasicMap("lastUpdateTime",packageInfo.lastUpdateTime+"");
            }
            if(Builder.isDevBuild()){
                LayoutBorderManager.getInstance().setCanBuildTag(true);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        //启动时间
        configBasicMap("startTime",new Date().getTime()+"");
        //初始化价格监控链
        configTraceLink("priceTrace",null);
        //初始化
        TrackApi.get().init(application, false);
        refreshSpecData(application);
    }

    /**
     * 链路追踪配置
     */
    public void configTraceLink(String pageName,String linkNumber){
        // With no link number, a fresh link is started for the page; otherwise the given link
        // number is attached to the page. init uses the first form for "priceTrace".
        if(TextUtils.isEmpty(linkNumber)){
            TrackApi.get().getTrackLinkManager().initLink(pageName);
        }else {
            TrackApi.get().getTrackLinkManager().setLinkNeedChang(linkNumber,pageName);
        }
    }

    public void refreshSpecData(Context context){
        try {
            // The stored device token is set even before privacy consent, while everything inside
            // the next check waits for it. Calling this again after consent adds the remaining
            // fields.
            configBasicMap("constId", PreferenceUtil.getInstance().getString("device_token"));
            if (PreferenceUtil.getInstance().getBooleanOrDefault("privacy_agree", false)) {
                TrackApi.get().setCanInitBasic(true);
                // The encrypted device ID, IMEI and MAC values are computed only when their key is
                // missing, so repeat calls keep the first values; OAID, UDID and font scale are
                // refreshed on every call.
                if(!TrackApi.get().getBasicMap().containsKey("ead"))
                    configBasicMap("ead",WwdzDeviceUtils.getDeviceId_AES(context));
                if(!TrackApi.get().getBasicMap().containsKey("eii"))
                    configBasicMap("eii", WwdzDeviceUtils.getIMEI_AES(context));
                if(!TrackApi.get().getBasicMap().containsKey("emc"))
                    configBasicMap("emc", WwdzDeviceUtils.getMac_AES(context));
                configBasicMap("oaid",WwdzDeviceUtils.getOAID(application));
                String udid = WwdzVersionUtils.getInstance(application).getUDID();
                TrackApi.get().configCommentMap(udid,null,env);
                try {
                    // Reads fontScale from a copy of the current configuration; a failure here
                    // skips only the font scale.
                    Configuration config = new Configuration();
                    config.updateFrom(context.getResources().getConfiguration());
                    configBasicMap("fontScale",""+config.fontScale);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public void configServiceTime(){
        try {
            // The parsed value is multiplied by 1000 before being passed on, e.g. "1700" becomes
            // 1700000. A non-numeric or empty string throws NumberFormatException, which is
            // ignored, and no server time is configured here.
            TrackApi.get().configServiceTime(Long.parseLong(TimeUtil.getCurrentTime()) * 1000);
        }catch (Exception e){
        }
    }

    /**
     * 赋值构建一个元素名
     */
    public void bindButtonName(View view,String name){
        // Null views and empty names are ignored, so an existing tag is never overwritten with an
        // empty one here; unBindButtonName does that.
        if(view == null || TextUtils.isEmpty(name))
            return;
        view.setTag(R.id.tag_button_name,name);
    }

    /**
     * 是否可以上传
     */
    public boolean canThrowableInfoUpload(String msg){
        try {
            if(throwableConfigList == null){
                String config = ConfigUtil2.getString(application, "throwableConfig", "");
                if(TextUtils.isEmpty(config)){
                    throwableConfigList = new ArrayList<>();
                }else {
                    throwableConfigList =  GsonUtil.fromJsonList(config, ThrowableConfig.class);
                }
            }
            // Returns false when there are no rules or the message is empty.
            if(throwableConfigList.size() == 0 || TextUtils.isEmpty(msg))
                return false;
            for (ThrowableConfig throwableConfig : throwableConfigList) {
                // A rule targets a user when its user id is non-empty and not "0". Example: rule
                // {userId "42", className ""} matches any message while userId is "42"; rule
                // {userId "0", className "NullPointer"} matches any user whose message contains
                // "NullPointer"; a rule with neither field matches nothing.
                boolean b1 = !TextUtils.isEmpty(throwableConfig.getUserId()) && !"0".equals(throwableConfig.getUserId());
                boolean b2 = !TextUtils.isEmpty(throwableConfig.getClassName());
                boolean match;
                if(b1){
                    // 指定用户时，类名为空则匹配该用户的全部异常
                    match = throwableConfig.getUserId().equals(userId) && (!b2 || msg.contains(throwableConfig.getClassName()));
                }else {
                    match = b2 && msg.contains(throwableConfig.getClassName());
                }
                // The first matching rule returns true; any exception thrown in this block yields
                // false.
                if(match){
                    return true;
                }
            }
        }catch (Exception e){

        }
        return false;
    }

    /**
     * 解绑
     */
    public void unBindButtonName(View view){
        if(view == null)
            return;
        // Sets an empty string rather than removing the tag.
        view.setTag(R.id.tag_button_name,"");
    }

    /**
     * 获取元素名
     */
    public String getElement(View view){
        if(view == null)
            return "";
        return ObjectUtil.getViewName(view);
    }

    /**
     * 展示
     */
    public void showTrackUI(View view,String msg){
        showTrackUI(view,msg,null);
    }

    public void showTrackUI(View view, String msg, ILayoutBorderCallback borderCallback){
        LayoutBorderManager.getInstance().showHotspot(view,msg,borderCallback);

    }

    /**
     * Appends the message, one "\nat" line per stack frame, the suppressed messages and the cause,
     * with no separators between those parts, then passes the text to CrashUtil.getErrorStack. A
     * null message or cause appends "null". A null throwable returns an empty string without that
     * call, and any exception returns a fixed error text.
     */
    public String getThrowableInfo(Throwable throwable){
        try {
            StringBuilder sb = new StringBuilder();
            if(throwable == null)
                return  sb.toString();
            sb.append(throwable.getMessage());
            if(throwable.getStackTrace() != null && throwable.getStackTrace().length > 0){
                for (StackTraceElement stackTraceElement : throwable.getStackTrace()) {
                    sb.append("\nat ").append(stackTraceElement);
                }
            }
            if(throwable.getSuppressed() != null && throwable.getSuppressed().length > 0){
                for (Throwable suppressed : throwable.getSuppressed()) {
                    sb.append(suppressed.getMessage());
                }
            }
            sb.append(throwable.getCause());
            return CrashUtil.getErrorStack(sb.toString());
        }catch (Exception e){
            e.printStackTrace();
            return "get throwable info error";
        }
    }

    /**
     * 解析bundle
     */
    public Map<String, Object> getParamInBundle(Bundle bundle){
        // Returns null for a null or empty bundle, or when nothing is kept. Only non-null values
        // whose class name starts with java.lang (String, Integer, Boolean and the like) are
        // copied, so arrays, Parcelables and nested Bundles are dropped.
        if(bundle == null)
            return null;
        Set<String> keys = bundle.keySet();
        if(keys == null || keys.size() == 0)
            return null;
        Map<String,Object> map = new HashMap<>();
        try {
            for (String key: keys ) {
                Object o1 = bundle.get(key);
                if(o1 != null&&!TextUtils.isEmpty(o1.getClass().getName())&&o1.getClass().getName().startsWith("java.lang")){
                    map.put(key, o1);
                }
            }
        }catch (Exception e){
        }
        return map.size() != 0 ? map : null;
    }

    /**
     * Checks only the first line of /proc/cpuinfo for "aarch64". A read failure, or an empty file
     * whose readLine returns null, ends in the catch and yields false.
     */
    private boolean is64Bit() {
        String cpuinfoPath = "/proc/cpuinfo";
        try {
            BufferedReader in = new BufferedReader(new FileReader(cpuinfoPath));
            String architecture = in.readLine();
            in.close();
            return architecture.contains("aarch64");
        }catch (Exception e){
            return false;
        }
    }

    /**
     * Does nothing when TrackApi has no recycler view manager; otherwise passes the adapter and
     * flag on unchanged.
     */
    public void manualStartTrackList(RecyclerView.Adapter adapter, boolean b){
        IRecyclerViewManager recyclerViewManager = TrackApi.get().getRecyclerViewManager();
        if(recyclerViewManager != null)
            recyclerViewManager.startTrackReport(adapter,b);
    }
}
