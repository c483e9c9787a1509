/*
 * Drives one-key phone login through a DirectLoginController and turns each user action reported
 * by its OneKeyAuthCallback into a step: a server login with the returned token, a jump to a login
 * page, WeChat authorization, or a jump to the main page. The constructor stores the pending flag
 * in the shared PendingManager.isReady. That flag later decides the login scene, which login page
 * opens, and whether a successful login goes to the main page or runs the pending callback.
 * Callers first call onAttach, which initializes the controller with the listener, and then
 * setLoginCallback, which shows it. release destroys the controller and the WeChat helper.
 */
package com.torbenia.wwdz.ui.account.direct;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ActivityUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.MainActivity;
import com.torbenia.wwdz.ui.MainNewActivity;
import com.torbenia.wwdz.ui.account.activity.LoginByPhoneActivity;
import com.torbenia.wwdz.ui.account.activity.LoginTransHostActivity;
import com.torbenia.wwdz.ui.account.direct.aliyun.OneKeyLoginImpl;
import com.torbenia.wwdz.ui.account.direct.callback.OneKeyAuthCallback;
import com.torbenia.wwdz.ui.account.model.UserLoginModel;
import com.torbenia.wwdz.ui.account.model.api.AccountServiceApi;
import com.torbenia.wwdz.ui.pending.PendingManager;
import com.torbenia.wwdz.ui.pending.navigation.NavigationHelper;
import com.torbenia.wwdz.ui.splash.ad.AdSwitch;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AlyLoginHelper {

    /**
     * Created on the first WeChat tap and reused for later taps.
     */
    private WXLoginHelper wxLoginHelper;
    private AlyLoginCallback loginCallback;
    private DirectLoginController directLoginController;
    private OneKeyAuthCallback directLoginListener;
    /**
     * Null until onAttach runs. It is the context handed to the login request's observer.
     */
    private Context context;

    public AlyLoginHelper(boolean pending) {
        // The flag is static and shared, so building a second helper overwrites the value the
        // first one reads.
        PendingManager.isReady = pending;
        directLoginController = new OneKeyLoginImpl();
        directLoginListener = new OneKeyAuthCallback() {

            @Override
            public void onToken(String token) {
                // The token from the one-key page is exchanged with the server for a session by
                // loginWithToken.
                loginWithToken(token);
            }

            @Override
            public void onLogout() {
                NavigationHelper.logoutAndNotify();
                if (loginCallback != null) {
                    loginCallback.onLoginDismissed();
                }
            }

            @Override
            public void onCloseToLogin() {
                // Notifies the caller, opens the login page with immediately set to true, then
                // destroys the controller.
                if (loginCallback != null) {
                    loginCallback.onLoginDismissed();
                }
                jumpToLoginPage(true);
                release();
            }

            @Override
            public void onSwitchLogin() {
                // Unlike closing or cancelling, switching reports no dismissal and passes
                // immediately as false.
                jumpToLoginPage(false);
                release();
            }

            @Override
            public void onWechatLogin() {
                if (wxLoginHelper == null) {
                    wxLoginHelper = new WXLoginHelper();
                    wxLoginHelper.setLoginCallback(new WXLoginHelper.WxLoginCallback() {
                        @Override
                        public void onResult(boolean success, String jumpUrl) {
                            // On success in pending mode the ready flag is used up and isShowing
                            // is set. An empty jump URL goes to the main page, which also
                            // releases. Any other URL sets isAllowed and opens that H5 page. Every
                            // other outcome only releases.
                            if (success) {
                                if (PendingManager.isReady) {
                                    PendingManager.isReady = false;
                                    PendingManager.isShowing = true;
                                    if (TextUtils.isEmpty(jumpUrl)) {
                                        jumpToMainPage();
                                    } else {
                                        PendingManager.isAllowed = true;
                                        NavigationHelper.openWebH5(jumpUrl);
                                        release();
                                    }
                                } else {
                                    release();
                                }
                            } else {
                                release();
                            }
                        }
                    });
                }
                // Starts WeChat authorization in bind mode, which sets PendingManager.isPending to
                // false, from the top activity. A login outcome comes back through the
                // WxLoginCallback set above.
                wxLoginHelper.bindWechat(ActivityUtils.getTopActivity());
            }

            @Override
            public void onJumpMain() {
                // Clears the H5 login jump kept by SchemeUtil before opening the main page.
                SchemeUtil.clearH5LoginJump();
                jumpToMainPage();
            }

            @Override
            public void onCancelLogin() {
                if (loginCallback != null) {
                    loginCallback.onLoginDismissed();
                }
                jumpToLoginPage(true);
                release();
            }

            @Override
            public void onFinish() {
                // In pending mode this goes to the main page, which releases on its own. Otherwise
                // it posts a refresh event and releases.
                if (PendingManager.isReady) {
                    jumpToMainPage();
                } else {
                    NavigationHelper.postRefreshEvent();
                    release();
                }
            }

            @Override
            public void onExit() {
                NavigationHelper.postRefreshEvent();
                release();
            }
        };
    }

    private void loginWithToken(String token) {
        Map<String, Object> loginRequestMap = new HashMap<>();
        // loginScene is 1 when pending and 0 otherwise, and loginSwitchType is always 1. source is
        // "Android-" plus the channel, so a channel of "store" gives "Android-store".
        loginRequestMap.put("loginScene", PendingManager.isReady ? 1 : 0);
        loginRequestMap.put("loginSwitchType", 1);
        loginRequestMap.put("loginToken", token);
        loginRequestMap.put("source", "Android-" + CommonUtil.getChannel());

        WwdzNet.getInstance()
                .createService(AccountServiceApi.class)
                .directPhoneLogin(loginRequestMap)
                .subscribe(new WwdzObserver<WwdzNetResponse<UserLoginModel>>(context) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<UserLoginModel> t) {
                        // The privacy flag is stored on any success response, even one with null
                        // data.
                        PreferenceUtil.getInstance().putBoolean("privacy_agree", Boolean.TRUE);
                        if (t.getData() != null) {
                            AccountUtil.getInstance().saveToken(t.getData().getToken());
                            // A loginStatus of 2 is saved as not bound to WeChat and any other
                            // value as bound. The stored login status itself is always 0.
                            AccountUtil.getInstance().saveBindWxStatus(t.getData().getLoginStatus() != 2);
                            AccountUtil.getInstance().saveLoginStatus(0);
                            AccountUtil.getInstance().onUserLogin();
                            List<Integer> list = new ArrayList<>();
                            // Agreement ids 1 and 2 are logged together with type 1 and an empty
                            // extra value.
                            list.add(1);
                            list.add(2);
                            AccountUtil.getInstance().addAgreementLog2(list, 1, "");
                            EventBus.getDefault().post(new EventMessage<>(5001));
                            // Pending mode uses up isReady, sets isShowing, and then chooses
                            // between the main page and the server's H5 jump URL, in the same way
                            // as the WeChat path.
                            if (PendingManager.isReady) {
                                PendingManager.isReady = false;
                                PendingManager.isShowing = true;
                                if (TextUtils.isEmpty(t.getData().getJumpUrl())) {
                                    jumpToMainPage();
                                } else {
                                    PendingManager.isAllowed = true;
                                    NavigationHelper.openWebH5(t.getData().getJumpUrl());
                                    release();
                                }
                            } else {
                                // Outside pending mode the controller is released before the
                                // pending callback runs.
                                release();
                                PendingManager.runPendingCallback();
                            }
                        } else {
                            // A success response with no data hides the one-key page and shows the
                            // server's message instead of logging in.
                            if (directLoginController != null) {
                                directLoginController.hide();
                            }
                            ToastUtil.showToastMessage(t.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse<UserLoginModel> cacheResponse) {
                        // On failure the page is hidden without being destroyed, and an error
                        // toast is shown with a default text.
                        if (directLoginController != null) {
                            directLoginController.hide();
                        }
                        ToastUtil.showErrorToastOrDefault(errorType, cacheResponse, "登录失败，请稍后再试");
                    }
                });
    }

    /**
     * 跳转首页
     */
    private void jumpToMainPage() {
        Activity topActivity = ActivityUtils.getTopActivity();
        // AdSwitch.enabled chooses MainNewActivity over MainActivity.
        if (AdSwitch.enabled) {
            ActivityUtils.startActivity(new Intent(topActivity, MainNewActivity.class));
        } else {
            ActivityUtils.startActivity(new Intent(topActivity, MainActivity.class));
        }
        // The fade transition is applied to the activity that launched the main page, and release
        // then destroys the one-key controller.
        topActivity.overridePendingTransition(com.mobile.auth.R.anim.abc_fade_in, com.mobile.auth.R.anim.abc_fade_out);
        release();
    }

    /**
     * 跳转登录页
     */
    private void jumpToLoginPage(boolean immediately) {
        // Pending mode opens LoginByPhoneActivity and otherwise LoginTransHostActivity. The
        // immediately flag is passed on unchanged.
        if (PendingManager.isReady) {
            LoginByPhoneActivity.jump(ActivityUtils.getTopActivity(), immediately);
        } else {
            LoginTransHostActivity.jump(ActivityUtils.getTopActivity(), immediately);
        }
    }

    /**
     * The fields are not cleared, so a later release calls destroy and release on the same objects
     * again.
     */
    public void release() {
        if (directLoginController != null) {
            directLoginController.destroy();
        }
        if (wxLoginHelper != null) {
            wxLoginHelper.release();
        }
    }

    public void onPause() {
        if (directLoginController != null) {
            directLoginController.pause();
        }
    }

    /**
     * Stores the context used by network requests and initializes the controller with the shared
     * listener. Call it before setLoginCallback.
     */
    public void onAttach(Context context) {
        this.context = context;
        if (directLoginController != null) {
            directLoginController.init(context, directLoginListener);
        }
    }

    /**
     * Storing the callback also shows the one-key login UI, so this call is what starts the flow.
     */
    public void setLoginCallback(AlyLoginCallback cb) {
        this.loginCallback = cb;
        if (directLoginController != null) {
            directLoginController.show();
        }
    }

    /**
     * Called when the user leaves one-key login by closing, cancelling or logging out.
     */
    public interface AlyLoginCallback {
        void onLoginDismissed();
    }
}
