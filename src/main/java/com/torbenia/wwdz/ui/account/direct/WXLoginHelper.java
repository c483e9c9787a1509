/*
 * Runs WeChat authorization for either login or account binding and completes it with a server
 * call. startAuth registers the helper on EventBus, and on the context's lifecycle when the
 * context is a LifecycleOwner, then sends the WeChat auth request. The resulting code arrives
 * later as an EventBus message: 5004 leads to a login request and 5003 to a bind request. Login
 * results go to WxLoginCallback and bind results to WxBindCallback. release, which also runs when
 * the owning lifecycle is destroyed, drops the context and the EventBus registration.
 */
package com.torbenia.wwdz.ui.account.direct;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.example.modelcommon.R;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.dialog.LoadingDialogManager;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.model.MessageEvent;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.account.activity.LoginBindPhoneActivity;
import com.torbenia.wwdz.ui.account.model.UserLoginModel;
import com.torbenia.wwdz.ui.account.model.api.AccountServiceApi;
import com.torbenia.wwdz.ui.pending.PendingManager;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.WwdzDateUtils;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

public class WXLoginHelper implements LifecycleEventObserver {

    /**
     * Set through setLoginCallback and called only from the login request's success path.
     */
    private WxLoginCallback loginCallback;
    /**
     * Context from the most recent startAuth, used for the loading dialog and the request
     * observers. It is null after release.
     */
    private Context context;
    private WxBindCallback bindCallback;

    private void startAuth(boolean pending, Context context) {
        this.context = context;
        // Registration happens before the installed check, so it also happens when WeChat is
        // missing, and release is still needed in that case.
        EventBusUtils.register(this);
        registerLifecycle();
        if (CommonUtil.isWxAppInstalled()) {
            // The static PendingManager.isPending records whether this auth came from login (true)
            // or bindWechat (false).
            PendingManager.isPending = pending;
            // 发送微信登录请求。
            SendAuth.Req req = new SendAuth.Req();
            // The scope asks WeChat for user profile access, and the state is a fixed tag.
            req.scope = "snsapi_userinfo";
            req.state = "snsapi_home_login";
            try {
                // Any exception from sendReq is swallowed, so a failed send shows no toast and
                // calls no callback.
                App.getApi().sendReq(req);
            } catch (Exception ignored) {
            }
        } else {
            // Without WeChat installed, only a toast is shown.
            ToastUtil.showToastMessage(ViewUtil.getStringById(R.string.model_common_account_str_package_wechat));
        }
    }

    private void registerLifecycle() {
        // Only a LifecycleOwner context gets the observer. Any other context depends on an
        // explicit release.
        if (context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().addObserver(this);
        }
    }

    private void unregisterLifecycle() {
        if (context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().removeObserver(this);
        }
    }

    /**
     * 微信登录
     */
    private void wechatLogin2(String wxCode) {
        Map<String, Object> loginRequestMap = new HashMap<>();
        loginRequestMap.put("code", wxCode);
        loginRequestMap.put("source", "Android-" + CommonUtil.getChannel());
        // The loading dialog is shown on the stored context and dismissed first in both outcomes.
        LoadingDialogManager.showDefault(context);
        WwdzNet.getInstance()
                .createService(AccountServiceApi.class)
                .wechatLogin(loginRequestMap)
                .subscribe(new WwdzObserver<WwdzNetResponse<UserLoginModel>>(context) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<UserLoginModel> t) {
                        LoadingDialogManager.dismissAll();
                        // The privacy flag is stored on any success response, even one with null
                        // data.
                        PreferenceUtil.getInstance().putBoolean("privacy_agree", Boolean.TRUE);
                        if (t.getData() != null) {
                            AccountUtil
                                .getInstance()
                                .saveToken(t.getData().getToken());
                            AccountUtil
                                .getInstance()
                                .saveLoginStatus(t.getData().getLoginStatus());
                            // Status 1 opens LoginBindPhoneActivity with the WeChat info as JSON
                            // and reports failure with an empty URL. Any other status completes
                            // the login, posts event 5001 and reports success with the server's
                            // jump URL.
                            if (t.getData().getLoginStatus() == 1) {
                                LoginBindPhoneActivity.jump(GsonUtil.toJson2(t.getData().getWechatInfo()));
                                if (loginCallback != null) {
                                    loginCallback.onResult(false, "");
                                }
                            } else {
                                AccountUtil.getInstance().onUserLogin();
                                EventBus.getDefault().post(new EventMessage<>(5001));
                                if (loginCallback != null) {
                                    loginCallback.onResult(true, t.getData().getJumpUrl());
                                }
                            }
                        } else {
                            // Null data shows the server message and leaves the login callback
                            // uncalled.
                            ToastUtil.showToastMessage(t.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse<UserLoginModel> cacheResponse) {
                        LoadingDialogManager.dismissAll();
                        //如果微信授权信息获取失败[4021]，需要手动在页面上埋点上报
                        if (cacheResponse != null && cacheResponse.getCode() == 4021) {
                            ToastUtil.showToastMessage("网络开小差了，请重新尝试【4021】");

                            Map<String, Object> map = new HashMap<>();
                            map.put("wxAuthCode", wxCode);
                            map.put("errorCode", "微信登录-获取微信详情失败[4021]");
                            map.put("responseData", GsonUtil.toJson2(cacheResponse));
                            map.put("formatTime", WwdzDateUtils.getCurrentDateTime());
                            map.put("loginScene", "WXLoginHelper");
                            TrackUtil.get().report().uploadAndroidTrack("微信登录失败", map);
                            return;
                        }
                        // Every other failure shows the generic error toast, with a login-failure
                        // default text.
                        ToastUtil.showErrorToastOrDefault(errorType, cacheResponse, "微信登录失败，请稍后再试");
                    }
                });
    }

