package com.torbenia.wwdz.ui.im.helper;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.torbenia.wwdz.ui.im.model.IMBaseConfigModel;
import com.torbenia.wwdz.ui.im.model.OfficialCustomerConfig;
import com.torbenia.wwdz.ui.im.model.service.IMApiService;
import com.torbenia.wwdz.ui.im.utils.ImLogUtils;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.List;

/**
 * IM 基础配置 (IMApiService.getConfigBase): the last config the server sent is kept in memory and in
 * the default preference store, so the switches read the same values in the next process before the
 * new config arrives. Without any config every switch is off and every list is empty.
 */
public class IMConfigHelper {

    private static final String KEY_CONFIG = "im_base_config";
    private static final String KEY_SERVICE_LAST_UID = "im_service_last_uid";

    private static volatile IMConfigHelper instance;

    private volatile IMBaseConfigModel config;

    private IMConfigHelper() {
        config = readCache();
    }

    public static IMConfigHelper getInstance() {
        if (instance == null) {
            synchronized (IMConfigHelper.class) {
                if (instance == null) {
                    instance = new IMConfigHelper();
                }
            }
        }
        return instance;
    }

    private static IMBaseConfigModel readCache() {
        try {
            String json = PreferenceUtil.getInstance().getString(KEY_CONFIG);
            if (!TextUtils.isEmpty(json)) {
                IMBaseConfigModel model = GsonUtil.fromJson2(json, IMBaseConfigModel.class);
                if (model != null) {
                    return model;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new IMBaseConfigModel();
    }

    /** Asks the server for the current config; a result replaces the held one and the cached copy. */
    public void fetchConfig() {
        WwdzNet.getInstance().createService(IMApiService.class)
                .getConfigBase()
                .subscribe(new WwdzObserver<WwdzNetResponse<IMBaseConfigModel>>(null) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<IMBaseConfigModel> response) {
                        IMBaseConfigModel data = response.getData();
                        if (data == null) {
                            return;
                        }
                        config = data;
                        PreferenceUtil.getInstance().putString(KEY_CONFIG, GsonUtil.toJson2(data));
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType type, WwdzNetResponse<IMBaseConfigModel> response) {
                        ImLogUtils.logImInfoAndReport("IMConfigHelper fetchConfig failed: "
                                + (response == null ? type : response.getMessage()));
                    }
                });
    }

    public IMBaseConfigModel getConfig() {
        return config;
    }

    /** 会话列表由服务端提供 */
    public boolean isServerSessionEnabled() {
        return config.isImServerSession();
    }

    /** 消息文本加密 */
    public boolean isMessageEncryptEnabled() {
        return config.isImTextEncrypt();
    }

    public boolean isNewMessageCenterEnabled() {
        return config.isNewMessageCenter();
    }

    /** 图片视频压缩开关 */
    public boolean isCompressEnabled() {
        return config.isNeedCompress();
    }

    /** Image size (bytes) above which images are compressed; 0 when unset. */
    public long getCompressionLimitSize2() {
        return config.getCompressionLimitSize();
    }

    /** 交易消息是否展示卖家账号 (c2c: the one-to-one message center, else the normal one). */
    public boolean isShowTradeSellerAccount(boolean c2c) {
        return c2c ? config.isIfShowC2CTradeSellerAccount() : config.isIfShowTradeSellerAccount();
    }

    /** Session ids that never show in the conversation list. */
    public List<String> getHiddenSystemIds() {
        return config.getHiddenSystemId();
    }

    /** 置顶的系统会话 */
    public List<String> getTopSystemIds() {
        return config.getTopSystemId();
    }

    /** Conversations with the pinned (group) menu: the pinned system sessions. */
    public List<String> getSpecialConversationIds() {
        return getTopSystemIds();
    }

    /** The official customer config, an empty one when the server sent none (never null). */
    public OfficialCustomerConfig getOfficialCustomerConfig2() {
        OfficialCustomerConfig customerConfig = config.getOfficialCustomerConfig();
        return customerConfig == null ? new OfficialCustomerConfig() : customerConfig;
    }

    /** 服务UID: usable when the official customer config names a session. */
    public boolean canUseServiceUid() {
        return !TextUtils.isEmpty(getServiceSessionId());
    }

    public String getServiceSessionId() {
        return getOfficialCustomerConfig2().getSessionId();
    }

    /** The child session that last had news, else the service session itself. */
    public String getServiceLastUid() {
        String uid = PreferenceUtil.getInstance().getString(KEY_SERVICE_LAST_UID);
        return TextUtils.isEmpty(uid) ? getServiceSessionId() : uid;
    }

    public void saveServiceLastUid(String uid) {
        PreferenceUtil.getInstance().putString(KEY_SERVICE_LAST_UID, uid == null ? "" : uid);
    }

    /** 二级合法权益类聊天页是否禁言 */
    public boolean isQiyuMuted() {
        return config.getMuteConfig() != null && config.getMuteConfig().isQiyuMute();
    }

    /**
     * Whether a push sound is the custom alert: the custom alert is switched on and the sound name
     * matches the configured sound's file name (without folder or extension).
     */
    public boolean isYangqinAlert(String soundName) {
        if (!config.isOpenCustomAlert() || TextUtils.isEmpty(soundName)) {
            return false;
        }
        String custom = config.getCustomAlertSound();
        if (TextUtils.isEmpty(custom)) {
            return false;
        }
        return baseName(custom).equals(baseName(soundName));
    }

    private static String baseName(String sound) {
        String name = sound.substring(sound.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }
}
