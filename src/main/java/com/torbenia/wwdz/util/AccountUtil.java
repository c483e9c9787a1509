/*
 * AccountUtil keeps the current account in one shared instance: the token, user info, shop open
 * switch and shop guide list. Each is cached in a field and also stored DES-encrypted in the
 * preference table TABLE_ACCOUNT. Getters return the field and fill it from storage only while it
 * is empty, and savers set the field before writing. A user counts as logged in when a token
 * exists and the stored login status is 0. Network methods send requests and store or report the
 * results. IM login first fetches a signature, then logs into UIKit and posts EventBus messages.
 * Logout tears down IM, the push alias and the device relation before clearLoginData wipes the
 * stored account.
 */
package com.torbenia.wwdz.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;

import com.google.gson.reflect.TypeToken;
import com.igexin.sdk.PushManager;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.crypto.DesUtils;
import com.torbenia.wwdz.flutter.FlutterPluginManager;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.net.NetDataUtil;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.SwitchAccountModel;
import com.torbenia.wwdz.ui.account.activity.LoginActivity;
import com.torbenia.wwdz.ui.account.model.AccountUserInforModel;
import com.torbenia.wwdz.ui.account.model.UserInfoModel;
import com.torbenia.wwdz.ui.account.model.api.AccountServiceApi;
import com.torbenia.wwdz.ui.auction.service.ReportTypeService;
import com.torbenia.wwdz.ui.home.service.ActivityService;
import com.torbenia.wwdz.ui.home.service.ResourceIds;
import com.torbenia.wwdz.ui.im.helper.IMConfigHelper;
import com.torbenia.wwdz.ui.im.model.IMLoginModel;
import com.torbenia.wwdz.ui.im.model.service.IMApiService;
import com.torbenia.wwdz.ui.im.utils.ImLogUtils;
import com.torbenia.wwdz.ui.live.im.LiveIMManager;
import com.torbenia.wwdz.ui.me.model.ShopOpenSwitchModel;
import com.torbenia.wwdz.ui.pending.PendingManager;
import com.torbenia.wwdz.ui.pending.PendingTask;
import com.torbenia.wwdz.ui.share.model.ShopGuideModel;
import com.torbenia.wwdz.uikit.UIKit;
import com.torbenia.wwdz.uikit.base.DataCallback;
import com.torbenia.wwdz.uikit.modules.session.SessionManagerKit;
import com.torbenia.wwdz.uikit.utils.IMDataPreloader;
import com.torbenia.wwdz.util.okhttp.OkHttpManager;
import com.torbenia.wwdz.util.okhttp.callback.JsonCallback2;
import com.torbenia.wwdz.view.floatview.util.FloatViewUtil;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AccountUtil {

    /**
     * The holder class is loaded on the first getInstance call, so the JVM's class initialisation
     * creates INSTANCE once, lazily, without explicit locking.
     */
    private static final class AccountUtilHolder {
        public static final AccountUtil INSTANCE = new AccountUtil();
    }

    /**
     * Private so that the holder is the only place an instance is created and all callers share
     * the cached fields.
     */
    private AccountUtil() {
    }

    /**
     * Guard used by every request method here that needs an account; it simply negates isLogin.
     */
    public static boolean isNotLogin() {
        return !isLogin();
    }

    /**
     * 判断是否登录
     * @return true:已经登录
     */
    public static boolean isLogin() {
        // Both checks must pass: getToken may decrypt the stored token on first use, and the login
        // status is read from preferences on every call. For example, token "abc" with a stored
        // status of -1 (written by clearLoginData) gives false. Any exception is treated as not
        // logged in.
        try {
            return !TextUtils.isEmpty(AccountUtil.getInstance().getToken()) && AccountUtil.getInstance().getLoginStatus() == 0;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * A null model is ignored, so the previous switch stays. The field is set before serialising,
     * so memory holds the new value even if encryption or the write throws.
     */
    private void saveShopOpenSwitch(ShopOpenSwitchModel model) {
        if (model == null) {
            return;
        }
        try {
            shopOpenSwitch = model;
            String json = GsonUtil.getGson().toJson(model);
            if (!TextUtils.isEmpty(json)) {
                json = DesUtils.encrypt(json, DES_KEY);
                PreferenceUtil.getInstance().putStringInStore(TABLE_ACCOUNT, KEY_SHOP_OPEN_SWITCH, json);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null list is stored as an empty one. The existing field list is cleared and refilled
     * rather than replaced, so a list returned earlier by getShopGuideList shows the new items.
     */
    private void saveShopGuideList(List<ShopGuideModel> list) {
        try {
            if (list == null) {
                list = new ArrayList<>();
            }
            if (shopGuideList == null) {
                shopGuideList = new ArrayList<>();
            }
            shopGuideList.clear();
            shopGuideList.addAll(list);
            String json = GsonUtil.getGson().toJson(list);
            if (!TextUtils.isEmpty(json)) {
                json = DesUtils.encrypt(json, DES_KEY);
                PreferenceUtil.getInstance().putStringInStore(TABLE_ACCOUNT, KEY_SHOP_SHARE_GUIDE, json);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true on every call and reads no state.
     */
    public static boolean isFeatureEnabled() { return true; }

    /**
     * When logged in, the pending callback is cleared and the task runs at once; a null task is
     * skipped. Otherwise the task is handed to LoginActivity.toLogin.
     */
    public static void runIfLoggedIn(PendingTask pendingTask) {
        if (isLogin()) {
            PendingManager.pendingCallback = null;
            if (pendingTask != null) {
                pendingTask.execute();
            }
        } else {
            LoginActivity.toLogin(pendingTask);
        }
    }

    /**
     * The pending callback is cleared on both paths. When not logged in, the login page opens with
     * no task and false is returned, so callers should stop on false.
     */
    public static boolean checkLogin() {
        PendingManager.pendingCallback = null;
        if(!isLogin()) {
            LoginActivity.toLogin();
            return false;
        }
        return true;
    }

    /**
     * Every caller gets the holder's single instance, so cached token and user info are shared
     * app-wide.
     */
    public static AccountUtil getInstance() {
        return AccountUtilHolder.INSTANCE;
    }

    /**
     * One key is used for every encrypt and decrypt in this class. Values written under a
     * different key will not decrypt back to the same JSON or token through these getters.
     */
    private static final String DES_KEY = "YOUR_DES_KEY";

    /**
     * Keys inside TABLE_ACCOUNT. clearLoginData resets only the token, login status and user info
     * keys; the shop switch, shop guide and WeChat-bind keys keep their values.
     */
    public static final String TABLE_ACCOUNT = "table_account";
    public static final String KEY_USER_TOKEN = "key_user_token";
    public static final String KEY_LOGIN_STATUS = "key_login_status";
    public static final String KEY_USER_INFO = "key_user_info";
    public static final String KEY_SHOP_OPEN_SWITCH = "key_shop_open_switch";
    public static final String KEY_SHOP_SHARE_GUIDE = "key_shop_share_guide";
    public static final String KEY_LOGIN_IS_BIND_WX = "key_login_is_bind_wx";

    /**
     * Cached decrypted token. While it is null or empty, getToken re-reads storage on each call.
     */
    private String token;
    /**
     * Cached user info, loaded lazily by getUserInfo and set by saveUserInfo. clearLoginData sets
     * it to null.
     */
    private UserInfoModel userInfo;
    /**
     * Set by requestImSign and cleared by resetImLogin. loginIM reads it in its callbacks at
     * callback time, and only value 0 turns on the skip when the SDK is already logging in.
     */
    private int loginType;

    /**
     * Both are loaded lazily from storage and are not reset by clearLoginData.
     */
    private ShopOpenSwitchModel shopOpenSwitch;
    private List<ShopGuideModel> shopGuideList;

    /**
     * The getters ending in 2 share one pattern: getUserInfo may load from storage, and missing
     * info or an exception gives an empty string. A present model's own value, even null, is
     * passed through unchanged.
     */
    public String getUserId2() {
        try {
            if (getUserInfo() != null) {
                return getUserInfo().getUserId();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public String getPhone2() {
        try {
            if (getUserInfo() != null) {
                return getUserInfo().getPhone();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public String getServiceText2() {
        // The exclusive service model's text wins when non-empty. Otherwise tag info 1 picks the
        // advisor label and any other value, including 0 when there is no user info, picks the
        // official service label.
        if(FloatViewUtil.getExclusiveServiceModel() != null && !TextUtils.isEmpty(FloatViewUtil.getExclusiveServiceModel().getServiceText())) {
            return FloatViewUtil.getExclusiveServiceModel().getServiceText();
        }
        return getTagInfo() == 1 ? "您的专属顾问" : "官方客服";
    }

    public String getAvatar2() {
        try {
            if (getUserInfo() != null) {
                return getUserInfo().getAvatar();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public String getShopId2() {
        try {
            if (getUserInfo() != null) {
                // Customer shop id takes priority. For example, customerShopId "" and shopId "88"
                // gives "88"; customerShopId "5" gives "5" whatever shopId is.
                if (!TextUtils.isEmpty(getUserInfo().getCustomerShopId())) {
                    return getUserInfo().getCustomerShopId();
                } else {
                    return getUserInfo().getShopId();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public int getSwitchState2() {
        try {
            if (getUserInfo() != null) {
                return getUserInfo().getSwitchState();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // -1 when there is no user info, so isServiceStaff reports false after logout.
        return -1;
    }

    public String getInvitationCode2() {
        try {
            if (getUserInfo() != null) {
                return getUserInfo().getInvitationCode();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public String getUnick2() {
        try {
            if (getUserInfo() != null) {
                return getUserInfo().getUnick();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public boolean isServiceAccount2() {
        try {
            if (getUserInfo() != null) {
                return getUserInfo().isServiceAccount();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    public void setUserPlayerLevel2(int level) {
        try {
            if (getUserInfo() != null) {
                // Changes only the cached model. Storage keeps the old JSON until saveUserInfo
                // writes the model again.
                getUserInfo().setUserPlayerLevel(level);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isSeniorPlayer() {
        try {
            if (getUserInfo() != null) {
                // The threshold is inclusive: level 3 gives false and level 4 gives true. With no
                // user info the result is false.
                return getUserInfo().getUserPlayerLevel() >= 4;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * 当前账号是否开通了店铺（商家身份），未登录为 false
     */
    public boolean isShopUser() {
        // Uses getShopId2, so a non-empty customer shop id also counts as a shop.
        return isLogin() && !TextUtils.isEmpty(getShopId2());
    }

    /**
     * 是否客服人员（切换状态 1 为客服身份），可进入/退出客服坐席
     */
    public boolean isServiceStaff() {
        // Does not check login. After clearLoginData the user info is gone, the switch state is
        // -1, and this returns false.
        return getSwitchState2() == 1;
    }

    /**
     * 当前登录信息（token + 用户信息），未登录时 token 为空
     */
    public AccountUserInforModel getAccountInfo() {
        // A new model is built on each call. The token is whatever getToken gives, and it can be
        // null when nothing is stored.
        AccountUserInforModel model = new AccountUserInforModel();
        model.setToken(getToken());
        model.setUserInfo(getUserInfo());
        return model;
    }

    /**
     * 保存登录信息（切换账号、绑定邀请码后返回的新账号）
     */
    public void saveAccountInfo(AccountUserInforModel model) {
        if (model == null) {
            return;
        }
        // Each part is saved only when present. An empty token keeps the current token, and user
        // info is written synchronously (needAsync false).
        if (!TextUtils.isEmpty(model.getToken())) {
            saveToken(model.getToken());
        }
        if (model.getUserInfo() != null) {
            saveUserInfo(model.getUserInfo(), false);
        }
    }

    /**
     * 重置 IM 登录类型，下次登录按普通登录处理
     */
    public void resetImLogin() {
        // Value 0 re-enables loginIM's early return while the IM SDK is already logging in.
        this.loginType = 0;
    }

    public int getTagInfo() {
        try {
            if (getUserInfo() != null) {
                // 0 when there is no user info, which getServiceText2 treats like any value other
                // than 1.
                return getUserInfo().getIsTagInfo();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public ShopOpenSwitchModel getShopOpenSwitch2() {
        try {
            // Storage is read only while the field is null. An empty or undecryptable stored value
            // leaves the field null, so the next call reads storage again.
            if (shopOpenSwitch == null) {
                String json = PreferenceUtil.getInstance().getStringInStore(TABLE_ACCOUNT, KEY_SHOP_OPEN_SWITCH, "");
                if (!TextUtils.isEmpty(json)) {
                    json = DesUtils.decrypt(json, DES_KEY);
                    if (!TextUtils.isEmpty(json)) {
                        shopOpenSwitch = GsonUtil.getGson().fromJson(json, ShopOpenSwitchModel.class);
                    }
                }
            }
            return shopOpenSwitch;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public List<ShopGuideModel> getShopGuideList() {
        try {
            if (shopGuideList == null) {
                // The field is set to an empty list before storage is read, so later calls skip
                // storage even when nothing was stored.
                shopGuideList = new ArrayList<>();
                String json = PreferenceUtil.getInstance().getStringInStore(TABLE_ACCOUNT, KEY_SHOP_SHARE_GUIDE, "");
                if (!TextUtils.isEmpty(json)) {
                    json = DesUtils.decrypt(json, DES_KEY);
                    if (!TextUtils.isEmpty(json)) {
                        List<ShopGuideModel> list = GsonUtil.getGson().fromJson(json, new TypeToken<List<ShopGuideModel>>() {
                        }.getType());
                        if (list != null) {
                            shopGuideList.clear();
                            shopGuideList.addAll(list);
                        }
                    }
                }
            }
            // Returns the live field list, not a copy, so saveShopGuideList changes what callers
            // hold. The immutable empty list is returned only when an exception occurs.
            return shopGuideList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Collections.emptyList();
    }

    // 店铺-切换开关，请求后存本地
    public void fetchShopOpenSwitch() {
        if (isNotLogin()) {
            return;
        }

        // Event 8053 is posted on both success and failure, so subscribers are notified either
        // way. On failure the cached switch is kept, and null success data is ignored by
        // saveShopOpenSwitch.
        Map<String, Object> params = new HashMap<>();
        params.put("key", "shop_open_switch");
        WwdzNet.getInstance().createService(ReportTypeService.class).getShopOpenSwitch(params).subscribe(new WwdzObserver<WwdzNetResponse<ShopOpenSwitchModel>>(null) {
            @Override
            public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<ShopOpenSwitchModel> response) {
                EventBusUtils.postEvent(new EventMessage<>(8053));
            }

            @Override
            public void onSuccess(@NonNull WwdzNetResponse<ShopOpenSwitchModel> response) {

                saveShopOpenSwitch(response.getData());
                EventBusUtils.postEvent(new EventMessage<>(8053));
            }
        });
    }

    // 店铺引导资源，请求后存本地
    public void fetchShopGuideDetail() {
        if (isNotLogin()) {
            return;
        }

        Map<String, Object> params = new HashMap<>();
        // Null data on success is saved as an empty list. Failures are ignored and post no event,
        // so the cached list stays as it was.
        params.put("resourceIds", ResourceIds.RESOURCE_IDS_129.getResourceIds());
        WwdzNet.getInstance().createService(ActivityService.class).resourceShopGuideDetail(params).subscribe(new WwdzObserver<WwdzNetResponse<List<ShopGuideModel>>>(null) {
            @Override
            public void onSuccess(@NonNull WwdzNetResponse<List<ShopGuideModel>> response) {

                saveShopGuideList(response.getData());
            }

            @Override
            public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse<List<ShopGuideModel>> response) {
            }
        });
    }

    public String getToken() {
        try {
            // If storage is also empty, the field is returned unchanged, which can be null. An
            // exception during decryption returns an empty string.
            if (TextUtils.isEmpty(token)) {
                String json = PreferenceUtil.getInstance().getStringInStore(TABLE_ACCOUNT, KEY_USER_TOKEN, "");
                if (!TextUtils.isEmpty(json)) {
                    token = DesUtils.decrypt(json, DES_KEY);
                }
            }
            return token;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Always reads and decrypts storage and bypasses the cached field. Unlike getToken, it does
     * not fill the cache.
     */
    public String readToken() {
        try {
            String json = PreferenceUtil.getInstance().getStringInStore(TABLE_ACCOUNT, KEY_USER_TOKEN, "");
            if (!TextUtils.isEmpty(json)) {
                return DesUtils.decrypt(json, DES_KEY);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public int getLoginStatus() {
        int loginStatus = 0;
        try {
            // The default is -1 when the key was never written, so a fresh install is not logged
            // in. saveLoginStatus and clearLoginData write this key.
            loginStatus = PreferenceUtil.getInstance().getIntInStore(TABLE_ACCOUNT, KEY_LOGIN_STATUS, -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return loginStatus;
    }

    public boolean isBindWx() {
        try {
            // When nothing has been saved, or on an exception, the result is true.
            return PreferenceUtil.getInstance().getBooleanInStore(TABLE_ACCOUNT, KEY_LOGIN_IS_BIND_WX, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    public void updateClientId(String clientId) {
        // Only a non-empty incoming id with nothing stored changes the stored id. For example,
        // stored "A" and incoming "B" does nothing, while stored "A" and incoming "" re-sends both
        // relations with "A".
        String oldClientId = PreferenceUtil.getInstance().getString("clientid");
        // 1. 如果传入的 clientId 为空，不覆盖本地的 clientId
        if (TextUtils.isEmpty(clientId)) {
            // 如果原来有值，需要更新关系
            if (!TextUtils.isEmpty(oldClientId)) {
                saveDeviceRelation();
                reportDeviceRelation();
            }
        } else {
            // 2. 如果传入正常数据，但是本地之前没有 clientId，也需要更新处理
            if (TextUtils.isEmpty(oldClientId)) {
                PreferenceUtil.getInstance().putString("clientid", clientId);
                saveDeviceRelation();
                reportDeviceRelation();
            }
        }

    }

    public void onUserLogin() {
        // Order matters only for the start of each request: IM login, device relation, report and
        // user info refresh are all asynchronous, so the Flutter event below is sent before any of
        // them finish.
        loginIMIfLogged();
        saveDeviceRelation();
        reportDeviceRelation();
        refreshUserInfo();
        try {
            Map extraParams = new HashMap();
            String token = "";
            if (!TextUtils.isEmpty(getToken()))
                token = "Wwdz " + getToken();
            extraParams.put("token", token);
            FlutterPluginManager.sendLegacyEventWithParams("userDidLogin", "login", extraParams);
        } catch (Exception ex) {
        }
    }

    public void loginIMIfLogged() {
        if (isLogin()) {
            // Type 0 is a normal login, so loginIM skips the call if the SDK is already logging
            // in.
            requestImSign(0);
        }
    }

    public void saveBindWxStatus(boolean bindWx) {
        try {
            // Read back by isBindWx, which treats a missing value as true. clearLoginData does not
            // reset it.
            PreferenceUtil.getInstance().putBooleanInStore(AccountUtil.TABLE_ACCOUNT, KEY_LOGIN_IS_BIND_WX, bindWx);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void logout2(Context context, boolean jump) {
        // 退出即时通讯账号
        logoutIM();
        // These two calls must run before clearLoginData: unbindPushAlias reads getUserId2 when
        // the request is sent, and that read needs the user info that clearLoginData sets to null.
        unbindPushAlias();
        unbindDeviceRelation();

        // 标志H5页面需要重新加载
        PreferenceUtil.getInstance().putBoolean("sp_h5_need_reset", Boolean.TRUE);
        try {
            FlutterPluginManager.sendLegacyEvent("userDidLogout", "logout");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs without waiting for the IM logout or unbind requests, which complete
        // asynchronously.
        clearLoginData();
        NetDataUtil.clearCacheData();

        if (jump) {
            // Navigates only when asked. Otherwise the caller stays on its page with the account
            // already cleared.
            WWDZRouterJump.toMainTab(context, "home");
        }
    }

    public void logoutIM() {
        // Asynchronous. UIKit is released only on success, and errors are only logged.
        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                LogConfig.logInfo("AccountUtilIM 退出错误 code " + i + " desc " + s);
            }

            @Override
            public void onSuccess() {
                LogConfig.logInfo("AccountUtilIM 退出成功");
                UIKit.release();
            }
        });
    }

    public void logoutIMWithCallback(LiveIMManager.ActionCallback callback) {
        // Same as logoutIM, but also reports the result to an optional callback; a null callback
        // is allowed on both paths.
        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                LogConfig.logInfo("AccountUtilIM 退出错误 code " + i + " desc " + s);
                if ( callback != null){
                    callback.onError(i, s);
                }
            }

            @Override
            public void onSuccess() {
                LogConfig.logInfo("AccountUtilIM 退出成功");
                UIKit.release();
                if ( callback != null){
                    callback.onSuccess();
                }
            }
        });
    }

    public void refreshToken2() {
        if (isNotLogin()) {
            return;
        }
        // Requires login, so an expired session that clearLoginData already reset is not
        // refreshed.
        WwdzNet.getInstance().createService(AccountServiceApi.class).refreshToken().subscribe(new WwdzObserver<WwdzNetResponse<String>>(null) {
            @Override
            public void onSuccess(@NonNull WwdzNetResponse<String> response) {

                if (!TextUtils.isEmpty(response.getData())) {
                    try {
                        // Drops the first four characters before saving. For example, "abcdXYZ"
                        // saves "XYZ". Data of one to three characters throws, which is caught and
                        // leaves the token as it was. Exactly four characters gives an empty
                        // token, which saveToken ignores.
                        String token = response.getData().substring(4);
                        saveToken(token);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse<String> response) {
                Log.e("AccountUtil", "refreshToken onFail: " + (response != null ? response.getMessage() : ""));
            }
        });
    }

    public void refreshUserInfo() {
        if (isNotLogin()) {
            return;
        }
        WwdzNet.getInstance().createService(AccountServiceApi.class).queryMyInfo().subscribe(new WwdzObserver<WwdzNetResponse<UserInfoModel>>(null) {
            @Override
            public void onSuccess(@NonNull WwdzNetResponse<UserInfoModel> response) {

                if (response.getData() != null) {
                    // Saved with needAsync true: the field updates now, and the encrypted write
                    // runs on the executor.
                    saveUserInfo(response.getData(), true);
                    if (Builder.isDevBuild()){
                        // Dev builds only: the stored switch_account list is searched for an entry
                        // whose hidden phone equals the returned phone. The first match is
                        // replaced in place with the new avatar and nickname, and both phone
                        // fields are kept.
                        List<SwitchAccountModel> list = GsonUtil.fromJsonList(PreferenceUtil.getInstance().getString("switch_account"), SwitchAccountModel.class);
                        for (int i = 0; i < list.size(); i++) {

                            if (response.getData().getPhone().equals(list.get(i).getAccountHidePhone())){
                                String accountPhone = list.get(i).getAccountPhone();
                                String accountHidePhone = list.get(i).getAccountHidePhone();
                                list.remove(i);
                                list.add(i, new SwitchAccountModel(response.getData().getAvatar(), response.getData().getUnick(), accountPhone, accountHidePhone));
                                break;
                            }
                        }
                        // The list is written back even when nothing matched, re-serialised by
                        // GsonUtil.
                        PreferenceUtil.getInstance().putString("switch_account", GsonUtil.toJson2(list));
                    }
                }
            }

            @Override
            public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse<UserInfoModel> response) {
                Log.e("AccountUtil", "refreshUserInfo onFail: " + (response != null ? response.getMessage() : ""));
            }
        });
    }

    public void requestImSign(int type) {
        // Stored before the request so that loginIM, which runs later, logs and checks this type.
        this.loginType = type;
        ImLogUtils.logImInfoAndReport("登录模块_AccountUtil_requestIMSign : start -> loginType=" + type);

        WwdzNet.getInstance().createService(IMApiService.class).getLoginSign().subscribe(new WwdzObserver<WwdzNetResponse<IMLoginModel>>(null) {
            @Override
            public void onSuccess(@NonNull WwdzNetResponse<IMLoginModel> response) {
                if (response.getData() != null) {
                    ImLogUtils.logImInfoAndReport("登录模块_AccountUtil_requestIMSign : success -> loginType=" + type);
                    // If the identifier or the sign is empty, nothing more happens: no IM login
                    // and no event.
                    if (!ValueUtils.isEmptyText(response.getData().getIdentifier()) && !ValueUtils.isEmptyText(response.getData().getSign())) {
                        loginIM(response.getData().getIdentifier(), response.getData().getSign());
                    }
                } else {
                    // Null data is treated as a failure: it is logged, tracked, and event 1104 is
                    // posted. Tracking errors are swallowed so the event is still posted.
                    try {
                        String errMsg = "登录模块_AccountUtil_requestIMSign : fail -> loginType=" + type + " , errCode=" + response.getCode() + " , errMessage=" + response.getMessage();
                        ImLogUtils.logImInfoAndReport(errMsg);

                        Map<String, Object> params = new HashMap<>();
                        params.put("isLogin", AccountUtil.isLogin());
                        params.put("loginType", type);
                        params.put("errMessage", errMsg);
                        ImLogUtils.trackImEvent("登录模块", "IM登录失败", params);
                    } catch (Exception e) {
                    }

                    EventBusUtils.postEvent(new EventMessage<>(1104));
                }
            }

            @Override
            public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse<IMLoginModel> response) {
                try {
                    // -999 marks a failure that came without any response body.
                    int code = response != null ? response.getCode() : -999;
                    String errMsg = ToastUtil.getErrorMessage(errorType, response);
                    String errMessage = "登录模块_AccountUtil_requestIMSign : onFailure -> loginType=" + type + " , errCode=" + code + " , errMessage=" + errMsg;
                    ImLogUtils.logImInfoAndReport(errMessage);

                    Map<String, Object> params = new HashMap<>();
                    params.put("isLogin", AccountUtil.isLogin());
                    params.put("loginType", type);
                    params.put("errMessage", errMessage);
                    params.put("netErrorType", errorType);
                    ImLogUtils.trackImEvent("登录模块", "IM登录失败", params);
                } catch (Exception e) {
                }

                EventBusUtils.postEvent(new EventMessage<>(1104));
            }

            @Override
            public void onBusinessFailure(Throwable tr) {
                // After the superclass handling, this path only tracks the error and posts no 1104
                // event, unlike the other failure paths.
                super.onBusinessFailure(tr);
                try {
                    String message = tr != null ? tr.getMessage() : "";
                    String errMessage = "登录模块_AccountUtil_requestIMSign : onBusinessFailure -> loginType=" + type + " , errMessage=" + message;

                    Map<String, Object> params = new HashMap<>();
                    params.put("isLogin", AccountUtil.isLogin());
                    params.put("loginType", type);
                    params.put("errMessage", errMessage);
                    params.put("netErrorType", WwdzNetErrorType.ERROR_LOCAL_CATCH.name());
                    if (tr != null) {
                        params.put("errStack", TrackUtil.get().getThrowableInfo(tr));
                    }
                    ImLogUtils.trackImEvent("登录模块", "IM登录失败", params);
                } catch (Exception e) {
                }
            }
        });
    }

    public void loginIM(String imId, String token) {
        // Both the IM id and the sign are required. Either one empty returns without logging in or
        // posting an event.
        if (TextUtils.isEmpty(imId) || TextUtils.isEmpty(token)) {
            return;
        }

        ImLogUtils.logImInfoAndReport("登录模块_AccountUtil_loginIMSDK : start -> loginType=" + loginType);
        // 状态 2：IM SDK 正在登录中
        if (loginType == 0 && TIMManager.getInstance().getLoginStatus() == 2) {
            ImLogUtils.logImInfoAndReport("登录模块_AccountUtil_loginIMSDK : start bug sdk is logging -> loginType=" + loginType);
            return;
        }

        UIKit.setUserInfo(imId, token, new DataCallback(){
            @Override
            public void onSuccess(Object data) {
                ImLogUtils.logImInfoAndReport("登录模块_AccountUtil_loginIMSDK : success -> loginType=" + loginType);

                // On success, data is preloaded and, when server-side sessions are enabled,
                // sessions are pulled, before event 1103 tells subscribers the login finished.
                IMDataPreloader.preloadAll();

                // 如果开启了服务端会话列表，在IM登录成功后拉取会话列表
                if (IMConfigHelper.getInstance().isServerSessionEnabled()) {
                    SessionManagerKit.getInstance().pullSessions();
                }
                
                EventBusUtils.postEvent(new EventMessage<>(1103));
            }

            @Override
            public void onError(String module, int errCode, String msg) {
                // The error is logged and tracked, then event 1104 is posted even if tracking
                // throws.
                try {
                    String errMsg = "登录模块_AccountUtil_loginIMSDK : error -> loginType=" + loginType + " , errCode=" + errCode + " , errMessage=" + msg;
                    ImLogUtils.logImInfoAndReport(errMsg);

                    Map<String, Object> params = new HashMap<>();
                    params.put("isLogin", AccountUtil.isLogin());
                    params.put("loginType", loginType);
                    params.put("errMessage", errMsg);
                    ImLogUtils.trackImEvent("登录模块", "IM登录失败", params);
                } catch (Exception e) {
                }

                EventBusUtils.postEvent(new EventMessage<>(1104));
            }
        });
    }

    public void saveLoginStatus(int status) {
        try {
            // Writing 0 makes isLogin true once a token exists; clearLoginData writes -1.
            PreferenceUtil.getInstance().putIntInStore(AccountUtil.TABLE_ACCOUNT, KEY_LOGIN_STATUS, status);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关联用户和设备clientId
     */
    public void saveDeviceRelation() {
        // 未登录直接返回
        if (isNotLogin()) {
            return;
        }

        // 没有clientId直接返回
        String clientId = PreferenceUtil.getInstance().getString("clientid");
        if (TextUtils.isEmpty(clientId)) {
            return;
        }

        // The user id for the push alias is read when the response arrives, and only a success
        // with data true binds it.
        Map<String, Object> params = new HashMap<>();
        params.put("clientId", clientId);
        OkHttpManager.getInstance().post("/api/notify/getui/saveRelation", params, new JsonCallback2<ResponseData<Boolean>>() {
            @Override
            public void onSuccess(ResponseData<Boolean> responseData) {
                if (responseData.dataSuccess() && responseData.getData()) {
                    PushManager.getInstance().bindAlias(App.getInstance(), getUserId2());
                }
            }

            @Override
            public void onFailure(WwdzNetErrorType errorType, Throwable tr) {

            }
        });
    }

    /**
     * 上报当前clientId和设备的关联
     */
    public void reportDeviceRelation() {
        // No login or clientId check is made, so an empty clientId is sent as is. isOpenGt is 1
        // when the app's notifications are enabled and 0 otherwise, and the result is ignored.
        String clientId = PreferenceUtil.getInstance().getString("clientid");
        boolean isOpenGt = NotificationManagerCompat.from(App.getInstance()).areNotificationsEnabled();
        int isOpen = isOpenGt ? 1 : 0;

        Map<String, Object> params = new HashMap<>();
        params.put("uuid", WwdzVersionUtils.getInstance(App.getInstance()).getUDID());
        params.put("clientId", clientId);
        params.put("isOpenGt", isOpen);
        WwdzNet.getInstance().createService(ReportTypeService.class).saveUuidRelation(params).subscribe(new WwdzObserver<WwdzNetResponse<Boolean>>(null) {
            @Override
            public void onSuccess(@NonNull WwdzNetResponse<Boolean> response) {
            }

            @Override
            public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<Boolean> response) {

            }
        });
    }

    /**
     * 退出登录后，设备和用户解绑
     */
    public void unbindDeviceRelation() {
        // Also sent when no clientId is stored. The observer gets the application instance instead
        // of null, and both outcomes are ignored.
        String clientId = PreferenceUtil.getInstance().getString("clientid");

        Map<String, Object> params = new HashMap<>();
        params.put("uuid", WwdzVersionUtils.getInstance(App.getInstance()).getUDID());
        params.put("clientId", clientId);
        WwdzNet.getInstance().createService(ReportTypeService.class).delRelation(params).subscribe(new WwdzObserver<WwdzNetResponse<Boolean>>(App.getInstance()) {
            @Override
            public void onSuccess(@NonNull WwdzNetResponse<Boolean> model) {
            }

            @Override
            public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<Boolean> response) {
            }
        });
    }

    public void setUserInfo(UserInfoModel userInfoModel) {
        // Always writes synchronously, so storage holds the model when this returns.
        saveUserInfo(userInfoModel, false);
    }

    public UserInfoModel getUserInfo() {
        try {
            // Storage is read only while the field is null. If it holds an empty string, as after
            // clearLoginData, null is returned.
            if (userInfo == null) {
                String json = PreferenceUtil.getInstance().getStringInStore(TABLE_ACCOUNT, KEY_USER_INFO, "");
                if (!TextUtils.isEmpty(json)) {
                    json = DesUtils.decrypt(json, DES_KEY);
                    if (!TextUtils.isEmpty(json)) {
                        userInfo = GsonUtil.getGson().fromJson(json, UserInfoModel.class);
                    }
                }
            }
            return userInfo;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void saveUserInfo(UserInfoModel model, boolean needAsync) {
        // Both branches ignore a null model and set the field at once. The async branch also
        // updates the tracking user id at once and only defers the encrypt-and-write.
        if (needAsync) {
            if (model == null) {
                return;
            }
            try {
                userInfo = model;
                TrackUtil.get().configUserId(model.getUserId());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The model object itself is serialised later, so changes made to it before the task
            // runs, such as setUserPlayerLevel2, can be written too.
            executor.submit(new Runnable() {
                @Override
                public void run() {
                    try {
                        String json = GsonUtil.getGson().toJson(model);
                        if (!TextUtils.isEmpty(json)) {
                            json = DesUtils.encrypt(json, DES_KEY);
                            PreferenceUtil.getInstance().putStringInStore(TABLE_ACCOUNT, KEY_USER_INFO, json);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            if (model == null) {
                return;
            }
            try {
                // The field is set first, so memory updates even if the write throws. The tracking
                // user id is set last and is skipped when an earlier step throws.
                userInfo = model;
                String json = GsonUtil.getGson().toJson(model);
                if (!TextUtils.isEmpty(json)) {
                    json = DesUtils.encrypt(json, DES_KEY);
                    PreferenceUtil.getInstance().putStringInStore(TABLE_ACCOUNT, KEY_USER_INFO, json);
                }
                TrackUtil.get().configUserId(model.getUserId());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A single thread runs the queued user info writes one at a time, in the order they were
     * submitted.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public void saveToken(String token) {
        try {
            // The privacy flag is written before the empty check, so it is set even when the token
            // is ignored.
            PreferenceUtil.getInstance().putBoolean("privacy_agree", Boolean.TRUE);
            if (TextUtils.isEmpty(token)) {
                return;
            }
            // An empty token returns before this point, leaving both the cache and storage
            // unchanged.
            this.token = token;
            token = DesUtils.encrypt(token, DES_KEY);
            PreferenceUtil.getInstance().putStringInStore(TABLE_ACCOUNT, KEY_USER_TOKEN, token);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void unbindPushAlias() {
        String clientId = PreferenceUtil.getInstance().getString("clientid");
        // Without a stored clientId, no request is made and the alias is not unbound.
        if (TextUtils.isEmpty(clientId)) {
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("clientId", clientId);
        final String userId = getUserId2();
        OkHttpManager.getInstance().post("/api/notify/getui/delRelation", params, new JsonCallback2<ResponseData<Boolean>>() {
            @Override
            public void onSuccess(ResponseData<Boolean> responseData) {
                // The alias is unbound only when the server confirms the deletion. The user id is
                // read when the request is sent, not when the response arrives.
                if (responseData.dataSuccess() && responseData.getData()) {
                    PushManager.getInstance().unBindAlias(App.getInstance(), userId, true);
                }
            }

            @Override
            public void onFailure(WwdzNetErrorType errorType, Throwable tr) {

            }
        });
    }

    public void clearLoginData() {
        // With the fields null and storage empty, getToken returns null and getUserInfo returns
        // null, so isLogin becomes false.
        token = null;
        userInfo = null;

        // 清除登录信息，未登录
        PreferenceUtil.getInstance().putIntInStore(TABLE_ACCOUNT, KEY_LOGIN_STATUS, -1);
        PreferenceUtil.getInstance().putStringInStore(TABLE_ACCOUNT, KEY_USER_TOKEN, "");
        PreferenceUtil.getInstance().putStringInStore(TABLE_ACCOUNT, KEY_USER_INFO, "");

        PreferenceUtil.getInstance().putString("sp_order_detail_ingot_jump_url", "");
        PreferenceUtil.getInstance().putString("sp_order_detail_ingot_agentTraceInfo", "");
        PreferenceUtil.getInstance().putString("sp_ingot_actual_num", "");

        PreferenceUtil.getInstance().putInt("page_position_key", -1);

        CommonUtil.cleanCache();
    }

    /**
     * Only sent when logged in. The action is fixed at 1, and the server's reply is ignored on
     * both paths.
     */
    public void addAgreementLog2(List<Integer> parentIds, int type, String relationId) {
        if (isNotLogin()) {
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("parentIds", parentIds);
        params.put("type", type);
        params.put("relationId", relationId);
        params.put("action", 1);
        WwdzNet.getInstance().createService(AccountServiceApi.class).addAgreementLog(params).subscribe(new WwdzObserver<WwdzNetResponse<Object>>(null) {
            @Override
            public void onSuccess(@NonNull WwdzNetResponse<Object> ignore) {

            }

            @Override
            public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse<Object> response) {
            }
        });
    }
}
