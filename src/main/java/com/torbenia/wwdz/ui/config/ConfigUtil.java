/*
 * Keeps a single in-memory ConfigBean for the app configuration, shared by every caller through
 * getInstance. loadAPPConfig fetches it from ActivityService.clientGet, stores its JSON under the
 * preference key "sp_app_config_bean", copies selected fields into WebUrls, posts two EventBus
 * messages and refreshes FontSizeConfig. Both getConfigBean overloads return the cached bean, or
 * rebuild it from that stored JSON when nothing is cached yet. resourceDetail is a separate
 * request that feeds WebUrls.setUrlList, and loadAllAppConfig starts both requests without
 * ordering their callbacks.
 */
package com.torbenia.wwdz.ui.config;

import android.content.Context;

import androidx.annotation.Nullable;

import com.torbenia.wwdz.App;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.home.service.ActivityService;
import com.torbenia.wwdz.ui.home.service.ResourceIds;
import com.torbenia.wwdz.ui.player.model.AdDescModel;
import com.torbenia.wwdz.ui.pending.PendingManager;
import com.torbenia.wwdz.url.WebUrls;
import com.torbenia.wwdz.util.JsonUtils;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.torbenia.wwdz.view.bigFont.FontSizeConfig;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ConfigUtil {

    /**
     * Stays null until a load succeeds or a getter manages to parse the stored JSON.
     */
    private ConfigBean configBean;

    /**
     * The holder class is initialized on the first getInstance call, so INSTANCE is created once,
     * lazily, by JVM class initialization.
     */
    private static class ConfigHolder {
        private static final ConfigUtil INSTANCE = new ConfigUtil();
    }

    public static ConfigUtil getInstance() {
        return ConfigHolder.INSTANCE;
    }

    /**
     * The flag is cleared before the request starts, so repeated calls send at most one request
     * until PendingManager.isShowing becomes true again.
     */
    public void checkLoadAppConfig(Context context) {
        if (PendingManager.isShowing) {
            PendingManager.isShowing = false;
            loadAPPConfig(context);
        }
    }

    /**
     * When nothing is cached, the stored JSON is parsed; with no stored value Gson returns null,
     * and any parse exception is swallowed, so the result can be null.
     */
    @Nullable
    public ConfigBean getConfigBean(Context context) {
        try {
            if (configBean == null) {
                String sp = PreferenceUtil.getInstance().getStringOrDefault("sp_app_config_bean", null);
                configBean = JsonUtils.getGson().fromJson(sp, ConfigBean.class);
            }
        } catch (Exception e) {
        }
        return configBean;
    }


    public void loadAPPConfig(Context context){
        WwdzNet.getInstance().createService(ActivityService.class).clientGet(new HashMap<>())
                .subscribe(new WwdzObserver<WwdzNetResponse<ConfigBean>>(context) {
                    @Override
                    public void onSuccess(WwdzNetResponse<ConfigBean> response) {
                        // Persisting comes before caching and publishing, so a restart can restore
                        // this bean through getConfigBean.
                        if(response !=null){
                            if (null != response.getData()) {
                                PreferenceUtil.getInstance().putString("sp_app_config_bean", JsonUtils.getGson().toJson(response.getData()));
                                ConfigBean data = response.getData();
                                configBean = data;
                                WebUrls.setWxAppId(data.getWxAppId());
                                WebUrls.setWxAppIdSecondary(data.getProgramAppId());
                                WebUrls.setWxOriginalId(data.getMiniName());
                                WebUrls.setUnusedIntSetting(data.getCommissionSwitch());
                                WebUrls.setUnusedStringSetting(data.getCouponCenterUrl());
                                // When getAndroidAb() is null the session key keeps its previous
                                // value.
                                if(data.getAndroidAb() !=null){
                                    WebUrls.setSessionKey(data.getAndroidAb().getAgreement());
                                }
                                // Both events are posted only after WebUrls and configBean are
                                // updated, so subscribers already see the new values.
                                EventBus.getDefault().post(new EventMessage<>(1027));
                                EventBus.getDefault().post(new EventMessage<>(1028));
                                FontSizeConfig.getInstance().refreshState();
                            }
                        }
                    }

                    // Failures are ignored, so the previously cached bean and WebUrls values
                    // remain in effect.
                    @Override
                    public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse<ConfigBean> errorResponse) {}

                });
    }

    public void loadAllAppConfig(){
        loadAPPConfig(App.getInstance());
        resourceDetail();
    }

    public void resourceDetail() {
        Map<String, String> map = new HashMap<>();
        // The request carries a single "resourceIds" parameter taken from RESOURCE_IDS_162.
        map.put("resourceIds", ResourceIds.RESOURCE_IDS_162.getResourceIds());
        WwdzNet.getInstance().createService(ActivityService.class).resourceAdDescModelDetail(map)
                .subscribe(new WwdzObserver<WwdzNetResponse<List<AdDescModel>>>(App.getInstance()) {
                    @Override
                    public void onSuccess(WwdzNetResponse<List<AdDescModel>> response) {
                        try {
                            // Only the first list element is used; an empty list throws
                            // IndexOutOfBoundsException, which the catch below turns into
                            // setUrlList(null).
                            if(response.getData() !=null){
                                List<AdDescModel> urlBeanList = response.getData();
                                WebUrls.setUrlList(urlBeanList.get(0).getRemoveHeaderList());
                            }else{
                                WebUrls.setUrlList(null);
                            }
                        }catch (Exception e){
                            WebUrls.setUrlList(null);
                        }
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse<List<AdDescModel>> errorResponse) {}

                });
    }

    /**
     * Same lazy restore as the Context overload.
     */
    @Nullable
    public ConfigBean getConfigBean() {
        try {
            if (configBean == null) {
                String sp = PreferenceUtil.getInstance().getStringOrDefault("sp_app_config_bean", null);
                configBean = JsonUtils.getGson().fromJson(sp, ConfigBean.class);
            }
        } catch (Exception e) {
        }
        return configBean;
    }

    /**
     * Always returns true.
     */
    public static boolean isOpenOrderRefund(){
        return true;
    }
}