    /**
     * 调起微信登录
     *
     * @param context
     */
    public void login(Context context) {
        startAuth(true, context);
    }

    public void release() {
        context = null;
        EventBusUtils.unregister(this);
    }

    /**
     * 绑定微信
     */
    public void bindWechat(Context context) {
        startAuth(false, context);
    }

    public void setBindCallback(WxBindCallback cb) {
        this.bindCallback = cb;
    }

    public void setLoginCallback(WxLoginCallback cb) {
        this.loginCallback = cb;
    }

    /**
     * 微信绑定
     */
    public void wechatBind(String wxCode) {
        Map<String, Object> loginRequestMap = new HashMap<>();
        loginRequestMap.put("code", wxCode);
        loginRequestMap.put("source", "Android-" + CommonUtil.getChannel());
        // The loading dialog uses the stored context, so a bind started after release gets a null
        // context.
        LoadingDialogManager.showDefault(context);

        WwdzNet.getInstance()
                .createService(AccountServiceApi.class)
                .wechatAuthorization(loginRequestMap)
                .subscribe(new WwdzObserver<WwdzNetResponse<Boolean>>(context) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<Boolean> t) {
                        LoadingDialogManager.dismissAll();
                        // Only a non-null true counts as bound. False or null shows the server
                        // message and skips the bind callback.
                        if (t.getData() != null && t.getData()) {
                            AccountUtil.getInstance().saveBindWxStatus(true);

                            if (bindCallback != null) {
                                bindCallback.onResult(true, "");
                            }
                        } else {
                            ToastUtil.showToastMessage(t.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse<Boolean> cacheResponse) {
                        LoadingDialogManager.dismissAll();
                        // Unlike the login failure path, 4021 does not return here and goes on to
                        // the check below.
                        if (cacheResponse != null && cacheResponse.getCode() == 4021) {
                            ToastUtil.showToastMessage("网络开小差了，请重新尝试【4021】");

                            Map<String, Object> map = new HashMap<>();
                            map.put("wxAuthCode", wxCode);
                            map.put("errorCode", "微信登录-获取微信详情失败[4021]");
                            map.put("responseData", GsonUtil.toJson2(cacheResponse));
                            map.put("formatTime", WwdzDateUtils.getCurrentDateTime());
                            map.put("loginScene", "WXLoginHelper");
                            TrackUtil.get().report().uploadAndroidTrack("微信绑定失败", map);
                        }
                        // Codes 4010, 4021 and 5011 go to the bind callback with the error message
                        // when a callback is set. For example, 4021 with a callback shows the 4021
                        // toast and then reports failure. 4021 without a callback shows the 4021
                        // toast and then the generic error toast as well.
                        if (cacheResponse != null && (cacheResponse.getCode() == 4010 || cacheResponse.getCode() == 4021 || cacheResponse.getCode() == 5011) && bindCallback != null) {
                            bindCallback.onResult(false, ToastUtil.getErrorMessage(errorType, cacheResponse));
                        } else {
                            ToastUtil.showErrorToastOrDefault(errorType, cacheResponse, "绑定失败，请稍后再试");
                        }
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(EventMessage event) {
        // Runs on the main thread. Codes other than 5003 and 5004 are ignored, and for those two
        // the event data is cast to MessageEvent without a check.
        if (event == null) return;
        switch (event.getCode()) {
            case 5003: {
                String wxCode = ((MessageEvent) event.getData()).getWxCode();
                wechatBind(wxCode);
                break;
            }
            case 5004: {
                String wxCode = ((MessageEvent) event.getData()).getWxCode();
                wechatLogin2(wxCode);
                break;
            }
        }
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        // When the owner is destroyed the helper releases itself, so the stored context is nulled
        // and EventBus delivery stops.
        if (event == Lifecycle.Event.ON_DESTROY) {
            release();
            unregisterLifecycle();
        }
    }

    /**
     * jumpUrl is the server's jump URL on success and empty when a phone still has to be bound.
     */
    public interface WxLoginCallback {

        void onResult(boolean success, String jumpUrl);
    }

    /**
     * msg is empty on success and holds the error message on a reported failure.
     */
    public interface WxBindCallback {

        void onResult(boolean success, String msg);
    }
}
